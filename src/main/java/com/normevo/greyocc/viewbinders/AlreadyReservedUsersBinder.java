/*
 * Binds rows of an event reservation list in which each entry is a section header, a sub-section
 * row, a sub-section or a plain row. Section headers show the top block (count, date, name,
 * status). Every other kind hides that block and shows the bottom block instead. A header is
 * clickable only when it belongs to the configured member. Dates are formatted with the
 * back-office trimmed date format from preferences, or "MM/dd" when that is unavailable.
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
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.event.EventReservationListUI;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.UIHelper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlreadyReservedUsersBinder extends ViewBinder<EventReservationListUI> {

	private Context context;
	private View.OnClickListener listener;
	private Date dateCurrent;
	SimpleDateFormat format;
	private String customFormat = "MM/dd/yyyy";
	private int difference;
	private Date dateInReservation;
	private final BasePreferenceHelper prefHelper;

	public AlreadyReservedUsersBinder(Context context, View.OnClickListener listener, BasePreferenceHelper prefHelper) {
		super(R.layout.list_item_already_reserved);
		this.context = context;
		this.listener = listener;
		dateCurrent = new Date();
		format = new SimpleDateFormat(customFormat, Locale.ENGLISH);
		dateCurrent = new Date();
		// The current date is formatted as "MM/dd/yyyy" text and passed to
		// Utilities.getFormattedDateInDate with that same pattern as both formats, so dateCurrent
		// is built from the date text rather than the raw clock value.
		dateCurrent = Utilities.getFormattedDateInDate(format.format(dateCurrent), customFormat, customFormat);
		this.prefHelper = prefHelper;
	}

	@Override
	public BaseViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	public void bindView(EventReservationListUI entity, int position, int apiPosition, View convertView, Activity act) {

		ViewHolder holder = (ViewHolder) convertView.getTag();
		try{
			if (entity.isSection()) {
				// The reservation is stored on the top block's tag so the click listener can read
				// it from the clicked view.
				holder.linTop.setTag(entity.getEventReservation());
				holder.linTop.setVisibility(View.VISIBLE);
				holder.linBottom.setVisibility(View.GONE);
				// txtLblWelcome shows the section count as a number.
				holder.txtLblWelcome.setText(Integer.toString(entity.getSectionCount()));
				holder.txtLblDate.setText(UIHelper.getFormattedDate(entity.getDate(), "MM/dd", getDateFormat()));
				holder.txtLblname.setText(entity.getName());
				holder.txtLblStatus.setText(entity.getStatus());

				// Only a header whose member id equals the configured member's id gets the
				// listener and a " >" after its status. Other headers have the listener removed
				// and clicking turned off, because a recycled view may still carry a previous
				// row's listener.
				if (entity.getMemberId() == Configuration.getInstance().getMember().getMemberId()) {
					// session-user.
					holder.linTop.setOnClickListener(listener);
					holder.txtLblStatus.setText(entity.getStatus() + " >");
				} else {
					holder.linTop.setOnClickListener(null);
					holder.linTop.setClickable(false);
				}

			} else if (entity.isSubSectionRow()) {
				// The date and welcome text are cleared because the reused view may still hold
				// values from another row kind.
				holder.txtWelcome.setText("");
				holder.linTop.setVisibility(View.GONE);
				holder.linBottom.setVisibility(View.VISIBLE);
				holder.txtDate.setText("");
				holder.txtName.setText(entity.getName());
				holder.txtStatus.setText(entity.getStatus());
			} else if (entity.isSubSection()) {
				holder.txtWelcome.setText("");
				holder.linTop.setVisibility(View.GONE);
				holder.linBottom.setVisibility(View.VISIBLE);
				// Only the first entry of a sub-section shows the date, so the date appears once
				// per group and later entries leave it blank.
				if (entity.isSubSectionIndexZero()){
					holder.txtDate.setText(UIHelper.getFormattedDate(entity.getDate(), "MM/dd", getDateFormat()));
				}else{
					holder.txtDate.setText("");
				}
				holder.txtName.setText(entity.getName());
				holder.txtStatus.setText(entity.getStatus());

			} else {

				holder.linTop.setVisibility(View.GONE);
				holder.linBottom.setVisibility(View.VISIBLE);
				holder.txtDate.setText("");
				holder.txtWelcome.setText("");
				holder.txtName.setText(entity.getName());
				holder.txtStatus.setText(entity.getStatus());
			}
			// Theme styling runs for every row kind, including the top block's labels while that
			// block is hidden.
			BaseApplication.themeManager.applyH2ViewStyle(holder.linTop);
			BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblWelcome);
			BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblDate);
			BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblname);
			BaseApplication.themeManager.applyPrimaryFontColor(holder.txtLblStatus);
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	protected static class ViewHolder extends BaseViewHolder {
		TextView txtLblWelcome, txtLblDate, txtLblname, txtLblStatus;
		TextView txtWelcome, txtDate, txtName, txtStatus;
		LinearLayout linTop, linBottom, linReservationInfo;
		ImageView imgCancelReservation;

		ViewHolder(View v) {
			linTop = (LinearLayout) v.findViewById(R.id.linTopH1);
			linBottom = (LinearLayout) v.findViewById(R.id.linBottom);
			imgCancelReservation = (ImageView) v.findViewById(R.id.imgCancelReservation);

			txtLblWelcome = (TextView) v.findViewById(R.id.txtLblWelcome);
			txtLblDate = (TextView) v.findViewById(R.id.txtLblDate);
			txtLblname = (TextView) v.findViewById(R.id.txtLblname);
			txtLblStatus = (TextView) v.findViewById(R.id.txtLblStatus);

			txtWelcome = (TextView) v.findViewById(R.id.txtWelcome);
			txtDate = (TextView) v.findViewById(R.id.txtDate);
			txtName = (TextView) v.findViewById(R.id.txtName);
			txtStatus = (TextView) v.findViewById(R.id.txtStatus);
		}
	}
	/**
	 * Returns the back-office trimmed date when preferences and their settings exist, the
	 * back-office date format is not null and the trimmed date is not empty. Otherwise, or if any
	 * of these getters throws, it returns "MM/dd".
	 */
	private String getDateFormat(){
		try {
			if (prefHelper != null && prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getBackOfficeDateFormat() != null && !prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate().isEmpty()) {
				return prefHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "MM/dd";
	}

}
