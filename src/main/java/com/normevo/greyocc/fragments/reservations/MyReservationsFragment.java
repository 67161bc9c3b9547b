/*
 * Lists the member's reservations or tee-time lottery requests, grouped under member names, in one
 * list that two tab labels switch between. onCreate builds the ConciergeManager and onViewCreated
 * sets up the adapter before the first fetch. Every fetch replaces reservationGroups, and showTab
 * flattens those groups into rows for selectedTab, so switching tabs re-renders without fetching
 * again. A row's Cancel button goes through onClick to a confirmation dialog, then to the cancel
 * request, and a successful cancel triggers a full reload.
 */
package com.normevo.greyocc.fragments.reservations;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.abstracts.ArrayListAdapter;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.ScrollListenerListView;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.concierge.ConciergeManager;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.concierge.ConciergeReservationsNew;
import com.normevo.greyocc.viewbinders.abstracts.ViewBinder;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The member's reservations of every module (and those of the family the server groups with
 * them), and in the second tab their tee-time lottery requests. A reservation the server allows
 * to be cancelled carries a Cancel button, which asks first and cancels through
 * ConciergeManager.cancelReservation.
 */
public class MyReservationsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These values are only stored in selectedTab and compared for equality.
     */
    private static final int TAB_RESERVATIONS = 0;
    private static final int TAB_LOTTERY_REQUESTS = 1;

    @BindView(R.id.listMyReservations)
    ScrollListenerListView listMyReservations;
    @BindView(R.id.txtEmptyView)
    TextView txtEmptyView;
    @BindView(R.id.txtMyReservations)
    TextView txtMyReservations;
    @BindView(R.id.txtMyLotteryRequests)
    TextView txtMyLotteryRequests;
    @BindView(R.id.linTabRoot)
    LinearLayout linTabRoot;
    @BindView(R.id.wholeView)
    LinearLayout wholeView;

    private ConciergeManager conciergeManager;
    private ArrayListAdapter<Object> adapter;
    /**
     * Holds the last fetched groups and is replaced whole on every load; until the first response
     * it is empty, so showTab would list nothing.
     */
    private ArrayList<ConciergeReservationsNew> reservationGroups = new ArrayList<>();
    /**
     * Kept across reloads, so the refresh after a cancellation stays on the tab the user was
     * viewing.
     */
    private int selectedTab = TAB_RESERVATIONS;

    public static BaseFragment newInstance() {
        return new MyReservationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conciergeManager = new ConciergeManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_reservations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadReservations, because the fetch callback's showTab
        // clears it and fills it.
        adapter = new ArrayListAdapter<>(getActivity(), new ArrayList<Object>(), new ReservationBinder());
        listMyReservations.setAdapter(adapter);
        // A null message means a successful first load shows no dialog.
        loadReservations(null);
    }

    @Override
    protected void setEventListeners() {
        txtMyReservations.setOnClickListener(this);
        txtMyLotteryRequests.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryFontColor(txtMyReservations);
        themeManager.applyPrimaryFontColor(txtMyLotteryRequests);
        themeManager.applyPrimaryFontColor(txtEmptyView);
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.hideNotificationIcon();
        customTopBar.setTitle(getMainActivity().getTitleText());
    }

    /** Loads both tabs' rows; a message given (a cancellation's) is shown once the list is fresh. */
    private void loadReservations(final String message) {
        showLoader();
        conciergeManager.getConciergeReservationsNew(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // The loader is hidden first, but views are left alone if the fragment was
                // detached while the request was pending.
                if (!isAdded()) {
                    return;
                }
                // An invalid or empty response becomes an empty list, so the tab shows its empty
                // text instead of stale rows. The cast assumes the response holds a list of
                // groups.
                reservationGroups = response.isValid() && response.getResponse() != null
                        ? (ArrayList<ConciergeReservationsNew>) response.getResponse() : new ArrayList<ConciergeReservationsNew>();
                showTab(selectedTab);
                // An error message wins over the passed one. After a valid response the
                // cancellation message appears only now, on top of the refreshed list.
                if (!response.isValid()) {
                    showInfoDialog(response.getResponseMessage());
                } else if (message != null) {
                    showInfoDialog(message);
                }
            }
        });
    }

    /** Fills the list with the tab's rows: each member's name, then their reservations or lottery requests. */
    private void showTab(int tab) {
        selectedTab = tab;
        txtMyReservations.setSelected(tab == TAB_RESERVATIONS);
        txtMyLotteryRequests.setSelected(tab == TAB_LOTTERY_REQUESTS);
        // The unselected label is dimmed to half opacity as well as being unselected.
        txtMyReservations.setAlpha(tab == TAB_RESERVATIONS ? 1f : 0.5f);
        txtMyLotteryRequests.setAlpha(tab == TAB_LOTTERY_REQUESTS ? 1f : 0.5f);
        ArrayList<Object> rows = new ArrayList<>();
        for (ConciergeReservationsNew group : reservationGroups) {
            // A group with nothing for this tab adds no rows at all, not even its name header.
            ArrayList<?> items = tab == TAB_RESERVATIONS ? group.getReservations() : group.getLotteryRequests();
            if (items == null || items.isEmpty()) {
                continue;
            }
            // Reservations and lottery requests each carry their own name. With no name, the
            // group's items are appended without a header.
            String name = tab == TAB_RESERVATIONS ? group.getMemberInfo() : group.getMemberInfoLottery();
            if (name != null && !name.isEmpty()) {
                // Headers are ConciergeReservation objects flagged as sections, so the binder must
                // test isSection before treating an item as a reservation.
                ConciergeReservation section = new ConciergeReservation();
                section.setSection(true);
                section.setSectionName(name);
                rows.add(section);
            }
            for (Object item : items) {
                // This changes the shared object stored in reservationGroups, so the item stays
                // non-cancellable on later renders. Example: group A (two reservations, named) and
                // a view-only group B (one reservation) give rows A header, r1, r2, B header, r3,
                // with r3's Cancel hidden.
                if (group.isViewOnly() && item instanceof ConciergeReservation) {
                    ((ConciergeReservation) item).setAllowCancelReservation(false);
                }
                rows.add(item);
            }
        }
        // Clearing before adding replaces the rows entirely, so switching tabs never mixes the two
        // kinds of item.
        adapter.clearList();
        adapter.addAll(rows);
        txtEmptyView.setText(tab == TAB_RESERVATIONS ? "You have no upcoming reservations." : "You have no lottery requests.");
        // Exactly one of the empty text and the list is visible, decided by whether any rows were
        // built.
        txtEmptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listMyReservations.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void confirmCancel(final ConciergeReservation reservation) {
        // The dialog's text is the server-provided cancellation message with a question mark
        // added. The callback's object is cast to Boolean, and only true goes on to cancel.
        getMainActivity().showDialog(reservation.getCancellationMessage() + "?", "Yes", "No", new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                if ((Boolean) object) {
                    showLoader();
                    conciergeManager.cancelReservation(reservation, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (!isAdded()) {
                                return;
                            }
                            if (response.isValid()) {
                                // On success the list is fetched again, and the server's message
                                // is passed along so it appears after the refresh rather than
                                // before it.
                                loadReservations(response.getResponseMessage());
                            } else {
                                showInfoDialog(response.getResponseMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves both tab labels and every row's Cancel button. A button finds its
        // reservation through the tag set in bindView.
        switch (view.getId()) {
            case R.id.txtMyReservations:
                showTab(TAB_RESERVATIONS);
                break;
            case R.id.txtMyLotteryRequests:
                showTab(TAB_LOTTERY_REQUESTS);
                break;
            // The button's tag is cast to ConciergeReservation, so only tags set by bindView may
            // reach this case.
            case R.id.btnCancelReservation:
                confirmCancel((ConciergeReservation) view.getTag());
                break;
        }
    }

    /** A row: a member's name, a reservation, or a lottery request with its requested times. */
    private class ReservationBinder extends ViewBinder<Object> {

        /**
         * The same row layout serves headers, reservations and lottery requests, and bindView
         * changes which parts show.
         */
        ReservationBinder() {
            super(R.layout.list_item_my_reservation);
        }

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void bindView(Object item, int position, int viewType, View view, Activity activity) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Rows are reused, so the button is hidden and the date shown again on every bind, and
            // a recycled row does not keep the previous item's state.
            holder.btnCancelReservation.setVisibility(View.GONE);
            holder.txtReservationDate.setVisibility(View.VISIBLE);
            if (item instanceof ConciergeReservation && ((ConciergeReservation) item).isSection()) {
                holder.txtReservationTitle.setText(((ConciergeReservation) item).getSectionName());
                themeManager.applyBoldStyle(holder.txtReservationTitle);
                // A header shows only the name: the date is hidden and the detail is cleared.
                holder.txtReservationDate.setVisibility(View.GONE);
                holder.txtReservationDetail.setText("");
            } else if (item instanceof ConciergeReservation) {
                ConciergeReservation reservation = (ConciergeReservation) item;
                holder.txtReservationTitle.setText(reservation.getActivityName());
                // The time part is built like this: time "10:00" with end "11:00" gives date + "
                // 10:00 - 11:00", an empty or null end gives date + " 10:00", and a null time
                // gives the date alone, whatever the end.
                String time = reservation.getTime() == null ? "" : " " + reservation.getTime()
                        + (reservation.getEndTime() == null || reservation.getEndTime().isEmpty() ? "" : " - " + reservation.getEndTime());
                holder.txtReservationDate.setText(reservation.getDate() + time);
                holder.txtReservationDetail.setText(reservation.getDisplayMessage());
                // The button appears only for cancellable reservations, and its tag and listener
                // are reset on each bind, so a reused button points at the current reservation.
                if (reservation.isAllowCancelReservation()) {
                    holder.btnCancelReservation.setVisibility(View.VISIBLE);
                    holder.btnCancelReservation.setTag(reservation);
                    holder.btnCancelReservation.setOnClickListener(MyReservationsFragment.this);
                }
            } else if (item instanceof LotteryReservationTeeTimeExtended) {
                LotteryReservationTeeTimeExtended lottery = (LotteryReservationTeeTimeExtended) item;
                holder.txtReservationTitle.setText(lottery.getDisplayMessage());
                holder.txtReservationDate.setText(lottery.getReservationDate());
                // The requested windows are joined with commas, each as "start - end", e.g. "7:00
                // - 8:00, 9:00 - 10:00". A null list leaves the detail empty.
                StringBuilder times = new StringBuilder();
                if (lottery.getTimes() != null) {
                    for (LotteryReservationTime time : lottery.getTimes()) {
                        times.append(times.length() > 0 ? ", " : "").append(time.getRequestStartTime())
                                .append(" - ").append(time.getRequestEndTime());
                    }
                }
                holder.txtReservationDetail.setText(times.toString());
            }
        }
    }

    /**
     * Looks up the row's four views once per inflated row, so binding does not search the layout
     * again.
     */
    private static class ViewHolder extends ViewBinder.BaseViewHolder {
        final TextView txtReservationTitle;
        final TextView txtReservationDate;
        final TextView txtReservationDetail;
        final Button btnCancelReservation;

        ViewHolder(View view) {
            txtReservationTitle = view.findViewById(R.id.txtReservationTitle);
            txtReservationDate = view.findViewById(R.id.txtReservationDate);
            txtReservationDetail = view.findViewById(R.id.txtReservationDetail);
            btnCancelReservation = view.findViewById(R.id.btnCancelReservation);
        }
    }
}
