package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.model.event.Message;

import java.util.ArrayList;

/**
 * Tee time handling for multiple reservations: checking member rules,
 * requesting lotteries, and simple state accessors.
 */
@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private static final String EMPTY_GUEST = "";
    private static final String EMPTY_TBD = "TBD";

    /**
     * Fixed at construction. It switches minimum rules to message-only and adds the reservation id
     * to criteria requests.
     */
    private final boolean editReservation;
    private final TeeTimeVOps vOps;
    private final Context context;
    private TeeTimeManager teeTimeManager;
    private boolean lotteryReservation;

    private int selectedHoles;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private MultiReservationViewable multiReservationViewable;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    /**
     * This holds a golfer count, while the pickers are passed this value minus one.
     */
    private int selectedPlayerIndex;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private ArrayList<Integer> invitations;
    private int minimumPlayers;
    private int maxPlayers;
    private boolean buddyEnabled;
    private String reservationNote;
    private String defaultResourceLable;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private String selectedEarliestTime;
    private String selectedLatestTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    private int defaultNoOfPlayers;
    private boolean ignoreWarning;
    private TeeSlot teeSlot;

    @Override
    public void getTeeSlotCriteria(final ArrayList<ReservationTeeTimeExtended> reservationTeeTimesLocal) {
        try {
            // A null or empty list makes no request and shows no loader.
            if (reservationTeeTimesLocal != null && !reservationTeeTimesLocal.isEmpty()) {
                final ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimesLocal) {
                    times.add(reservationTeeTimeExtended.getTime());
                }
                // One criteria request carries every reservation time, in list order. That order
                // is what later pairs each returned property with its reservation.
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), times);
                // The reservation id is sent only in edit mode, and only when a reservation is
                // set.
                if (editReservation && getReservation() != null) {
                    teeSlotPropertyCriteria.setReservationId(getReservation().getReservationId());
                }
                vOps.showLoaders();
                teeTimeManager.getTeeSlotCriteria(teeSlotPropertyCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The loader is hidden for every response, valid or not.
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            // The stored properties are replaced only by a valid response. A null
                            // payload skips rule handling entirely.
                            teeSlotProperties = (ArrayList<TeeSlotProperty>) response.getResponse();
                            if (teeSlotProperties != null) {
                                manageMemberRules(teeSlotProperties);
                            }
                        }
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void manageMemberRules(final ArrayList<TeeSlotProperty> teeSlotProperties) {
        try {
            try {

                // Rules are matched to reservations by position, so this block runs only when
                // there is exactly one property per reservation time. Otherwise the index lookups
                // below could point at the wrong reservation's rule.
                if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        // Only rows of type 1 carry a golfer count that the member rules apply to.
                        // Other row types are left untouched.
                        if (multiReservationViewable.getType() == 1) {
                            if (teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMaxPlayers() > 0) {
                                int maxNo = teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMaxPlayers();
                                // A maximum rule can only narrow the current limit. A rule above
                                // maxPlayers, or zero, leaves the limits as they are.
                                if (maxNo > 0 && maxNo <= maxPlayers) {
                                    //in case if selected index is greater than the given limit
                                    //we need to replace it to given limit so user can proceed
                                    defaultNoOfPlayers = maxNo;
                                    maxPlayers = maxNo;
                                    // Clamp the selection to the new limit and re-select.
                                    // onSelectGolfer takes a zero-based index, e.g. maxNo 3 with
                                    // selection 4 gives selection 3 and golfer index 2.
                                    if (selectedPlayerIndex >= maxNo) {
                                        selectedPlayerIndex = maxNo;
                                        multiReservationViewable.setSelectedIndex(selectedPlayerIndex);
                                        onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
                                    }
                                    // The default golfer picker follows the first reservation
                                    // only.
                                    if (multiReservationViewable.getReservationIndex() == 0) {
                                        vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                    }
                                }
                            } else {
                                // With no maximum rule, the limit falls back to the number of
                                // player slots already on this reservation.
                                ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(multiReservationViewable.getReservationIndex());
                                maxPlayers = reservationTeeTime.getPlayers().size();
                                multiReservationViewable.setMaxPlayer(maxPlayers);
                                multiReservationViewable.setFreeSlots(teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getFreePlayers());
                                if (selectedPlayerIndex > maxPlayers) {
                                    multiReservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
                                    vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                }
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs in its own try so caddy flags are still applied when the maximum-rule pass
            // above throws.
            try {
                if (teeSlotProperties != null) {
                    this.teeSlotProperties = teeSlotProperties;
                    if (reservationTeeTimes != null) {
                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                            ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(i);
                            if (reservationTeeTime != null && reservationTeeTime.getPlayers() != null) {
                                for (PlayerTeeTime playerTeeTime : reservationTeeTime.getPlayers()) {
                                    // Caddy permission is taken from the property at the same
                                    // position as the reservation, so the properties list must be
                                    // at least as long as reservationTeeTimes.
                                    playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow());
                                }
                            }
                        }

                        vOps.refreshGolfers();
                    }
                }
                try {
                    // This runs after the maximum pass on purpose, because minNo is checked
                    // against maxPlayers as that pass left it. Swapping the two passes would test
                    // minimums against an unclamped limit.
                    if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                        for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                            if (multiReservationViewable.getType() == 1 && teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                                int minNo = teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getMinPlayers();
                                // A minimum above the current maximum can't be met, so it is
                                // ignored.
                                if (minNo > 0 && minNo <= maxPlayers) {
                                    minimumPlayers = minNo;
                                    // New reservations are raised to the minimum and the picker is
                                    // re-selected. Selection 2 with minimum 3 becomes selection 3,
                                    // golfer index 2.
                                    if (selectedPlayerIndex <= minNo) {
                                        if (!editReservation) {
                                            multiReservationViewable.setMinPlayer(minNo);
                                            selectedPlayerIndex = minNo;
                                            vOps.showMemberMinimumRule(selectedPlayerIndex);
                                            multiReservationViewable.setFreeSlots(teeSlotProperties.get(multiReservationViewable.getReservationIndex()).getFreePlayers());
                                            // The row stores a zero-based index here, while
                                            // selectedPlayerIndex itself stays a count.
                                            multiReservationViewable.setSelectedIndex(selectedPlayerIndex - 1);
                                            onSelectGolfer(multiReservationViewable, selectedPlayerIndex - 1);
                                            if (multiReservationViewable.getReservationIndex() == 0) {
                                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                            }
                                        } else {
                                            //when editing, the minimum rule is only shown to the user
                                            vOps.showMemberMinimumRule(minNo);
                                        }

                                    } else {
                                        // When the selection already exceeds the minimum, the rule
                                        // is only shown.
                                        vOps.showMemberMinimumRule(minNo);
                                    }
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onMemberReceived(MemberSearchHolder memberSearchHolder) {

    }

    @Override
    public void hidePickers() {
    }

    @Override
    public void onMemberRemoved(MemberSearchHolder object) {
        new RuntimeException("Jim I m dead, Can't run this code");
    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        new RuntimeException("Jim I m dead, Can't run this code");
    }

    @Override
    public void setGuests(ArrayList<MemberBuddy> memberGuests) {
        new RuntimeException("Jim I m dead, Can't run this code");

    }

    @Override
    public void setMembersLoaded(boolean membersLoaded) {

    }

    /**
     * Hides every visible player whose name matches the label, ignoring case. Players marked to be
     * decided are never hidden here.
     */
    private void removeUnSelectedPlayers(String displayLabel) {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(displayLabel) && !playerTeeTime.isToBeDecided()) {
                    playerTeeTime.setHidden(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when any visible player that is not marked to be decided has a display name equal to
     * EMPTY_GUEST, ignoring case. A failure while scanning counts as false.
     */
    private boolean checkForEmptyGuest() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(EMPTY_GUEST) && !playerTeeTime.isToBeDecided()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * This sends all lottery rows in one request. When the server returns a warning, the user can
     * confirm it, and this method is then run again with warnings ignored.
     */
    private void onRequestLottery() {
        try {
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendeds = new ArrayList<>();
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    // Only rows flagged as lottery rows that also hold a lottery request are sent.
                    // Any other row is skipped.
                    if (multiReservationViewable.isLotteryReservation() && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        lotteryReservationTeeTimeExtendeds.add(multiReservationViewable.getLotteryReservationTeeTimeExtended());
                        TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex());
                        // The lottery id comes from the first tee of the slot at this
                        // reservation's position.
                        TeeSlot teeSlot = (TeeSlot) timeSlotTeeTime.getTees().get(0);

                        multiReservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());

                        // When earliest and latest times are allowed, the slot's own time is added
                        // as a single entry whose start and end are equal.
                        if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() && timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex()) != null) {
                            LotteryReservationTime lotteryReservationTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().add(lotteryReservationTime);
                        }
                    }
                }
                // Without earliest/latest times, each request must carry at least its lottery's
                // mandatory number of alternate times. alternateLotteryTimes is read in the same
                // order the requests were collected.
                if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    int index = 0;
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                        // With 2 mandatory alternates and only 1 time entered, a message is shown
                        // and nothing is sent.
                        if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes() != null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(index).getMandatoryNumberOfAlternateTimes()) {
                            vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                            return;
                        }
                        index++;
                    }

                }
                vOps.showLoaders();
                // ignoreWarning is set only by the "Yes" answer to a warning. Once set it stays
                // true, so every later request from this instance also ignores warnings.
                if (ignoreWarning) {
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                        lotteryReservationTeeTimeExtended.setIgnoreWarning(true);
                    }
                }

                teeTimeManager.requestLotteries(lotteryReservationTeeTimeExtendeds, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            // Code "20" carries a list of messages; the first one is shown and
                            // then the screen closes.
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                vOps.showInformationDialogWithSingleButton(message.get(0).getMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        vOps.navigateBack();
                                    }
                                });
                            } else {
                                // Code "10" is the warning path. The outcome depends on the first
                                // message's type.
                                if (response.getResponseCode().equalsIgnoreCase("10")) {
                                    final ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                    if (message != null) {
                                        // Message type 2 is shown as final information and the
                                        // screen closes, with no retry offered.
                                        if (message.get(0).getMessageType() == 2) {
                                            vOps.showInformationDialogWithSingleButton(message.get(0).getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    vOps.navigateBack();
                                                }
                                            });
                                        } else {
                                            // Sub-messages are joined with a newline after each
                                            // one, so "A" and "B" show as "A\nB\n". With none, the
                                            // response message is shown instead.
                                            String displayMessage = response.getResponseMessage();
                                            if (message.get(0).getMessages() != null && !message.get(0).getMessages().isEmpty()) {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (String singleMessage : message.get(0).getMessages()) {
                                                    stringBuilder.append(singleMessage).append("\n");
                                                }
                                                displayMessage = stringBuilder.toString();
                                            }

                                            // "Yes" re-sends the whole request with warnings
                                            // ignored. "No" does nothing and stays on the screen.
                                            vOps.showInfoDialogWithCallBack("", displayMessage, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    ignoreWarning = true;
                                                    onRequestLottery();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {

                                                }
                                            }, null);
                                        }
                                    }
                                } else {
                                    // Any other valid code shows its message and closes the
                                    // screen.
                                    vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }
                            }
                        } else {
                            // An invalid response only shows its message, and the screen stays
                            // open.
                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when any visible player's name equals "TBD", ignoring case. Unlike the guest check,
     * this one does not look at the to-be-decided flag.
     */
    private boolean checkEmptyTbd() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(EMPTY_TBD)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    private boolean checkForMinimumPlayerForLastReservations(final ArrayList<PlayerTeeTime> players) {
        // True when no minimum is set (zero or below), or when the list has no more players than
        // the minimum.
        return minimumPlayers <= 0 || (players.size() <= minimumPlayers);
    }

    public String getDefaultResourceLable(){
        return defaultResourceLable;
    }

    public void setDefaultResourceLable(final String defaultResourceLable){
        this.defaultResourceLable = defaultResourceLable;
    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    public MultiReservationViewable getMultiReservationViewable() {
        return multiReservationViewable;
    }

    public void setMultiReservationViewable(final MultiReservationViewable multiReservationViewable) {
        this.multiReservationViewable = multiReservationViewable;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public String getSelectedEarliestTime() {
        return selectedEarliestTime;
    }

    public void setSelectedEarliestTime(final String selectedEarliestTime) {
        this.selectedEarliestTime = selectedEarliestTime;
    }

    public String getSelectedLatestTime() {
        return selectedLatestTime;
    }

    public void setSelectedLatestTime(final String selectedLatestTime) {
        this.selectedLatestTime = selectedLatestTime;
    }

    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }

    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<Integer> invitations){
        this.invitations = invitations;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }
}
