/*
 * Binds an EventAttendee to a guest row with a picture, display name, an Adult or Child label and
 * the charges from the attendee's sale items. The delete icon carries the attendee as its tag and
 * uses the shared click listener, so that listener can tell which guest to act on. Text styles and
 * icon tints come from the theme on every bind.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class EventsAttendeesBinder extends ViewBinder<EventAttendee> {

    private Context context;
    private View.OnClickListener listener;

    public EventsAttendeesBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_my_guests);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(EventAttendee entity, final int position, int itemViewType, View v, final Activity activity) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // A picture is loaded only when both the picture object and its image info are present.
        // Otherwise the placeholder drawable itself is loaded, so a recycled row doesn't keep the
        // previous attendee's photo.
        if (entity.getPictureImage() != null && entity.getPictureImage().getImageInfo() != null) {
            // When Utilities.picasso returns null, nothing is loaded and the image view keeps
            // whatever it showed before.
            if (Utilities.picasso(context) != null)
                Utilities.picasso(context).load(entity.getPictureImage().getImageInfo()).placeholder(R.drawable.ic_menu_profile).into(holder.iconMemberPicture);
        } else {
            if (Utilities.picasso(context) != null)
                Utilities.picasso(context).load(R.drawable.ic_menu_profile).placeholder(R.drawable.ic_menu_profile).into(holder.iconMemberPicture);
        }
        holder.txtName.setText(entity.getDisplayName());
        // getIsChild picks the label. Any attendee not marked as a child is shown as "Adult".
        if (entity.getIsChild()) {
            holder.txtType.setText("Child");
        } else {
            holder.txtType.setText("Adult");
        }
        // Charges are cleared when no sale items exist, so a recycled row does not keep an
        // earlier attendee's charges.
        if (entity.getEventSaleItems() != null && entity.getEventSaleItems().size() > 0) {
            // The total from priceFromSalesItems is formatted by getCurrencyWithAmountInt. Marquee
            // is applied so a long amount can scroll rather than be cut off.
            holder.txtCharges.setText(Utilities.getCurrencyWithAmountInt(entity.priceFromSalesItems()));
            Utilities.applyMarquee(holder.txtCharges);
        } else {
            holder.txtCharges.setText("");
        }


        // The attendee is attached as the tag, so the shared listener knows which guest's delete
        // icon was tapped.
        holder.imgDeleteGuest.setTag(entity);
        holder.imgDeleteGuest.setOnClickListener(listener);

        BaseApplication.themeManager.applyB1TextStyle(holder.txtName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtType);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtCharges);
        // Both icons are tinted with the theme's font background colour.
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgDeleteGuest, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyIconsColorFilter(holder.imgMoveForward, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


    }

    protected static class ViewHolder extends BaseViewHolder {
        ImageView iconMemberPicture;
        ImageView imgDeleteGuest;
        ImageView imgMoveForward;
        TextView txtName;
        TextView txtCharges;
        TextView txtType;

        /**
         * iconMemberPicture, imgDeleteGuest, imgMoveForward, txtName, txtCharges and txtType must
         * all exist in list_item_my_guests.
         */
        ViewHolder(View view) {
            iconMemberPicture = (ImageView) view.findViewById(R.id.iconMemberPicture);
            imgDeleteGuest = (ImageView) view.findViewById(R.id.imgDeleteGuest);
            imgMoveForward = (ImageView) view.findViewById(R.id.imgMoveForward);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtCharges = (TextView) view.findViewById(R.id.txtCharges);
            txtType = (TextView) view.findViewById(R.id.txtType);
        }
    }
}
