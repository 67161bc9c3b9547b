/*
 * Renders one row of up to four spa time buttons from a SpaListWrapper, which exposes its slots
 * through getTime1 to getTime4. Each slot that is present shows its start time in 12-hour form, is
 * tagged with its own slot object and shares the constructor's click listener. The handler
 * therefore reads the chosen slot from the clicked button's tag. Each absent slot is disabled, set
 * to "NA" and made invisible, which keeps its space in the layout. bindView expects the holder
 * from createViewHolder to already be the row's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.dao.spa.SpaListWrapper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.StringTokenizer;

public class SpaTimeSlotsBinder extends ViewBinder<SpaListWrapper> {
    /**
     * API level of the running device, compared against Jelly Bean in setBackground to pick the
     * background call.
     */
    final int sdk = android.os.Build.VERSION.SDK_INT;
    StringTokenizer stringTokenizer;
    String[] timeToken = null;
    String finalTime = "";
    private View.OnClickListener listener;
    private Context context;


    public SpaTimeSlotsBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_spa_time_slots);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(SpaListWrapper spaListWrapper, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // The clickable circled background goes on all four buttons before any null check, so a
        // button that was empty in an earlier use of the row already has its style when it
        // receives a time.
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.spaSlot1);
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.spaSlot2);
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.spaSlot3);
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.spaSlot4);

        // Example: with time1 at "09:00" and time2 null, the first button shows "09:00 AM" and
        // carries time1 as its tag, while the second button is hidden but still takes up its
        // space.
        if (spaListWrapper.getTime1() != null) {
            holder.spaSlot1.setVisibility(View.VISIBLE);
            holder.spaSlot1.setEnabled(true);
            holder.spaSlot1.setText(Utilities.getFormattedDate(spaListWrapper.getTime1().getStartTime(), "HH:mm", "hh:mm a"));
            holder.spaSlot1.setTag(spaListWrapper.getTime1());
            holder.spaSlot1.setOnClickListener(listener);
        } else {
            // Rows are recycled, so a slot disabled here is enabled again when later bound with a
            // time; visibility, enabled state, text, tag and listener are reset in the filled branch.
            holder.spaSlot1.setEnabled(false);
            holder.spaSlot1.setText("NA");
            holder.spaSlot1.setVisibility(View.INVISIBLE);
        }

        if (spaListWrapper.getTime2() != null) {
            holder.spaSlot2.setVisibility(View.VISIBLE);
            holder.spaSlot2.setEnabled(true);
            holder.spaSlot2.setText(Utilities.getFormattedDate(spaListWrapper.getTime2().getStartTime(), "HH:mm", "hh:mm a"));
            holder.spaSlot2.setTag(spaListWrapper.getTime2());
            holder.spaSlot2.setOnClickListener(listener);
        } else {
            holder.spaSlot2.setEnabled(false);
            holder.spaSlot2.setText("NA");
            holder.spaSlot2.setVisibility(View.INVISIBLE);
        }

        // Slots 3 and 4 set text, tag and listener before visibility and enabled state, which is
        // the reverse of slots 1 and 2. The final state of the button is the same either way.
        if (spaListWrapper.getTime3() != null) {
            holder.spaSlot3.setText(Utilities.getFormattedDate(spaListWrapper.getTime3().getStartTime(), "HH:mm", "hh:mm a"));
            holder.spaSlot3.setTag(spaListWrapper.getTime3());
            holder.spaSlot3.setOnClickListener(listener);
            holder.spaSlot3.setVisibility(View.VISIBLE);
            holder.spaSlot3.setEnabled(true);
        } else {
            holder.spaSlot3.setEnabled(false);
            holder.spaSlot3.setText("NA");
            holder.spaSlot3.setVisibility(View.INVISIBLE);
        }

        if (spaListWrapper.getTime4() != null) {
            holder.spaSlot4.setText(Utilities.getFormattedDate(spaListWrapper.getTime4().getStartTime(), "HH:mm", "hh:mm a"));
            holder.spaSlot4.setTag(spaListWrapper.getTime4());
            holder.spaSlot4.setOnClickListener(listener);
            holder.spaSlot4.setVisibility(View.VISIBLE);
            holder.spaSlot4.setEnabled(true);
        } else {
            holder.spaSlot4.setEnabled(false);
            holder.spaSlot4.setText("NA");
            holder.spaSlot4.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Swaps between the outlined and the filled rounded background. Devices below API 16 use the
     * deprecated setBackgroundDrawable, and newer ones use setBackground with a drawable from
     * ContextCompat.
     */
    public void setBackground(TextView tv, boolean filled) {
        if (!filled) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));
            } else {
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners));
            }
        } else {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));
            } else {
                tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners_filled));
            }
        }
    }


    /**
     * Holds the four slot buttons; the casts assume the layout declares spaSlot1 to spaSlot4 as
     * AnyButtonView.
     */
    protected static class ViewHolder extends BaseViewHolder {

        AnyButtonView spaSlot1;
        AnyButtonView spaSlot2;
        AnyButtonView spaSlot3;
        AnyButtonView spaSlot4;

        ViewHolder(View view) {
            this.spaSlot1 = (AnyButtonView) view.findViewById(R.id.spaSlot1);
            this.spaSlot2 = (AnyButtonView) view.findViewById(R.id.spaSlot2);
            this.spaSlot3 = (AnyButtonView) view.findViewById(R.id.spaSlot3);
            this.spaSlot4 = (AnyButtonView) view.findViewById(R.id.spaSlot4);
        }
    }
}
