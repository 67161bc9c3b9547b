/*
 * Lets the user pick one integer from a list passed as JSON and reports it through
 * OnItemClickCallback. onCreate parses the KEY_PLAYERS_LIST argument, and onViewCreated builds the
 * list adapter, sets the title and attaches the tap listener. A tap closes the dialog and sends
 * the chosen value.
 */
package com.normevo.greyocc.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.viewbinders.ConsectiveSlotsBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Instrumented
public class ConsectiveSlotsDialog extends BaseDialog implements View.OnClickListener{

	View view;
	private OnItemClickCallback callback;
	@BindView(R.id.listPlayers)
	ScrollListenerListView listPlayers;
	/**
	 * Argument key holding a JSON array of integers, such as [1,2,3]; each integer becomes one
	 * row.
	 */
	public static final String KEY_PLAYERS_LIST="key_players_list";
	private ArrayList<Integer> listinteger;
	private ArrayListAdapter<Integer> adapter;
	@BindView(R.id.txtTitle)
	TextView txtTitle;
	@BindView(R.id.linH2Bg)
	LinearLayout linH2Bg;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setCancelable(true);
		// Must run before the dialog gets its content view, because window features cannot be
		// requested after that.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.dialog_tee_time_last_player, container,false);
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
		// getArguments() must be non-null here. A missing key gives a null string, which Gson
		// turns into a null list.
		String listInStr=getArguments().getString(KEY_PLAYERS_LIST);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
		ArrayList<Integer> set = gson.fromJson(listInStr, type);
		setListinteger(set);
	}

	@Override
	public void onClick(View v) {

	}

	private void initViews() {
	       adapter = new ArrayListAdapter<Integer>(getActivity(), getListinteger(), new ConsectiveSlotsBinder(getActivity(),this));
		   listPlayers.setAdapter(adapter);
		   txtTitle.setText("Please Select the number of Tee Times");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		setEventListeners();
		applyTheme();
	}

	private void setEventListeners() {
		listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Rows hold the boxed integers from the argument list, so the item is cast back to
				// Integer. For example, a tap on the second row of [1,2,3] yields 2.
				Integer playerId=(Integer) adapter.getItem(position);
				// Dismissal is requested before the value is reported. No null is sent when the
				// dialog closes, unlike in ClubActivityLocationsDialog.
				dismiss();
				if(getCallback()!=null){
					getCallback().onItemClicked(playerId);
				}
			}
		});
		
	}

	public ArrayList<Integer> getListinteger() {
		return listinteger;
	}

	public void setListinteger(ArrayList<Integer> listinteger) {
		this.listinteger = listinteger;
	}

	public OnItemClickCallback getCallback() {
		return callback;
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	private void applyTheme() {
	}
}
