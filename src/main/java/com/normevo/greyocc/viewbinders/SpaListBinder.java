/*
 * Renders one spa time slot as a list row showing the provider name, the start time and a themed
 * request button. The button is tagged with the bound SpaTimeSlot and uses the listener passed to
 * the constructor, so the click handler finds the chosen slot through getTag on the clicked view.
 * createViewHolder looks the three text views up once per inflated row. bindView then casts the
 * row's tag back to that holder, so the holder must already be set as the row tag before bindView
 * runs.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.spa.SpaTimeSlot;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.StringTokenizer;

public class SpaListBinder extends ViewBinder<SpaTimeSlot> {
    /**
     * Platform API level, read once when the binder is created and compared against Jelly Bean in
     * setBackground.
     */
    final int sdk = android.os.Build.VERSION.SDK_INT;
    StringTokenizer stringTokenizer;
    String[] timeToken = null;
    String finalTime = "";
    private View.OnClickListener listener;
    private Context context;


    public SpaListBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_old_dining);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(SpaTimeSlot spaTimeSlot, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.txtDiningName.setText(spaTimeSlot.getProviderName());
        // Reads the start time as 24-hour "HH:mm" and shows it as 12-hour "hh:mm a"; for example,
        // "14:30" becomes "02:30 PM" in an English locale.
        holder.txtDiningTime.setText(Utilities.getFormattedDate(spaTimeSlot.getStartTime(), "HH:mm", "hh:mm a"));
        // The request button carries the slot itself, and that tag is what the shared listener
        // uses to tell rows apart.
        holder.txtRequest.setTag(spaTimeSlot);
        holder.txtRequest.setOnClickListener(listener);
        // Theme styling is applied again on every bind, not only when the holder is created, so a
        // recycled row always gets the current theme.
        BaseApplication.themeManager.setShapeBackgroundColor(holder.txtRequest.getBackground());
        BaseApplication.themeManager.applyB1TextStyle(holder.txtRequest);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDiningTime);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtDiningName);
        BaseApplication.themeManager.setCircledViewClickableBackground(holder.txtRequest);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtRequest);

    }

    /**
     * Switches a text view's background between the outlined and the filled rounded shape. Below
     * API 16, View.setBackground does not exist, so the deprecated setBackgroundDrawable is used
     * with Resources.getDrawable. From API 16 on, ContextCompat.getDrawable loads the same
     * resource. This relies on the constructor's context not being null.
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
     * Caches the row's views so that binding does not repeat findViewById; the request button is
     * looked up under the id txtDiningRequest.
     */
    protected static class ViewHolder extends BaseViewHolder {

        TextView txtDiningName;
        TextView txtDiningTime;
        TextView txtRequest;

        ViewHolder(View view) {
            this.txtDiningName = (TextView) view.findViewById(R.id.txtDiningName);
            this.txtDiningTime = (TextView) view.findViewById(R.id.txtDiningTime);
            this.txtRequest = (TextView) view.findViewById(R.id.txtDiningRequest);
        }
    }

}
