/*
 * Lists ReservationTeeTime entries that arrive as a JSON array string in the arguments, and lets
 * the user pick one. onCreate parses the list, onCreateView inflates the layout and binds the
 * annotated views, and onViewCreated builds the adapter, installs the item listener and applies
 * theme styles. A tap clears every entry's selected flag, marks the tapped one and records its row
 * position, dismisses the dialog, then passes the entry to the OnItemClickCallback. The adapter
 * and handleList share the same list instance, so selection changes made in place show up after
 * notifyDataSetChanged.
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
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dialogs.abstracts.BaseDialog;
import com.normevo.greyocc.viewbinders.AddLastPlayersBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Class TeeTimeDialog.
 */
@Deprecated
@Instrumented
public class TeeTimeDialog extends BaseDialog implements View.OnClickListener {


    /**
     * The Constant KEY_PLAYERS_LIST.
     */
    public static final String KEY_PLAYERS_LIST = "key_players_list";
    /**
     * The txt title.
     */
    @BindView(R.id.txtTitle)
    AnyTextView txtTitle;


    /**
     * The list players.
     */
    @BindView(R.id.listPlayers)
    ScrollListenerListView listPlayers;
    /**
     * Header container bound by ButterKnife; initViews gives it the theme's background colour.
     */
    @BindView(R.id.linH2Bg)
    LinearLayout linH2Bg;
    /**
     * The list reservation tee time.
     */
    private ArrayList<ReservationTeeTime> listReservationTeeTime;

    /**
     * The adapter.
     */
    private ArrayListAdapter<ReservationTeeTime> adapter;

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
        // No-title must be requested before the inflated view becomes the window content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_tee_time_last_player, container, false);
        // ButterKnife fills the @BindView fields from this view; until then they are null, so
        // initViews and applyTheme rely on onCreateView having run first.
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
        // The anonymous TypeToken subclass keeps the full generic type
        // ArrayList<ReservationTeeTime>, so Gson builds ReservationTeeTime objects rather than
        // generic maps for the elements.
        Type type = new TypeToken<ArrayList<ReservationTeeTime>>() {
        }.getType();
        // The instrumentation wrapper returns the parsed value as Object, hence the cast. If the
        // KEY_PLAYERS_LIST string is absent (null), Gson returns null and the list field is null.
        setListReservationTeeTime((ArrayList<ReservationTeeTime>) GsonInstrumentation.fromJson(gson, listStr, type));
    }


    /**
     * Inits the views.
     */
    private void initViews() {
        // The adapter is given the list instance itself, so flags changed in handleList appear
        // once the adapter is notified. The binder receives this dialog as its click listener.
        adapter = new ArrayListAdapter<>(getActivity(), getListReservationTeeTime(), new AddLastPlayersBinder(getActivity(), this));
        listPlayers.setAdapter(adapter);
        BaseApplication.themeManager.applyBackgroundColor(linH2Bg);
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
        // Views are bound by now, so the adapter, listener and theme calls can use the bound
        // fields.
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
                ReservationTeeTime reservationTeeTime = adapter.getItem(position);
                // The row position is stored on the entry so the receiver knows which row was
                // chosen; tapping the third row, for example, stores 2.
                reservationTeeTime.setSelectedIndex(position);
                // Selection flags are updated before dismissing, so the entry passed to the
                // callback already has its flag set.
                handleList(reservationTeeTime);
                dismiss();
                // The callback runs after dismiss(); with no callback set, a tap only closes the
                // dialog.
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
    private void handleList(ReservationTeeTime reservationTeeTime) {
        // Clearing every entry first keeps at most one entry selected. For example, if row 0 was
        // selected and row 2 is tapped, row 0 is cleared here and row 2 is set just below.
        for (ReservationTeeTime filteredObject : listReservationTeeTime) {
            filteredObject.setSelected(false);
        }
        reservationTeeTime.setSelected(true);
        // Redraws the rows so they reflect the new flags taken from the shared list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Apply theme.
     */
    private void applyTheme() {
        // The title gets the H2 text style and the primary colour, and the list dividers get the
        // theme's divider colour.
        BaseApplication.themeManager.applyH2TextStyle(txtTitle);
        BaseApplication.themeManager.applyPrimaryColor(txtTitle);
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
    public ArrayList<ReservationTeeTime> getListReservationTeeTime() {
        return listReservationTeeTime;
    }

    /**
     * Sets the list reservation tee time.
     *
     * @param listReservationTeeTime the new list reservation tee time
     */
    public void setListReservationTeeTime(
            ArrayList<ReservationTeeTime> listReservationTeeTime) {
        this.listReservationTeeTime = listReservationTeeTime;
    }


    /**
     * Rows respond through the item listener installed in setEventListeners, not through this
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
        // Set this before the user taps a row, or the selection is not reported.
        this.callback = callback;
    }


}
