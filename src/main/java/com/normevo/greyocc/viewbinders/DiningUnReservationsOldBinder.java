/*
 * Binds a DiningSlot to a row with its location name, its start time and a request button. The
 * button carries the slot as its tag and shares the click listener passed in, so that listener can
 * read the tag to learn which slot was tapped. The button is enabled only when the attendee count
 * set through setCurrentSelectedAttendees falls within the slot's capacity range; otherwise an
 * overlay view is shown over the row. setBackground switches a TextView between the outlined and
 * filled circled-corner drawables.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.dining.model.DiningSlot;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.StringTokenizer;

public class DiningUnReservationsOldBinder extends ViewBinder<DiningSlot> {

    /**
     * The platform API level is read once per binder and used by setBackground to pick the
     * drawable call.
     */
    final int sdk = Build.VERSION.SDK_INT;
    private Context context;
    private View.OnClickListener listener;
    /**
     * When non-empty, this replaces the button's layout text on every row. Because it is final,
     * every row of one binder gets the same label.
     */
    private final String label;
    /**
     * This is 0 until setCurrentSelectedAttendees is called, so before that any slot whose minimum
     * capacity is above 0 binds disabled.
     */
    private int currentSelectedAttendees;
    StringTokenizer stringTokenizer;
    String[] timeToken = null;
    String finalTime = "";
    private final Animation animFadeIn;
    private final Animation animFadeOut;
    public DiningUnReservationsOldBinder(Context context, View.OnClickListener listener, String label) {
        super(R.layout.list_item_old_dining);
        this.context = context;
        this.listener = listener;
        this.label = label;
        animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final DiningSlot entity, final int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.txtDiningName.setText(entity.getLocationName());
        holder.txtDiningTime.setText(entity.getStartTime());

        // The slot is attached as the tag so the shared listener can tell which row's button was
        // clicked.
        holder.txtDiningRequest.setTag(entity);
        holder.txtDiningRequest.setOnClickListener(listener);


        // A null or empty label leaves the text from the layout unchanged.
        if (label != null && !label.isEmpty()) {
            holder.txtDiningRequest.setText(label);
        }



        // The theme styles are applied after the text is set. Colour, background and font are
        // reapplied on each bind.
        BaseApplication.themeManager.setShapeBackgroundColor(holder.txtDiningRequest.getBackground());
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDiningRequest);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDiningTime);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDiningName);
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.txtDiningRequest);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtDiningRequest);

        // Both bounds are inclusive. For a slot with min 2 and max 6, a count of 2, 4 or 6 enables
        // the button, while 1 or 7 disables it and shows viewDisable.
        if (currentSelectedAttendees >= entity.getMinCapacity() && currentSelectedAttendees <= entity.getMaxCapacity()) {
            holder.txtDiningRequest.setEnabled(true);
            holder.viewDisable.setVisibility(View.GONE);
        } else {
            holder.txtDiningRequest.setEnabled(false);
            holder.viewDisable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setBackground(Drawable) exists only from API 16, so older devices use the older
     * setBackgroundDrawable. isSelected picks the filled drawable over the outlined one.
     */
    public void setBackground(TextView textView, boolean isSelected) {
        if (!isSelected) {
            if (sdk < 16) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners));
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners));
            }
        } else {
            if (sdk < 16) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circled_corners_filled));
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_circled_corners_filled));
            }
        }
    }
    /**
     * Rows already bound keep their enabled state until they are bound again, so the list must
     * rebind after this value changes.
     */
    public void setCurrentSelectedAttendees(int currentSelectedAttendees) {
        this.currentSelectedAttendees = currentSelectedAttendees;
    }

    protected static class ViewHolder extends BaseViewHolder {

        TextView txtDiningName;
        TextView txtDiningTime;
        TextView txtDiningRequest;
        LinearLayout parentView;
        View viewDisable;

        ViewHolder(View view) {
            txtDiningName = (TextView) view.findViewById(R.id.txtDiningName);
            txtDiningTime = (TextView) view.findViewById(R.id.txtDiningTime);
            txtDiningRequest = (TextView) view.findViewById(R.id.txtDiningRequest);
            parentView = (LinearLayout) view.findViewById(R.id.parentView);
            // viewDisable is the overlay shown over rows whose capacity does not fit the selected
            // attendee count.
            viewDisable = view.findViewById(R.id.viewDisable);

        }
    }


}
