/*
 * Binds a MemberLocation to a list row that shows the member's picture, name, member type, venue
 * name, time at the current location and up to two reservation lines. createViewHolder looks up
 * the row's child views once. bindView then takes that holder from the row view's tag and rewrites
 * every field on each bind, so a recycled row never keeps the previous member's content. Theme
 * text styles are applied after the content is set.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.member.model.MemberLocation;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ClubActivityBinder extends ViewBinder<MemberLocation> {

    private Context context;
    private View.OnClickListener listener;

    public ClubActivityBinder(Context context, View.OnClickListener listener) {
        // The layout resource passed to the base class is the row layout whose views the
        // ViewHolder below looks up.
        super(R.layout.list_item_club_activity);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(MemberLocation entity, final int position, int itemViewType, View v, final Activity activity) {
        // The cast assumes the row view's tag holds the ViewHolder made by createViewHolder; any
        // other tag type throws ClassCastException.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Without a picture the placeholder image is shown.
        if (entity.getMember().getPictureImage() != null) {
            // The profile drawable is passed as the placeholder, so it shows while the picture
            // loads.
            Utilities.displayImage(context, entity.getMember().getPictureImage().getImageInfo(), holder.profilePicture, R.drawable.ic_menu_profile);
        } else {
            holder.profilePicture.setImageResource(R.drawable.ic_menu_profile);
        }
        holder.txtMemberName.setText(entity.getMember().getFullName());
        // An empty time string reads "now"; otherwise " ago" is appended, so a value of "15 min"
        // is shown as "15 min ago".
        holder.txtTime.setText(entity.getTimeAtCurrentLocation().isEmpty() ? "now" : entity.getTimeAtCurrentLocation() + " ago");
        holder.txtMemberType.setText(entity.getMember().getMemberTypeName());
        holder.txtMemberLocation.setText(entity.getVenue().getName());

        // Only the first two reservations are shown. The rows are hidden first and made visible
        // only for the reservations this member has.
        holder.txtReservation1.setVisibility(View.GONE);
        holder.txtReservation2.setVisibility(View.GONE);
        // The null and size checks guard get(0). With three reservations only the first two
        // appear, and with one reservation the second row stays hidden.
        if (entity.getReservations() != null && entity.getReservations().size() > 0) {
            holder.txtReservation1.setVisibility(View.VISIBLE);
            holder.txtReservation1.setText("- " + entity.getReservations().get(0).getClubActivityText());

            // This second size check guards get(1), which would throw for a single-reservation
            // list.
            if (entity.getReservations().size() > 1) {
                holder.txtReservation2.setVisibility(View.VISIBLE);
                holder.txtReservation2.setText("- " + entity.getReservations().get(1).getClubActivityText());

            }
        }
        // Bold and B1 styles come from the shared theme manager and are applied again on every
        // bind.
        BaseApplication.themeManager.applyBoldStyle(holder.txtMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtMemberName);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtTime);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtMemberLocation);
        BaseApplication.themeManager.applyB1TextStyle(holder.txtTime);
    }

    /**
     * Caches the row's child views so bindView doesn't call findViewById each time a row is bound.
     */
    protected static class ViewHolder extends BaseViewHolder {
        private final TextView txtMemberName;
        private final TextView txtTime;
        private final TextView txtMemberType;
        private final ImageView profilePicture;
        private final TextView txtMemberLocation;
        private final TextView txtReservation1;
        private final TextView txtReservation2;

        ViewHolder(View view) {
            profilePicture = (ImageView) view.findViewById(R.id.profilePicture);
            txtMemberName = (TextView) view.findViewById(R.id.txtMemberName);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtMemberType = (TextView) view.findViewById(R.id.txtMemberType);
            txtMemberLocation = (TextView) view.findViewById(R.id.txtMemberLocation);
            txtReservation1 = (TextView) view.findViewById(R.id.txtReservation1);
            txtReservation2 = (TextView) view.findViewById(R.id.txtReservation2);
        }
    }
}
