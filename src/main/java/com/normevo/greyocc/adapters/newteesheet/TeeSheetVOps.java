/*
 * Declares the view operations a tee sheet list relies on to show or hide headers, intervals,
 * arrows and blocks and to set slot text. Each method receives the widget it acts on as a
 * parameter, together with the text, theme or TimeSlotTeeTime it needs.
 */
package com.normevo.greyocc.adapters.newteesheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;

public interface TeeSheetVOps {
    void showHeader(TextView txt, String headerText);
    void setHeaderColor(TextView txt, String theme);
    void hideHeader(LinearLayout headerRoot);

    void showInterval(TextView txt, String intervalText);
    void hideInterval(TextView txt);

    void hideArrow(ImageView imagv);
    void showBlock(View blockUi);
    void hideblock(View blockUi);

    void showSlotTopText(TextView txt, String text);
    void showSlotBottomText(TextView txt, String text);
    void showArrowForMultiReservation(ImageView arrowMultiReservation, LinearLayout topTextSlot, TimeSlotTeeTime timeSlotTeeTime);
}
