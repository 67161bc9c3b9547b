/*
 * Binds a member buddy onto a buddy list row: an optional picture, the name in bold, and an action
 * button. The button's label, visibility and, for two cases, colors depend on the buddy's
 * reference type. The button carries the buddy as its tag and uses the listener given to the
 * constructor, so the listener can tell which buddy's button was tapped. Whether pictures are
 * shown is decided by the member profile properties passed in.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class BuddiesMemberBinder extends ViewBinder<MemberBuddy>
{

	private Context context;
	private View.OnClickListener listener;
	public MemberProfileProperties properties;

	public BuddiesMemberBinder(Context context, View.OnClickListener listener,MemberProfileProperties properties) {
		super(R.layout.list_item_buddies);
		this.context = context;
		this.listener = listener;
		this.properties=properties;
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		return new ViewHolder(view);
	}

	@Override
	public void bindView(MemberBuddy entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The tag and listener are set before the try block, so the button stays wired even if
		// later binding throws.
		holder.btnAdd.setTag(entity);
		holder.btnAdd.setOnClickListener(listener);
		try{
			// A picture is loaded only when the buddy has one and the properties allow pictures.
			// Otherwise any pending image request on this view is cancelled first, so a late load
			// started for an earlier row cannot replace the placeholder.
			if(entity.getPicture()!=null&&properties.isShowPicture()){
				Utilities.displayImage(context, entity.getPicture().getImageInfo(), holder.imgViewBuddies, R.drawable.ic_menu_profile);
			}else{
				Utilities.picasso(context).cancelRequest(holder.imgViewBuddies);
				holder.imgViewBuddies.setImageResource(R.drawable.ic_menu_profile);
			}
			holder.txtName.setText(entity.getName());
			BaseApplication.themeManager.applyBoldStyle(holder.txtName);
			// Bold and B1 styles are applied one after the other to the same name text.
			BaseApplication.themeManager.applyB1TextStyle(holder.txtName);
			// reference type decides the action offered on the button
			switch (entity.getReferenceType()){
				// Types 0 and 1 also restyle the button, with primary and accent colors swapped
				// between them. Types 2 to 4 set only the label and keep whatever background the
				// view already had. Any other value makes the button INVISIBLE, so it still takes
				// up its space in the row.
				case 0:
					holder.btnAdd.setVisibility(View.VISIBLE);
					holder.btnAdd.setText("Add buddy");
					BaseApplication.themeManager.setButtonBackground(holder.btnAdd,BaseApplication.theme.getPrimaryColor(),BaseApplication.theme.getAccentColor()
							,BaseApplication.theme.getPalette().getDividerColor().getColorCode());
					break;
				case 1:
					holder.btnAdd.setVisibility(View.VISIBLE);
					holder.btnAdd.setText("Remove");
					BaseApplication.themeManager.setButtonBackground(holder.btnAdd,BaseApplication.theme.getAccentColor(),BaseApplication.theme.getPrimaryColor()
							,BaseApplication.theme.getPalette().getDividerColor().getColorCode());
					break;
				case 2:
					holder.btnAdd.setVisibility(View.VISIBLE);
					holder.btnAdd.setText("Unblock");
					break;
				case 3:
					holder.btnAdd.setVisibility(View.VISIBLE);
					holder.btnAdd.setText("Cancel");
					break;
				case 4:
					holder.btnAdd.setVisibility(View.VISIBLE);
					holder.btnAdd.setText("Accept");
					break;
				default:
					holder.btnAdd.setVisibility(View.INVISIBLE);
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	protected static class ViewHolder extends BaseViewHolder
	{
		TextView txtName;
		LinearLayout linParentA;
		ImageView imgViewBuddies;
		AnyButtonView btnAdd;
		ViewHolder(View v)
		{
			imgViewBuddies = (ImageView) v.findViewById(R.id.imgViewBuddies);
			txtName = (TextView) v.findViewById(R.id.txtName);
			linParentA = (LinearLayout) v.findViewById(R.id.linParentA);
			btnAdd = (AnyButtonView)v. findViewById(R.id.btnAdd);
		}
	}
}
