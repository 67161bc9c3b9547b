/*
 * Shows a list of Course entries as tappable text chips in a RecyclerView, marking selected ones
 * by swapping the background and text colours between white and the theme's top bar colour. Each
 * bound chip carries its Course as its tag and uses the one click listener given to the
 * constructor, so that listener can read the tag to learn which course was tapped. When the list
 * holds one or two courses, each chip's width is adjusted through Utilities.convertTOWidth using
 * the course count.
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
import com.normevo.greyocc.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration"})
public class TeeSheetLocationAdapter extends RecyclerView.Adapter<TeeSheetLocationAdapter.TeeSheetLocationHolder> {
    // Used when binding to size chips for short lists; view inflation uses the parent's context
    // instead.
    private final Context context;
    private final View.OnClickListener onClickListener;
    // Backing list, stored by reference, so changes made by the caller show up after the next
    // notify call.
    ArrayList<Course> mData;
    private final TeeSheetNewTheme teeSheetNewTheme;

    public TeeSheetLocationAdapter(ArrayList<Course> data, Context context, View.OnClickListener onClickListener, TeeSheetNewTheme teeSheetNewTheme) {
        this.context = context;
        this.mData = data;
        this.onClickListener = onClickListener;
        this.teeSheetNewTheme = teeSheetNewTheme;
    }

    @Override
    public TeeSheetLocationHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = parent.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View v = inflater.inflate(R.layout.list_item_text_view, parent, false);
        return new TeeSheetLocationHolder(v);
    }

    @Override
    public void onBindViewHolder(final TeeSheetLocationHolder holder, int position) {
        // Any failure while binding is printed and skipped, leaving the recycled row with whatever
        // colours and text it last had.
        try {
            Course course = mData.get(position);
            if (course.isSelected()) {
                // Selected course: top bar colour fill with white text; unselected is the inverse,
                // so a recycled chip always has both colours reset.
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, "#ffffff");
            } else {
                BaseApplication.themeManager.setShapeBackgroundColor(holder.txtInfo.getBackground(), "#ffffff");
                BaseApplication.themeManager.applyCustomFontColor(holder.txtInfo, teeSheetNewTheme.getTeeSheetTopBarColor());
            }
            holder.txtInfo.setText(course.getCourseName());
            // The tag lets the shared listener find the tapped Course without knowing the
            // position.
            holder.txtInfo.setTag(course);
            holder.txtInfo.setOnClickListener(onClickListener);
            // Only lists of one or two courses get a width adjustment; for example, with two
            // courses convertTOWidth receives (context, 2, txtInfo), while three or more keep the
            // layout's own width.
            if (mData!=null && mData.size()>0 && mData.size() < 3) {
                Utilities.convertTOWidth(context,mData.size(),holder.txtInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Course getItem(int index) {
        // Returns null only when no list was set; an index out of range still throws.
        return mData == null ? null : mData.get(index);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // Chooses the older setBackgroundDrawable call below Jelly Bean and setBackground from Jelly
    // Bean on, then sets the text colour, which must be a string Color.parseColor accepts or it
    // throws IllegalArgumentException.
    public void setBackgroundDrawable(TextView textView, Drawable drawable, String color) {
        if (textView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackgroundDrawable(drawable);
            } else {
                textView.setBackground(drawable);
            }
            textView.setTextColor(Color.parseColor(color));
        }
    }

    // Clears the shape fill to transparent, then applies the theme's font background colour and
    // background font colour; any failure is printed and ignored.
    private void createWhiteBorderShape(TextView textView) {
        try {
            BaseApplication.themeManager.setShapeBackgroundColor(textView.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            BaseApplication.themeManager.applyBackgroundFontColor(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View Holder
     */
    public class TeeSheetLocationHolder extends RecyclerView.ViewHolder {
        LinearLayout linParentContainer;
        TextView txtInfo;


        /**
         * Only txtInfo is looked up from the inflated row.
         */
        public TeeSheetLocationHolder(final View itemView) {
            super(itemView);
            txtInfo = (TextView) itemView.findViewById(R.id.txtInfo);
        }
    }


}
