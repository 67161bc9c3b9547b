/*
 * Binds ConciergeReservation rows into the list_item_my_reservations layout, drawing each entity
 * either as a section header or as a reservation row. createViewHolder looks up the row's child
 * views once, and bindView later reads that holder back from the view's tag, so the holder must
 * already be stored as the tag when bindView runs. For a reservation row, bindView fills in the
 * message and any status text, picks a side icon through loadSideImage, and sets up a cancel icon
 * wired to the listener passed to the constructor. Colors and text styles come from the shared
 * BaseApplication.themeManager and BaseApplication.theme.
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
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReservedUsersBinder extends ViewBinder<ConciergeReservation> {
    private Context context;
    /**
     * Click handler for the cancel icon; the clicked view's tag carries its ConciergeReservation,
     * so one listener can serve every row.
     */
    private View.OnClickListener listener;

    public ReservedUsersBinder(Context context, View.OnClickListener listener) {
        // The layout id handed to the base class is the row layout whose children ViewHolder looks
        // up by id.
        super(R.layout.list_item_my_reservations);
        this.context = context;
        this.listener = listener;
        dateCurrent=new Date();
        format = new SimpleDateFormat(customFormat, Locale.ENGLISH);
        dateCurrent=new Date();
        // The current moment is formatted as an MM/dd/yyyy string with the English locale, then
        // passed to Utilities.getFormattedDateInDate with that same pattern as both the input and
        // output format, and the returned Date is stored in dateCurrent.
        dateCurrent =Utilities.getFormattedDateInDate(format.format(dateCurrent),customFormat, customFormat);
    }

    @Override
    public ViewBinder.BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ConciergeReservation entity, int position, int viewType, View view, Activity activity) {
        try {
            // The holder comes from the view's tag rather than from findViewById; a missing tag or
            // one of another type throws, and the catch below handles it.
            ViewHolder holder = ((ViewHolder) view.getTag());
            // Rows are recycled, so each branch sets the visibility of both the section block and
            // the reservation block: a section shows only its name, and a reservation shows only
            // the info area.
            if (entity.isSection()) {
                holder.linSection.setVisibility(View.VISIBLE);
                holder.linReservationInfo.setVisibility(View.GONE);
                holder.txtEventName.setText(entity.getSectionName());
                BaseApplication.themeManager.applyH2ViewStyle(holder.linSection);
                BaseApplication.themeManager.applyH2TextStyle(holder.txtEventName);
                holder.linStatusWaiting.setVisibility(View.GONE);
            } else {

                // A reservation that allows either full or partial cancellation gets an active
                // cancel icon; only when both flags are false is the icon disabled.
                if(entity.isAllowCancelReservation() || entity.isAllowPartialCancelReservation()) {
                    holder.divider2.setVisibility(View.VISIBLE);
                    holder.imgCancelReservation.setImageDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_delete_white_24dp));
                    holder.imgCancelReservation.setVisibility(View.VISIBLE);
                    // The entity is stored as the icon's tag so the shared listener can tell which
                    // reservation was tapped.
                    holder.imgCancelReservation.setTag(entity);
                    holder.imgCancelReservation.setOnClickListener(listener);
                    BaseApplication.themeManager.applyIconsColorFilter(holder.imgCancelReservation, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                    BaseApplication.themeManager.applyDividerColor(holder.divider2);

                }else{
                    // The disabled icon is tinted with the theme's disable color and left
                    // INVISIBLE rather than GONE, so it keeps its space in the row; its click
                    // handler is cleared so a recycled row does not keep the one from an earlier
                    // bind.
                    holder.imgCancelReservation.setImageDrawable(Utilities.getDrawableForViews(context,R.drawable.ic_delete_white_24dp));
                    BaseApplication.themeManager.applyIconsColorFilterCustomColor(holder.imgCancelReservation,BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
                    holder.imgCancelReservation.setVisibility(View.INVISIBLE);
                    holder.imgCancelReservation.setOnClickListener(null);
                    holder.divider2.setVisibility(View.GONE);
                }

                BaseApplication.themeManager.applyDividerColor(holder.divider3);
                holder.linSection.setVisibility(View.GONE);
                holder.linReservationInfo.setVisibility(View.VISIBLE);
                holder.txtEventInfo.setText(entity.getDisplayMessage());
                BaseApplication.themeManager.applyB1TextStyle(holder.txtEventInfo);
                loadSideImage(entity, holder.imgActivityType);

                // Status is shown only for non-null, non-empty text; an empty string hides
                // linStatusWaiting exactly as null does.
                if (entity.getStatusText() != null && !entity.getStatusText().isEmpty()) {
                    holder.linStatusWaiting.setVisibility(View.VISIBLE);
                    holder.txtStatusText.setText(entity.getStatusText());

                    // The status text's current background drawable is passed to the theme for
                    // recoloring, so its look depends on the background the layout gives
                    // txtStatusText.
                    BaseApplication.themeManager.setShapeBackgroundColor(holder.txtStatusText.getBackground());
                    BaseApplication.themeManager.setCircledViewClickableBackground(holder.txtStatusText);
                    BaseApplication.themeManager.applyPrimaryFontColor(holder.txtStatusText);

                } else {
                    holder.linStatusWaiting.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Any exception while binding is only printed, and the row keeps whatever was set
            // before the failure.
            ex.printStackTrace();
        }

    }

    // Picks the side icon matching the reservation's activity type code
    private void loadSideImage(ConciergeReservation entity, ImageView imgActivityType) {
        Drawable drawable;
        // Maps an activity type code to a drawable: for example, code 29 loads ic_menu_spa, while
        // an unlisted code such as 5 falls to default, which uses the same drawable as code 23.
        switch (entity.getActivityType()) {
            case 1: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_profile);
                break;
            }
            case 2: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_club_activities);
                break;
            }
            case 3: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_statements);
                break;
            }
            case 21: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_teetime);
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
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_reservations);
                break;
            }
            case 32: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_dining);
                break;
            }
            case 111: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_member_roster);
                break;
            }
            case 112: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_home);
                break;
            }
            case 116: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_report_problem);
                break;
            }
            case 210: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_activities);
                break;
            }

            default: {
                drawable = Utilities.getDrawableForViews(context, R.drawable.ic_menu_upcoming_events);
                break;
            }

        }

        imgActivityType.setImageDrawable(drawable);
        // Every icon, the default included, is tinted with the theme's font background color after
        // it is set.
        BaseApplication.themeManager.applyIconsColorFilter(imgActivityType, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Holds the row's child views, found once when the row is created, so bindView does not search
     * the view hierarchy on each bind.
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
     * Field initializers run before the constructor body, so this pattern is already set when the
     * constructor builds format and dateCurrent from it.
     */
    private String customFormat = "MM/dd/yyyy";
}
