/*
 * Shows a list of venues in a cancelable, untitled dialog and reports the tapped venue through
 * OnItemClickCallback. onCreate parses the venues JSON argument. setVenues then expands the list
 * with an All Locations entry and one header copy for each module, and the first entry's index
 * decides which row starts selected. onViewCreated applies theme colours, builds the adapter over
 * the expanded list and attaches the click listener.
 */
package com.normevo.greyocc.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.tracker.model.Venue;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.viewbinders.ClubActivitesModuleBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class ClubActivityLocationsDialog extends BaseDialog implements View.OnClickListener{

	View view;
	private OnItemClickCallback callback;
	@BindView(R.id.listPlayers)
	ScrollListenerListView listPlayers;
	/**
	 * Argument key holding the venues as a JSON array of Venue objects.
	 */
	public static final String KEY_VENUES_LIST="key_venues_list";
	private ArrayList<Venue> venues;
	private ArrayListAdapter<Venue> adapter;
	@BindView(R.id.linCross)
	LinearLayout linCross;
	/**
	 * List position of the row that starts selected, set in onCreate from the first entry's index.
	 */
	private int selectedIndex=0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setCancelable(true);
		// No-title has to be requested before the dialog receives its content view. The
		// transparent window background lets the layout's own background define the visible area.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		view = inflater.inflate(R.layout.dialog_club_activities, container,false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String listInStr=getArguments().getString(KEY_VENUES_LIST);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Venue>>() {}.getType();
		ArrayList<Venue> venues = gson.fromJson(listInStr, type);
		setVenues(venues);
		// Entry 0 is the All Locations entry, which carries the first venue's index: a first venue
		// with index 2 marks list position 2 as selected. This needs a non-empty list, because
		// setVenues leaves venues unset otherwise.
		setSelectedIndex(getVenues().get(0).getIndex());
        getVenues().get(getSelectedIndex()).setSelected(true);
	}

	@Override
	public void onClick(View v) {

	}

	private void applyTheme(){
        // Tints linCross's background shape with the palette background colour.
        BaseApplication.themeManager.setShapeBackgroundColor(linCross.getBackground(), BaseApplication.theme.getPalette().getBackgroundColor().getColorCode());
		BaseApplication.themeManager.applyListDividerColor(listPlayers);

	}

	private void initViews() {
	       adapter = new ArrayListAdapter<Venue>(getActivity(), getVenues(), new ClubActivitesModuleBinder(getActivity(),this));
		   listPlayers.setAdapter(adapter);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		applyTheme();
		initViews();
		setEventListeners();
	}

	private void setEventListeners() {
		listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Marks the tapped row, then stores the row position in the venue's index before
				// reporting it, so the receiver gets the position in the expanded list.
				Venue venueTemp = (Venue) adapter.getItem(position);
				handleList(venueTemp);
				if(getCallback()!=null){
					venueTemp.setIndex(position);
					getCallback().onItemClicked(venueTemp);
				}
				dismiss();				
			}
		});
		
	}
    /**
     * Keeps exactly one venue selected: all are cleared, the chosen one is set and the adapter
     * redraws.
     */
    private void handleList(Venue venue) {
		for (Venue venueTemp:getVenues()) {
			venueTemp.setSelected(false);
		}
		venue.setSelected(true);
		adapter.notifyDataSetChanged();
	}

	public OnItemClickCallback getCallback() {
		return callback;
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	public ArrayList<Venue> getVenues() {
		return venues;
	}

	/**
	 * Works on a copy, so the caller's list is not changed; null or empty input leaves venues as
	 * it was. Example: [A(module 5), B(module 5), C(module 6)] becomes [All, A', A, B, C', C],
	 * where A' and C' are copies with venue 0.
	 */
	public void setVenues(ArrayList<Venue> venueslist) { 
		if(venueslist!=null && venueslist.size()>0 ){
		     Gson gson=new Gson();
		     ArrayList<Venue> venuesListTemp = new ArrayList<>(venueslist);
		     Venue dummy=new Venue();
		     dummy.setVenueType(0);
		     dummy.setVenueTypeName("All Locations");
		     dummy.setVenueName("All Locations");
		     dummy.setName("All Locations");
		     dummy.setVenue(0);
		     dummy.setVenueId(0);
		     dummy.setModuleId(0);
		     dummy.setIndex(venueslist.get(0).getIndex());
		     venuesListTemp.add(0, dummy);
		     // Starts at 0, so the All Locations entry (module 0) gets no header.
		     int lastModuleId=0;
		     // a header copy with venue 0 is inserted before the first venue of each module
		     for(int i=0;i<venuesListTemp.size();i++){
		    	 Venue venue=venuesListTemp.get(i);
		    	 if((lastModuleId!=venue.getModuleId())){
		    		 if(venue.getVenue()!=0){
				   		TypeToken<Venue> tokenvenue = new TypeToken<Venue>() {};
				   		// The Gson round trip makes an independent copy, so setting venue 0 on it
				   		// leaves the original entry unchanged.
				   		Venue venueCpy = gson.fromJson(gson.toJson(venue), tokenvenue.getType());
				   		venueCpy.setVenue(0);		 
				   		// Inserting at i shifts the original to i+1, where its module equals
				   		// lastModuleId, so it gets no second header. A venue that is already 0
				   		// gets no header either.
				   		venuesListTemp.add(i, venueCpy);
		    		}		
			    }
		    	 lastModuleId=venue.getModuleId();
		     } 
		     this.venues = venuesListTemp;
	  }	
   }

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports null whenever the dialog pauses, including after a dismiss or cancel, so the
		// callback has to accept null.
		if(getCallback()!=null){
			getCallback().onItemClicked(null);
		}
	}
}
