/*
 * Binds a venue list that mixes venue type headings with the venues under them, and shows a blue
 * tick on selected entries. The row holder is read back from the view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.tracker.model.Venue;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ClubActivitesModuleBinder extends ViewBinder<Venue>
{

	Venue lastVenue = null;
	private Context context;
	private View.OnClickListener listener;

	public ClubActivitesModuleBinder(Context context, View.OnClickListener listener)
	{
		super(R.layout.list_item_club_activities);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		return new ViewHolder(view);
	}

	@Override
	public void bindView(Venue entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Unselected entries use INVISIBLE rather than GONE, so the text stays in the same place
		// whether or not the tick is shown.
		if(entity.isSelected()){
			holder.imgClick.setVisibility(View.VISIBLE);
			holder.imgClick.setImageResource(R.drawable.blue_tick);
		}else{
			holder.imgClick.setVisibility(View.INVISIBLE);
		}

		// Rows are told apart only by getVenue(). A value of 0 shows the type name, and any other
		// value shows the venue name after four spaces, for example "    Main Hall".
		if (entity.getVenue() == 0) {
			// venue type header row
			holder.txtClientName.setText(entity.getVenueTypeName());
		}else{
			// venues are indented under their type
			holder.txtClientName.setText("    " + entity.getVenueName());
		}
	}

	protected static class ViewHolder extends ViewBinder.BaseViewHolder
	{
		ImageView imgClick;
		TextView txtClientName;

		ViewHolder(View v)
		{
			imgClick = (ImageView) v.findViewById(R.id.imgClick);
			txtClientName = (TextView) v.findViewById(R.id.txtClientName);
		}
	}
}
