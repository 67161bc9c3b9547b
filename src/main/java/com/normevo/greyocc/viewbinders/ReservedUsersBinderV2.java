/*
 * Binds ConciergeReservation rows into the list_item_my_reservationsv2 layout, either as a section
 * header or as a reservation row, with colors taken from Constants.TEE_SHEET_TOP_BAR_COLOR and
 * literal color strings. createViewHolder finds the row's child views once, and bindView reads
 * that holder back from the view's tag. For a reservation row, bindView sets the message, the
 * optional status, a side icon chosen by loadSideImage, and a cancel icon that carries the
 * reservation as its tag and calls the listener given to the constructor. Exceptions thrown inside
 * bindView and loadSideImage are caught and printed, leaving the row bound only up to the point of
 * failure.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReservedUsersBinderV2 extends ViewBinder<ConciergeReservation> {
    private Context context;
    /**
     * Shared click handler for the cancel icons; each icon's tag identifies its reservation.
     */
    private View.OnClickListener listener;

    public ReservedUsersBinderV2(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_my_reservationsv2);
        this.context = context;
        this.listener = listener;
        dateCurrent=new Date();
        format = new SimpleDateFormat(customFormat, Locale.ENGLISH);
        dateCurrent=new Date();
        // Formats the current moment with the MM/dd/yyyy pattern and the English locale, then
        // hands that string to Utilities.getFormattedDateInDate with the same pattern as both
        // formats, storing the result in dateCurrent.
        dateCurrent =Utilities.getFormattedDateInDate(format.format(dateCurrent),customFormat, customFormat);
    }

    @Override
    public ViewBinder.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ConciergeReservation entity, int position, int viewType, View view, Activity activity) {
        try {
            // The holder is read from the tag set for this row view; a wrong or missing tag throws
            // and ends up in the catch at the bottom.
            final ViewHolder holder = ((ViewHolder) view.getTag());
            // A row is drawn as a header only when it is a section and its name is non-null and
            // non-empty; a section entity with an empty name falls to the else branch and is drawn
            // as a reservation row.
            if (entity.isSection()&&entity.getSectionName()!=null&&!entity.getSectionName().isEmpty())
            {
                holder.linSection.setVisibility(View.VISIBLE);
                holder.linReservationInfo.setVisibility(View.GONE);
                holder.txtEventName.setText(entity.getSectionName());
                // The header uses the fixed tee-sheet bar color, and white is applied to the name
                // after the H2 style, so white is the last color set on it.
                BaseApplication.themeManager.applyBackgroundCustomColor(holder.linSection, Constants.TEE_SHEET_TOP_BAR_COLOR);
                BaseApplication.themeManager.applyH2TextStyle(holder.txtEventName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtEventName,"#ffffff");
                holder.linStatusWaiting.setVisibility(View.GONE);
                // The cancel icon is hidden on headers because a recycled view may have shown it
                // for a reservation.
                holder.imgCancelReservation.setVisibility(View.GONE);
            }
            else
            {
                // Either full or partial cancellation permission turns the icon on; both flags
                // must be false for it to be hidden.
                if(entity.isAllowCancelReservation() || entity.isAllowPartialCancelReservation()) {
                    holder.divider2.setVisibility(View.VISIBLE);
                    holder.imgCancelReservation.setImageDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_delete_white_24dp));
                    holder.imgCancelReservation.setVisibility(View.VISIBLE);
                    // The reservation travels as the icon's tag, which is how the shared listener
                    // learns which row was tapped.
                    holder.imgCancelReservation.setTag(entity);
                    holder.imgCancelReservation.setOnClickListener(listener);
                    // Active and inactive icons are both tinted with the same tee-sheet color,
                    // through two different theme methods.
                    BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancelReservation, Constants.TEE_SHEET_TOP_BAR_COLOR);

                }else{
                    holder.imgCancelReservation.setImageDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_delete_white_24dp));
                    BaseApplication.themeManager.applyIconsColorFilterCustomColor(holder.imgCancelReservation,Constants.TEE_SHEET_TOP_BAR_COLOR);
                    // The unavailable cancel icon is GONE, so it takes no space, and its click
                    // handler is cleared so a recycled row cannot keep the previous binding's
                    // listener.
                    holder.imgCancelReservation.setVisibility(View.GONE);
                    holder.imgCancelReservation.setOnClickListener(null);
                    holder.divider2.setVisibility(View.GONE);
                }

                holder.linSection.setVisibility(View.GONE);
                holder.linReservationInfo.setVisibility(View.VISIBLE);
                holder.txtEventInfo.setText(entity.getDisplayMessage());
                loadSideImage(entity, holder.imgActivityType);

                // Status is shown only for non-null, non-empty text; an empty string hides the
                // block just like null.
                if (entity.getStatusText()!=null&&!entity.getStatusText().isEmpty())
                {
                    holder.linStatusWaiting.setVisibility(View.VISIBLE);
                    holder.txtStatusText.setText(entity.getStatusText());
                    // divider3 is made visible whenever the status block is shown.
                    holder.divider3.setVisibility(View.VISIBLE);

                }
                else
                {
                    holder.linStatusWaiting.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Picks the side icon matching the reservation's activity type code
    private void loadSideImage(ConciergeReservation entity, ImageView imgActivityType) {
        // A failure while choosing or tinting the icon is caught here, so it is only printed and
        // bindView goes on to the status text.
        try {
            Drawable drawable;
            // Each activity type code selects one drawable: code 21 loads ic_menu_teetime, while
            // an unlisted code such as 7 falls to default, which uses the same drawable as code
            // 23.
            switch (entity.getActivityType()) {

                case 1: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_profile);
                    break;
                }
                case 2: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_club_activities);
                    break;
                }
                case 3: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_statements);
                    break;
                }
                case 21: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_teetime);
                    break;
                }
                case 23: {
                    drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_upcoming_events);
                    break;
                }
                case 29: {
                    drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_spa);
                    break;
                }
                case 31: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_reservations);
                    break;
                }
                case 32: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_dining);
                    break;
                }
                case 111: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_member_roster);
                    break;
                }
                case 112: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_home);
                    break;
                }
                case 116: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_report_problem);
                    break;
                }
                case 210: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_activities);
                    break;
                }
                default: {
                    drawable = Utilities.getDrawableForViews(context,R.drawable.ic_menu_upcoming_events);
                    break;
                }
            }

            // A null drawable leaves the image view's previous icon in place instead of clearing
            // it.
            if (drawable!=null)
            {
                imgActivityType.setImageDrawable(drawable);
            }

            // The side icon is always tinted black, whatever the theme.
            BaseApplication.themeManager.applyIconsColorFilter(imgActivityType, "#000000");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Caches the row's child views, found once per created row, so each bind can reach them
     * without repeated lookups.
     */
    protected static class ViewHolder extends ViewBinder.BaseViewHolder {
        ImageView imgCancelReservation, imgActivityType;
        TextView txtEventInfo, txtEventName, txtStatusText;
        LinearLayout linSection, linReservationInfo, linStatusWaiting;
        View divider2,divider3;

        ViewHolder(View view) {
            divider2=view.findViewById(R.id.divider2);
            divider3 =view.findViewById(R.id.divider3);
            linSection = (LinearLayout) view.findViewById(R.id.linSection);
            linReservationInfo = (LinearLayout) view.findViewById(R.id.linReservationInfo);
            linStatusWaiting = (LinearLayout) view.findViewById(R.id.linStatusWaiting);
            imgCancelReservation = (ImageView) view.findViewById(R.id.imgCancelReservation);
            txtEventInfo = (TextView) view.findViewById(R.id.txtEventInfo);
            txtEventName = (TextView) view.findViewById(R.id.txtEventName);
            txtStatusText = (TextView) view.findViewById(R.id.txtStatusText);
            imgActivityType = (ImageView) view.findViewById(R.id.imgActivityType);
        }
    }

    private Date dateInReservation;
    SimpleDateFormat format;
    private Date dateCurrent;
    /**
     * Initialized before the constructor body runs, so the constructor can use it to build format
     * and dateCurrent.
     */
    private String customFormat = "MM/dd/yyyy";
}
