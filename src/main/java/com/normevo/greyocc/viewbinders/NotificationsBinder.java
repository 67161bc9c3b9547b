/*
 * Binds one Notification into an announcement row: a formatted date, title, content, a cancel icon
 * and an optional checkbox. The date format depends on notificationDateDisplay, which the
 * constructor sets and the setter can change later. Each bind first applies base theme styles,
 * then overrides colors by status: status 1 uses the theme's primary palette and font colors, and
 * any other status uses the secondary ones. The cancel icon and checkbox carry the notification as
 * tag and share the constructor's listener, so one handler can act on the tapped item.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.notification.Notification;
import com.normevo.greyocc.utils.UIHelper;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class NotificationsBinder extends ViewBinder<Notification> {

    private Context context;
    /**
     * Written on every bind and read right after, so it holds only the most recently bound row's
     * date.
     */
    String date = null;
    String[] splittedDate = null;
    private View.OnClickListener listener;
    /**
     * A value of 1 selects date-only formatting; any other value, including the default 0, adds
     * the time.
     */
    private int notificationDateDisplay=0;


    public NotificationsBinder(Context mContext, View.OnClickListener mListener,int notificationDateDisplay) {
        super(R.layout.list_item_announcements);
        context = mContext;
        listener = mListener;
        this.notificationDateDisplay = notificationDateDisplay;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void bindView(final Notification notification, int itemPosition, int itemViewType, View targetView, Activity activity) {
        final ViewHolder holder = (ViewHolder) targetView.getTag();

        // With 1, both patterns passed are date-only. Otherwise both patterns also carry hours,
        // minutes and an AM/PM marker.
        if(getNotificationDateDisplay()== 1){
            date=UIHelper.getFormattedDate(notification.getDate(),"MM/dd/yyyy","MMM dd yyyy");
        }else{
            date=UIHelper.getFormattedDate(notification.getDate(),"MM/dd/yyyy hh:mm a","MMM dd yyyy hh:mm a");
        }

        holder.txtMonth.setText(date);
        holder.txtAnnoucmentTitle.setText(notification.getTitle());
        holder.txtAnnouncementDetails.setText(notification.getContent());
        // The cancel icon's tag is the notification itself, so the shared listener knows which one
        // to act on.
        holder.imgCancel.setTag(notification);
        holder.imgCancel.setOnClickListener(listener);

        BaseApplication.themeManager.applyB1TextStyle(holder.txtAnnoucmentTitle);
        BaseApplication.themeManager.applyBoldStyle(holder.txtAnnoucmentTitle);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtAnnouncementDetails);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtDay);
        BaseApplication.themeManager.applyBoldStyle(holder.txtMonth);
        BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMonth);
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancel, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        // Both status branches below set linDates' background again, so their calls are the last
        // ones applied to it on each bind.
        BaseApplication.themeManager.setShapeBackgroundColor(holder.linDates.getBackground(), BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.linDates.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        BaseApplication.themeManager.applyDividerColor(holder.viewDivider);


        // Status 1 paints the row, its texts and the cancel icon in primary colors; every other
        // status value uses secondary ones.
        if (notification.getStatus() == 1) {
            BaseApplication.themeManager.setShapeBackgroundColor(holder.relativeMain.getBackground(),BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.relativeMain.getBackground(),BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            // The date box gets a transparent fill in both branches; only the color passed to the
            // second call differs.
            BaseApplication.themeManager.setShapeBackgroundColor(holder.linDates.getBackground(),"#00000000");// transparent color
            BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.linDates.getBackground(),BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtAnnoucmentTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtAnnouncementDetails);
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtDay);
            BaseApplication.themeManager.applyPrimaryFontColor(holder.txtMonth);

            BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancel, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        }else {
            BaseApplication.themeManager.setShapeBackgroundColor(holder.relativeMain.getBackground(),BaseApplication.theme.getPalette().getSecondaryColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.relativeMain.getBackground(),BaseApplication.theme.getPalette().getSecondaryColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColor(holder.linDates.getBackground(),"#00000000");// transparent color
            BaseApplication.themeManager.setShapeBackgroundColorEditText(holder.linDates.getBackground(),BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtAnnoucmentTitle);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtAnnouncementDetails);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtDay);
            BaseApplication.themeManager.applySecondaryFontColor(holder.txtMonth);
            BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancel, BaseApplication.theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());


        }


        // When the checkbox is shown, its checked state is set explicitly both ways, so a reused
        // row never keeps the previous item's check mark.
        if(notification.isShowCheckBox()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setTag(notification);
            holder.checkBox.setOnClickListener(listener);
            if (notification.isCheckBoxSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

    }


    public int getNotificationDateDisplay() {
        return notificationDateDisplay;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their format until they
     * are bound again.
     */
    public void setNotificationDateDisplay(int notificationDateDisplay) {
        this.notificationDateDisplay = notificationDateDisplay;
    }

    /**
     * Holds the row's containers, texts, cancel icon, checkbox and divider, found once when the
     * holder is built, for bindView to fill.
     */
    protected static class ViewHolder extends BaseViewHolder {

        LinearLayout relativeMain, linDates, linContent;
        TextView txtMonth, txtDay, txtAnnoucmentTitle, txtAnnouncementDetails;
        ImageView imgCancel;
        CheckBox checkBox;
        View viewDivider;


        ViewHolder(View view) {
            // Move all the findViewById() calls over here
            relativeMain = (LinearLayout) view.findViewById(R.id.relativeMain);
            linDates = (LinearLayout) view.findViewById(R.id.linDates);
            linContent = (LinearLayout) view.findViewById(R.id.linContent);
            txtMonth = (TextView) view.findViewById(R.id.txtMonth);
            txtDay = (TextView) view.findViewById(R.id.txtDay);
            txtAnnoucmentTitle = (TextView) view.findViewById(R.id.txtAnnoucmentTitle);
            txtAnnouncementDetails = (TextView) view.findViewById(R.id.txtAnnouncementDetails);
            imgCancel = (ImageView) view.findViewById(R.id.imgCancel);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);

            viewDivider = (View) view.findViewById(R.id.viewDivider);

        }
    }


}
