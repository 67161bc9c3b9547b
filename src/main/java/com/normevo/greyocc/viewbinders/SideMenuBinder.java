/*
 * Binds SideMenuItem entries into list_item_side_menu rows: each row gets a background based on
 * whether the item is enabled and selected, an icon loaded through Picasso, and a themed name. The
 * holder from createViewHolder must be stored as the row's tag before bindView runs. The
 * constructor's context is used for the Picasso call and, through getContext, for the background
 * drawables, so setContext changes both for later binds.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class SideMenuBinder extends ViewBinder<SideMenuItem> {

    private Context context;
    private View.OnClickListener listener;

    public SideMenuBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_side_menu);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewBinder.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(SideMenuItem entity, int position, int viewType, View view, Activity activity) {
        ViewHolder holder = ((ViewHolder) view.getTag());

        // The dark overlay for a disabled item is set first; only enabled items get one of the
        // two backgrounds below.
        if(!entity.isStatus())
        {
            // setBackground exists only from API 16 (Jelly Bean); older devices set the same color
            // drawable with the deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.linDisabledParent.setBackground(ContextCompat.getDrawable(getContext(), R.color.colorSemiTransparentBlackDark));
            } else {
                holder.linDisabledParent.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.colorSemiTransparentBlackDark));
            }
        }


        else if(entity.isSelected())
        {
            // Both version branches make the same themed call, so the selected color does not
            // depend on the API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                BaseApplication.themeManager.applySideMenuColor(holder.linDisabledParent);
            } else {
                BaseApplication.themeManager.applySideMenuColor(holder.linDisabledParent);
            }

        }
        else
        {

            // Enabled, unselected items get a transparent background, which clears any overlay or
            // selection color left by a recycled row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.linDisabledParent.setBackground(ContextCompat.getDrawable(getContext(), R.color.colorTransparent));
            } else {
                holder.linDisabledParent.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.colorTransparent));
            }
        }

        try {
            // Picasso is used only when Utilities.picasso returns non-null; otherwise nothing is
            // loaded and the icon keeps what the recycled view already showed.
            if(Utilities.picasso(context)!=null)
            {
                // A positive resource id wins over the URL: an item with resource 0 and a URL
                // loads from the URL, and in both cases ic_min_circle is the placeholder.
                if (entity.getImageResource()>0) {
                    Utilities.picasso(context).load(entity.getImageResource()).placeholder(R.drawable.ic_min_circle).into(holder.iconsLeftMenu);
                }
                else
                {
                    Utilities.picasso(context).load(entity.getImageUrl()).placeholder(R.drawable.ic_min_circle).into(holder.iconsLeftMenu);
                }
            }
        }
        catch (Exception e)
        {
            // A failure while starting the image load is only printed, so the name and colors
            // below are still bound.
            e.printStackTrace();
        }

        holder.txtMenuName.setText(entity.getAppMenuItemName());
        BaseApplication.themeManager.applySideMenuTextStyle(holder.txtMenuName);

        // The icon tint and name color are set on every bind, whether the item is enabled,
        // disabled or selected.
        BaseApplication.themeManager.applyIconsColorFilter(holder.iconsLeftMenu, BaseApplication.theme.getTypography().getFontColor().getFontSideMenuColor().getColorCode());
        BaseApplication.themeManager.applySideMenuFontColor(holder.txtMenuName);
    }

    protected static class ViewHolder extends ViewBinder.BaseViewHolder {
        ImageView iconsLeftMenu;


        TextView txtMenuName;
        /**
         * linDisabledParent receives the state background; linRoot is looked up but not used by
         * bindView.
         */
        LinearLayout linRoot,linDisabledParent;

        ViewHolder(View view) {
            iconsLeftMenu = (ImageView) view.findViewById(R.id.iconsLeftMenu);
            txtMenuName = (TextView) view.findViewById(R.id.txtMenuName);
            linRoot = (LinearLayout) view.findViewById(R.id.linRoot);
            linDisabledParent = (LinearLayout) view.findViewById(R.id.linDisabledParent);

        }
    }

    /**
     * Returns the context that bindView uses to resolve the background drawables.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Replaces the context used by later binds for the backgrounds and for the Picasso lookup.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
