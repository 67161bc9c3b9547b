/*
 * Lists ReservationTeeTimeExtended entries parsed from a JSON array string in the arguments, and
 * returns the row the user taps. onCreate deserializes the list, onCreateView inflates the layout
 * and fills the annotated fields through ButterKnife, and onViewCreated attaches an adapter,
 * installs the row listener and themes the dividers. A tap leaves only the chosen entry marked
 * selected, stores its position, closes the dialog and passes the entry to the
 * OnItemClickCallback, if one is set. The adapter shows the same list that handleList changes in
 * place.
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
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.viewbinders.AddLastPlayersBinderExtended;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Class TeeTimeLastReservationsDialog.
 */
@Instrumented
public class TeeTimeLastReservationsDialog extends BaseDialog implements View.OnClickListener {


    /**
     * The Constant KEY_PLAYERS_LIST.
     */
    public static final String KEY_PLAYERS_LIST = "key_players_list";
    /**
     * Title view bound by ButterKnife from the inflated layout.
     */
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * The list players.
     */
    @BindView(R.id.listPlayers)
    ScrollListenerListView listPlayers;
    /**
     * Header container bound from the same layout by ButterKnife.
     */
    @BindView(R.id.linH2Bg)
    LinearLayout linH2Bg;
    /**
     * The list reservation tee time.
     */
    private ArrayList<ReservationTeeTimeExtended> listReservationTeeTime;

    /**
     * The adapter.
     */
    private ArrayListAdapter<ReservationTeeTimeExtended> adapter;

    /**
     * The callback.
     */
    private OnItemClickCallback callback;

    /**
     * The view.
     */
    View view;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // The title-less window feature must be requested before the content view exists, so it
        // comes before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_tee_time_last_player, container, false);
        // Binding fills listPlayers and the other annotated fields; code that runs later in
        // onViewCreated depends on this having happened.
        ButterKnife.bind(this, view);
        return view;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String listStr = getArguments().getString(KEY_PLAYERS_LIST);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson creates
        // ReservationTeeTimeExtended objects for each array item.
        Type type = new TypeToken<ArrayList<ReservationTeeTimeExtended>>() {
        }.getType();
        // The wrapper returns Object, so the result is cast. A null argument string gives a null
        // list, because Gson returns null for null input.
        setListReservationTeeTime((ArrayList<ReservationTeeTimeExtended>) GsonInstrumentation.fromJson(gson, listStr, type));
    }


    /**
     * Inits the views.
     */
    private void initViews() {
        // The adapter is built on the list instance itself, not a copy of it, with a binder that
        // receives this dialog as its click listener.
        adapter = new ArrayListAdapter<ReservationTeeTimeExtended>(getActivity(), getListReservationTeeTime(), new AddLastPlayersBinderExtended(getActivity(), this));
        listPlayers.setAdapter(adapter);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onViewCreated(android.view.View,
     * android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built before the listener is installed; the listener reads the adapter
        // field when a row is tapped.
        initViews();
        setEventListeners();
        applyTheme();
    }

    /**
     * Sets the event listeners.
     */
    private void setEventListeners() {
        listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReservationTeeTimeExtended reservationTeeTime = adapter.getItem(position);
                // The entry records its row index, so a tap on the first row stores 0, for the
                // receiver to use.
                reservationTeeTime.setSelectedIndex(position);
                // The selection is updated first, so the entry given to the callback already
                // carries selected = true.
                handleList(reservationTeeTime);
                // The dialog closes before the callback runs. If no callback is set, the tap only
                // dismisses the dialog.
                dismiss();
                if (getCallback() != null) {
                    getCallback().onItemClicked(reservationTeeTime);
                }
            }
        });
    }

    /**
     * Handle list.
     *
     * @param reservationTeeTime the reservation tee time
     */
    private void handleList(ReservationTeeTimeExtended reservationTeeTime) {
        // Every entry is unselected before the tapped one is marked, so exactly one entry ends up
        // selected after each tap.
        for (ReservationTeeTimeExtended filteredObject : listReservationTeeTime) {
            filteredObject.setSelected(false);
        }
        reservationTeeTime.setSelected(true);
        // Asks the adapter to rebind the rows so the changed flags become visible.
        adapter.notifyDataSetChanged();
    }


    /**
     * Apply theme.
     */
    private void applyTheme() {

        // Only the divider colour is themed here; the title and header keep the colours from the
        // layout.
        BaseApplication.themeManager.applyListDividerColor(listPlayers);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Gets the list reservation tee time.
     *
     * @return the list reservation tee time
     */
    public ArrayList<ReservationTeeTimeExtended> getListReservationTeeTime() {
        return listReservationTeeTime;
    }

    /**
     * Sets the list reservation tee time.
     *
     * @param listReservationTeeTime the new list reservation tee time
     */
    public void setListReservationTeeTime(
            ArrayList<ReservationTeeTimeExtended> listReservationTeeTime) {
        this.listReservationTeeTime = listReservationTeeTime;
    }


    /**
     * Row taps are handled by the AdapterView listener from setEventListeners instead of this
     * method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Gets the callback.
     *
     * @return the callback
     */
    public OnItemClickCallback getCallback() {
        return callback;
    }

    /**
     * Sets the callback.
     *
     * @param callback the new callback
     */
    public void setCallback(OnItemClickCallback callback) {
        // Needed before the user taps a row if the caller wants the chosen entry back.
        this.callback = callback;
    }


}
