/*
 * Does the same row binding as the plain player binder, but for the extended reservation type. The
 * row shows the joined player names and a selection circle, and no text style is applied to the
 * name.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class AddLastPlayersBinderExtended extends ViewBinder<ReservationTeeTimeExtended>
{

	private Context context;
	private View.OnClickListener listener;

	public AddLastPlayersBinderExtended(Context context, View.OnClickListener listener)
	{
		super(R.layout.list_item_players);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		return new ViewHolder(view);
	}

	@Override
	public void bindView(ReservationTeeTimeExtended entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtNameOfPlayer.setText(getNamesOfPlayers(entity));

		// Setting the image in both branches clears any circle left on a recycled row.
		if(entity.isSelected()){
			holder.imgSelect.setImageResource(R.drawable.ic_circle_active);
		}else{
			holder.imgSelect.setImageResource(R.drawable.ic_circle_inactive);
		}

	}

	/**
	 * Joins display names with " / " and then drops the trailing three-character separator. One
	 * player "Ann" yields "Ann / ", cut to "Ann". An empty player list yields an empty string,
	 * because the length check fails.
	 */
	private String getNamesOfPlayers(ReservationTeeTimeExtended entity) {

		StringBuilder stringBuilder = new StringBuilder();
		for(PlayerTeeTime reservationTeeTime : entity.getPlayers()){
			stringBuilder.append(reservationTeeTime.getDisplayName()+" / ");
		}
		String names=stringBuilder.toString();
		if(names.length()>=3){
			names=names.substring(0,names.length()-3);
		}
		return names;
	}

	protected static class ViewHolder extends ViewBinder.BaseViewHolder
	{
		TextView txtNameOfPlayer;
		ImageView imgSelect;

		ViewHolder(View v)
		{
			imgSelect = (ImageView) v.findViewById(R.id.imgSelect);
			txtNameOfPlayer = (TextView) v.findViewById(R.id.txtNameOfPlayer);
		}
	}
}
