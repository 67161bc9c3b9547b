/*
 * Gives every calendar day the same coloured selection background. The background is built once
 * from a drawable resource and reused for each day the calendar decorates.
 */
package com.normevo.greyocc.customviews.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.normevo.greyocc.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Draws the selected day as a filled circle in the given colour code (for example "#1e3049").
 */
public class NsDayViewDecorator implements DayViewDecorator {

    private final Drawable selectionDrawable;

    public NsDayViewDecorator(Context context, String colorCode) {
        // mutate() gives this decorator its own drawable state, so recolouring it leaves other
        // users of the resource unchanged. The cast needs the resource to be a GradientDrawable,
        // and Color.parseColor throws IllegalArgumentException on a code it can't read.
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.shape_calendar_day_selection).mutate();
        ((GradientDrawable) selectionDrawable).setColor(Color.parseColor(colorCode));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for every day makes the selection look the same wherever it lands.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectionDrawable);
    }
}
