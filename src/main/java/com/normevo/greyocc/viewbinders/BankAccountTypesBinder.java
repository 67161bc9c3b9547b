/*
 * Binds a bank account type onto the generic list item, showing only its name. The selection image
 * is hidden, and the row holder is read back from the view's tag.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.model.BankAccountType;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class BankAccountTypesBinder extends ViewBinder<BankAccountType>
{

	private Context context;
	private View.OnClickListener listener;

	public BankAccountTypesBinder(Context context, View.OnClickListener listener)
	{
		super(R.layout.list_item_generic_listener);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		// The holder looks up the name text and selection image once per inflated row.
		return new ViewHolder(view);
	}

	@Override
	public void bindView(BankAccountType entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.txtInfo.setText(entity.getBankAccountTypeName());
		// The selection image is hidden on every bind, so no reused row shows a selection mark.
		holder.imgSelection.setVisibility(View.GONE);
	}

	protected static class ViewHolder extends ViewBinder.BaseViewHolder
	{
		TextView txtInfo;
		ImageView imgSelection;

		ViewHolder(View v)
		{
			txtInfo = (TextView) v.findViewById(R.id.txtInfo);
			imgSelection = (ImageView) v.findViewById(R.id.imgSelection);
		}
	}
}
