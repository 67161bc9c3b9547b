package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {


    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private LotteryReservationTeeTimeExtended reservationLottery;

    private TeeTimeManager teeTimeManager;
    private boolean hideLastReservations;

    private boolean syncFlag;
    private final TeeTimeVOpsExtended vOps;


    private void loadLastReservations() {
        teeTimeManager.loadLastThreeReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                try {
                    // An invalid response changes nothing: the play button is neither shown nor
                    // hidden.
                    if (response.isValid()) {
                        // The response is cast unchecked; a payload of another type fails here and
                        // is swallowed by the catch below, leaving the last-reservations state
                        // unchanged.
                        lastReservations = (ArrayList<ReservationTeeTimeExtended>) response.getResponse();
                        // A null or empty list is treated the same as having no history and hides
                        // the last-reservations UI.
                        if (lastReservations != null && !lastReservations.isEmpty()) {
                            setLastReservations(lastReservations);
                            showLastReservations();
                        } else {
                            doNotShowLastReservations();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void doNotShowLastReservations() {
        try {
            vOps.hideLastPlayButton();
            // This flag is set even when no golfer rows exist yet, so later-built rows can still
            // honour it.
            hideLastReservations = true;
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                boolean refreshRequired = false;
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    // type 1 rows are golfer rows
                    if (reservationViewable.getType() == 1) {
                        reservationViewable.setShowLastReservations(false);
                        refreshRequired = true;
                    }
                }
                // Golfers are refreshed only if at least one type 1 row was changed, avoiding a
                // redraw when the list holds no golfer rows.
                if (refreshRequired)
                    vOps.refreshGolfers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLastReservations() {
        try {
            // With no rows loaded yet, nothing is flagged and no refresh happens.
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        reservationViewable.setShowLastReservations(true);
                    }
                }
                // Unlike the hide path, this refreshes whenever the list is non-empty, even if no
                // type 1 row was found.
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LotteryReservationTeeTimeExtended getReservationLottery() {
        return reservationLottery;
    }

    public void setReservationLottery(LotteryReservationTeeTimeExtended reservationLottery) {
        this.reservationLottery = reservationLottery;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }
}
