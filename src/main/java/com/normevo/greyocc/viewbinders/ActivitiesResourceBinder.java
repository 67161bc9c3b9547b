/*
 * Binds rows of a resource list that mixes parent rows (resource type headings) and child rows
 * (single resources) onto the generic list item layout. bindView expects the holder built by
 * createViewHolder to be the row view's tag, and styles each row by its kind. Child rows can show
 * an "available/total" count after the name when the activity properties ask for it.
 */
package com.normevo.greyocc.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.activities.ActivitiesResourcesWrapper;
import com.normevo.greyocc.dao.activities.ActivityProperties;
import com.normevo.greyocc.dao.activities.ActivityResource;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

public class ActivitiesResourceBinder extends ViewBinder<ActivitiesResourcesWrapper>
{

	private Context context;
	private View.OnClickListener listener;
	private final ActivityProperties activityProperties;
	/**
	 * Text shown after a child resource name. It is rewritten on every child row while counts are
	 * shown; otherwise it keeps its initial empty value.
	 */
	String resourceCount="";

	public ActivitiesResourceBinder(Context context, View.OnClickListener listener, ActivityProperties activityProperties) {
		super(R.layout.list_item_generic_listener);
		this.context = context;
		this.listener = listener;
		this.activityProperties = activityProperties;
	}

	@Override
	public BaseViewHolder createViewHolder(View view)
	{
		// The holder looks up the row's two views once per inflated row, so bindView does not
		// search the view tree on every bind.
		return new ViewHolder(view);
	}

	@Override
	public void bindView(ActivitiesResourcesWrapper entity, int position, int apiPosition, View convertView, Activity act)
	{
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The selection image is hidden for both row kinds.
		holder.imgSelection.setVisibility(View.GONE);
		// Parent rows get the palette's primary color as background and left-aligned text. Child
		// rows get a transparent background and centered text. Each branch resets the other's
		// styling, which keeps a reused row from carrying the previous row's look.
		if(entity.isParent()){

			holder.txtInfo.setText(entity.getResourceTypeName());
			BaseApplication.themeManager.setBackgroundColor(holder.txtInfo,BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
			BaseApplication.themeManager.applyPrimaryFontColor(holder.txtInfo);
			holder.txtInfo.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		}else{
			if(activityProperties.isShowResourcesCount()){
				resourceCount=getAvailableCount(entity.getResource());
			}
			// With counts on, a resource with 3 of 5 available shows as "Name 3/5". With counts
			// off, the name is still followed by a space.
			holder.txtInfo.setText(entity.getResource().getResourceName()+" "+resourceCount);
			BaseApplication.themeManager.applySecondaryFontColor(holder.txtInfo);
			holder.txtInfo.setBackgroundColor(Color.parseColor("#00000000"));
			holder.txtInfo.setGravity(Gravity.CENTER);
		}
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

	/**
	 * Returns "available/total" only when the total is positive; for example, 2 available of 4
	 * gives "2/4". A total of zero or below gives an empty string, which also clears resourceCount
	 * for that row.
	 */
	private String getAvailableCount(ActivityResource resource) {
		String count="";
		if(resource.getCount()>0){
			count=resource.getAvailableCount()+"/"+resource.getCount();
		}
		return count;
	}
}
