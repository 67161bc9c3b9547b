// Stand-in for the HorizontalCalendar library (devs.mulham.horizontalcalendar): the date strip's view.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The strip a layout declares under the id handed to HorizontalCalendar.Builder; HorizontalCalendar
 * fills it with one cell per date.
 */
public class HorizontalCalendarView extends HorizontalScrollView {

    private final LinearLayout cells;

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    /**
     * The library's view reads its styling attributes; here attrs only reach the scroll view.
     */
    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        addView(cells, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    LinearLayout getCells() {
        return cells;
    }
}
