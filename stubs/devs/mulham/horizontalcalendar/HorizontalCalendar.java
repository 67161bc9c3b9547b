// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): a strip of dates to pick one from.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One cell per day from the range's start to its end, each showing the top, middle and bottom
 * texts in the builder's formats; tapping a cell selects it and tells the listener. The selected
 * cell takes the "selected" text colours.
 */
public class HorizontalCalendar {

    private final HorizontalCalendarView view;
    private final Builder builder;
    private final List<Calendar> dates = new ArrayList<>();
    private int selected = -1;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder, HorizontalCalendarView view) {
        this.builder = builder;
        this.view = view;
        fill(builder.startDate, builder.endDate);
        select(builder.defaultSelectedDate != null ? builder.defaultSelectedDate : builder.startDate, false);
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public HorizontalCalendarListener getCalendarListener() {
        return calendarListener;
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        Calendar current = getSelectedDate();
        fill(startDate, endDate);
        selected = -1;
        if (current != null) {
            select(current, false);
        }
    }

    /** Selects the cell of this date (when in range); with immediate the listener hears it. */
    public void selectDate(Calendar date, boolean immediate) {
        // In the library, immediate chooses between jumping and smoothly scrolling to the date;
        // here it only decides whether the listener is told.
        select(date, immediate);
    }

    public Calendar getSelectedDate() {
        return selected >= 0 && selected < dates.size() ? dates.get(selected) : null;
    }

    public int getSelectedDatePosition() {
        return selected;
    }

    private void fill(Calendar startDate, Calendar endDate) {
        dates.clear();
        LinearLayout cells = view.getCells();
        cells.removeAllViews();
        if (startDate == null || endDate == null) {
            return;
        }
        Calendar day = (Calendar) startDate.clone();
        truncate(day);
        Calendar last = (Calendar) endDate.clone();
        truncate(last);
        while (!day.after(last)) {
            final int position = dates.size();
            dates.add((Calendar) day.clone());
            LinearLayout cell = new LinearLayout(view.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(16, 8, 16, 8);
            cell.setClickable(true);
            if (builder.showTopText) {
                cell.addView(text(builder.formatTopText, day));
            }
            cell.addView(text(builder.formatMiddleText, day));
            if (builder.showBottomText) {
                cell.addView(text(builder.formatBottomText, day));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position, true);
                }
            });
            cells.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView text(String format, Calendar day) {
        TextView text = new TextView(view.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(new SimpleDateFormat(format, Locale.getDefault()).format(day.getTime()));
        return text;
    }

    private void select(Calendar date, boolean notify) {
        if (date == null) {
            return;
        }
        Calendar day = (Calendar) date.clone();
        truncate(day);
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getTimeInMillis() == day.getTimeInMillis()) {
                selectPosition(i, notify);
                return;
            }
        }
    }

    private void selectPosition(int position, boolean notify) {
        selected = position;
        LinearLayout cells = view.getCells();
        for (int i = 0; i < cells.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) cells.getChildAt(i);
            boolean on = i == position;
            cell.setSelected(on);
            // Without a selector colour the selected cell is filled with the plain text colour, so its
            // selected (light) text stays readable.
            cell.setBackgroundColor(on ? (builder.selectedBackground != Color.TRANSPARENT ? builder.selectedBackground : builder.textColor) : Color.TRANSPARENT);
            for (int j = 0; j < cell.getChildCount(); j++) {
                int color = on ? builder.selectedTextColor : builder.textColor;
                if (j == (builder.showTopText ? 1 : 0)) {
                    color = on ? builder.selectedMiddleColor : builder.middleColor;
                }
                ((TextView) cell.getChildAt(j)).setTextColor(color);
            }
        }
        if (notify && calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private static void truncate(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
    }

    public static class Builder {

        private final Activity activity;
        private final int viewId;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar defaultSelectedDate;
        private int numberOfDatesOnScreen = 5;
        private String formatTopText = "EEE";
        private String formatMiddleText = "dd";
        private String formatBottomText = "MMM";
        private boolean showTopText = true;
        private boolean showBottomText = true;
        private int textColor = Color.DKGRAY;
        private int selectedTextColor = Color.BLACK;
        private int middleColor = Color.DKGRAY;
        private int selectedMiddleColor = Color.BLACK;
        private int selectedBackground = Color.TRANSPARENT;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Stored but never used here; the library sizes each cell so that this many dates fill the
         * view's width.
         */
        public Builder datesNumberOnScreen(int numberOfDatesOnScreen) {
            this.numberOfDatesOnScreen = numberOfDatesOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder defaultSelectedDate(Calendar date) {
            this.defaultSelectedDate = date;
            return this;
        }

        public HorizontalCalendar build() {
            View view = activity.findViewById(viewId);
            if (!(view instanceof HorizontalCalendarView)) {
                throw new IllegalStateException("No HorizontalCalendarView with the given id in the layout.");
            }
            return new HorizontalCalendar(this, (HorizontalCalendarView) view);
        }
    }

    /** The look of the cells; end() goes back to the Builder. */
    public static class ConfigBuilder {

        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String format) {
            builder.formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            builder.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            builder.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            builder.showTopText = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            builder.showBottomText = show;
            return this;
        }

        public ConfigBuilder textColor(int color, int selectedColor) {
            builder.textColor = color;
            builder.selectedTextColor = selectedColor;
            return this;
        }

        /**
         * Here this fills the selected cell's background; in the library it colours the selector
         * bar drawn under the selected date.
         */
        public ConfigBuilder selectorColor(int color) {
            builder.selectedBackground = color;
            return this;
        }

        public ConfigBuilder colorTextMiddle(int color, int selectedColor) {
            builder.middleColor = color;
            builder.selectedMiddleColor = selectedColor;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
