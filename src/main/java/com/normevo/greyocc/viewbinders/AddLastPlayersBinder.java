/*
 * Binds a tee time reservation onto a player list row. The row shows every player's display name
 * joined by " / " and a filled or empty circle that marks whether the reservation is selected.
 * bindView reads back the holder stored as the row view's tag and then applies the B1 text style
 * to the names.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class AddLastPlayersBinder extends ViewBinder<ReservationTeeTime>
{

	private Context context;
	private View.OnClickListener listener;

	public AddLastPlayersBinder(Context context, View.OnClickListener listener)
	{
		super(R.layout.list_item_players);
		this.context = context;
		this.listener = listener; 
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		// The holder looks up the circle and the name text once per inflated row.
		return new ViewHolder(view);
	}

	@Override
	public void bindView(ReservationTeeTime entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtNameOfPlayer.setText(getNamesOfPlayers(entity));

		// Both branches set the image, so a reused row never keeps the previous reservation's
		// circle.
		if(entity.isSelected()){
			holder.imgSelect.setImageResource(R.drawable.ic_circle_active);
		}else{
			holder.imgSelect.setImageResource(R.drawable.ic_circle_inactive);
		}
		BaseApplication.themeManager.applyB1TextStyle(holder.txtNameOfPlayer);

	}

	/**
	 * Appends each name followed by " / ", then cuts the last three characters. Players "Ann" and
	 * "Bo" build "Ann / Bo / ", which is trimmed to "Ann / Bo". With no players the text is empty,
	 * and the length check skips the cut.
	 */
	private String getNamesOfPlayers(ReservationTeeTime entity) {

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
