/*
 * Shows a list of Activity entries as tappable text rows in a RecyclerView, styled as pills whose
 * colours depend on each activity's selected flag. onCreateViewHolder inflates a row and the
 * holder finds its text view. onBindViewHolder colours that view through the app-wide theme
 * manager, sets the activity name and tags the view with the Activity, so the one shared click
 * listener can tell which entry was tapped. addAll swaps the contents of the list the adapter was
 * given and redraws every row.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class ActivitiesLocationAdapter extends RecyclerView.Adapter<ActivitiesLocationAdapter.TeeSheetLocationHolder> {
    private final Context context;
    /**
     * The caller's list is kept by reference, so addAll changes it in place and the caller sees
     * those changes. It must not be null, because getItemCount reads its size directly.
     */
    ArrayList<Activity> mData;
    /**
     * One listener serves every row. It receives the clicked TextView and tells rows apart by the
     * Activity stored in its tag.
     */
    private final View.OnClickListener onClickListener;

    public ActivitiesLocationAdapter(ArrayList<Activity> mData, Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.mData = mData;
        this.onClickListener = onClickListener;
    }


    @Override
    public TeeSheetLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_text_view, parent, false);
        return new TeeSheetLocationHolder(v);
    }

    @Override
    public void onBindViewHolder(TeeSheetLocationHolder holder, int position) {
        // An exception while binding is printed and swallowed, so the row keeps whatever a
        // recycled holder showed before.
        try {
            Activity activity = mData.get(position);
            // Selected rows have their current background shape tinted with the palette accent
            // colour, plus the typography background colour through the edit-text variant, and
            // take the primary font colour.
            if (activity.isSelected()) {
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
                BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.txtInfo.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                BaseApplication.themeManager.applyPrimaryFontColor(holder.txtInfo);
            } else {
                // Unselected rows first get a fresh background drawable and the primary font
                // colour. createWhiteBorderShape must run after this step, because it recolours
                // whatever getBackground returns at that moment.
                setBackgroundDrawable(holder.txtInfo,
                        Utilities.getDrawableForViews(context, R.drawable.shape_cornered_white_transparent),
                        BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode()
                );
                createWhiteBorderShape(holder.txtInfo);
            }
            holder.txtInfo.setText(activity.getActivityName());
            // The Activity is stored in the tag so that the shared click listener can get it back
            // from the view.
            holder.txtInfo.setTag(activity);
            holder.txtInfo.setOnClickListener(onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns null only when the list itself is null; an out-of-range index still throws.
     */
    public Activity getItem(int index) {
        return mData == null ? null : mData.get(index);
    }

    /**
     * A null argument is ignored. Otherwise the list is cleared and then refilled, so passing the
     * adapter's own list leaves it empty: clear runs first, and addAll then copies nothing.
     */
    public void addAll(ArrayList<Activity> item) {
        if (item != null) {
            try {
                mData.clear();
                mData.addAll(item);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class TeeSheetLocationHolder extends RecyclerView.ViewHolder {
        TextView txtInfo;
        LinearLayout linParentContainer;

        public TeeSheetLocationHolder(View itemView) {
            super(itemView);
            txtInfo = (TextView) itemView.findViewById(R.id.txtInfo);
        }
    }

    /**
     * Below API 16 the older setBackgroundDrawable is used, because setBackground only exists from
     * API 16 on. textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
     * value throws IllegalArgumentException. A null view does nothing.
     */
    public void setBackgroundDrawable(TextView tv, Drawable d, String textColor) {
        if (tv != null) {
            if (Build.VERSION.SDK_INT < 16)
                tv.setBackgroundDrawable(d);
            else
                tv.setBackground(d);
            tv.setTextColor(Color.parseColor(textColor));
        }
    }


    /**
     * Makes the shape fill fully transparent, because the ARGB "#00000000" has alpha 0. It then
     * applies the typography background colour through the edit-text variant and sets the matching
     * font colour. Failures are printed and ignored.
     */
    private void createWhiteBorderShape(TextView textView) {
        try {
            BaseApplication.themeManager.setShapeBackgroundColor(textView.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.themeManager.applyBackgroundFontColor(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
