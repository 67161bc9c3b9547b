/*
 * Binds a ConciergeReservation to a single-line row that shows only its club activity text. The
 * holder caches that one TextView, and bindView reads it from the row view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ClubActivityDetailBinder extends ViewBinder<ConciergeReservation> {

    private Context context;
    private View.OnClickListener listener;

    public ClubActivityDetailBinder(Context context, View.OnClickListener listener) {
        super(R.layout.list_item_club_activity_details);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ConciergeReservation entity, final int position, int itemViewType, View v, final Activity activity) {
        // The row view's tag must be the ViewHolder from createViewHolder, or the cast throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder) v.getTag();
        // The text is replaced on every bind, so a recycled row always shows the current
        // reservation.
        holder.txtReservationText.setText(entity.getClubActivityText());

    }

    protected static class ViewHolder extends BaseViewHolder {
        private final TextView txtReservationText;

        ViewHolder(View view) {
            // The layout must contain a view with id txtReservationText, or this field is null and
            // bindView fails.
            txtReservationText = (TextView) view.findViewById(R.id.txtReservationText);

        }
    }
}
