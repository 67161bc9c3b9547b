package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSlotProperty;
import com.normevo.greyocc.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the multi-reservation tee time screen. It keeps one list of reservations and a
 * flat list of viewables: type 1 rows are reservation headers and type 2 rows are player rows.
 * Lottery timings, slot rules and member picks are applied to that list, and vOps is asked to
 * redraw.
 */
@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private TeeTimeManager teeTimeManager;
    private final TeeTimeVOpsExtended vOps;
    private final boolean editReservation;

    private int memberId;
    private ReservationTeeTimeExtended reservation;
    private Course course;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private MultiReservationViewable multiReservationViewableLottery;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    int time;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<String> selectedTimings;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private ResourceTeeTime defaultResource;
    private HashMap<Integer, ResourceTeeTime> playerCustomResources;
    private int maxPlayers;
    private int minimumPlayers;
    private int defaultNoOfPlayers;
    private int selectedPlayerIndex;
    private final Member member;
    private MultiReservationViewable multiReservationViewable;
    private ArrayList<PlayerTeeTime> playersToSend;
    private boolean lottery;

    @Override
    public void onLotteryTimingsReceived(Object object, boolean globalAdd) {
        try {
            if (!globalAdd) {
                // This is the single-reservation path. The timings replace only this reservation's
                // times and are stored under its reservation index, so other reservations keep
                // their own choices.
                if (multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    ArrayList<LotteryTimeModel> lotteryTimingsIn = (ArrayList<LotteryTimeModel>) object;
                    lotteryTimeModelHashMap.put(multiReservationViewableLottery.getReservationIndex(), lotteryTimingsIn);
                    multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();

                    ArrayList<LotteryReservationTime> lotteryReservationTimes;
                    lotteryReservationTimes = new ArrayList<>();
                    ArrayList<String> tempSelectedTimings = new ArrayList<>();
                    for (LotteryTimeModel model : lotteryTimingsIn) {
                        if (model.getTime() != null)
                            tempSelectedTimings.add(model.getTime());
                    }

                    if (tempSelectedTimings != null && !tempSelectedTimings.isEmpty()) {
                        int priority = 1;
                        for (String time : tempSelectedTimings) {
                            // Priority follows list order from 1 upwards, so the first picked time
                            // ranks highest. Start and end are both set to the same time.
                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                            priority++;
                        }
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                    }
                    vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                }

                return;
            }


            // This is the global path. Each reservation index gets its own copy of the list, so a
            // later per-reservation edit does not change the others' entry in the map. The copy is
            // shallow, so the models themselves are shared.
            lotteryTimings = (ArrayList<LotteryTimeModel>) object;
            selectedTimings.clear();
            for (int i = 0; i < reservationTeeTimes.size(); i++) {
                lotteryTimeModelHashMap.put(i, new ArrayList<>(lotteryTimings));
            }


            for (LotteryTimeModel model : lotteryTimings) {
                if (model.getTime() != null)
                    selectedTimings.add(model.getTime());
            }
            if (selectedTimings != null && !selectedTimings.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String singleLotteryTimings : selectedTimings) {
                    stringBuilder.append(singleLotteryTimings + ", ");
                }
                // Every time is followed by ", ". After trim only the trailing comma is left, and
                // the final substring removes it: "7:00, 7:10, " becomes "7:00, 7:10".
                String lotteryValues = stringBuilder.toString().trim();
                // Text longer than 50 characters is cut to 50 and gets " ...." appended. The final
                // one-character cut then leaves " ...".
                if (lotteryValues.length() > 50) {
                    lotteryValues = lotteryValues.substring(0, 50);
                    lotteryValues = lotteryValues + " ....";
                }
                vOps.showLotteryTimings(lotteryValues.substring(0, lotteryValues.length() - 1));
            }

            ArrayList<LotteryReservationTime> lotteryReservationTimes;
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                // Only reservation header rows (type 1) that already have a times list are
                // overwritten. If the selection is empty, the times are cleared and not replaced.
                if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null && reservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                    reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                    lotteryReservationTimes = new ArrayList<>();
                    if (selectedTimings != null && !selectedTimings.isEmpty()) {
                        int priority = 1;
                        for (String time : selectedTimings) {
                            lotteryReservationTimes.add(new LotteryReservationTime(time, time, priority));
                            priority++;
                        }
                        reservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                    }

                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateLotteryReservation() {
        try {
            if (getTeeTimeProperties().isMemberOrGuestMandatoryForLotteryRequest()) {
                if (checkForEmptyGuest()) {
                    vOps.showMessage("Please add all players");
                } else {
                    onRequestLottery();
                }
            } else {
                if (teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 3) {
                    if (checkForEmptyGuest()) {
                        onRequestLottery();
                    } else {
                        onRequestLottery();
                    }
                } else {
                    onRequestLottery();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleLinkGroup(boolean isChecked) {
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                        reservationViewable.getLotteryReservationTeeTimeExtended().setLinkGroups(isChecked);
                        // Any change to linking resets break-link permission, so the break-link
                        // choice has to be made again.
                        reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);

                        // Linking groups hides the per-reservation preferred-time panel. Unlinking
                        // shows it again only if the properties do not hide preferred times for
                        // lottery requests.
                        if (isChecked) {
                            reservationViewable.setShowLotteryPanel(false);
                        } else if (!teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                            reservationViewable.setShowLotteryPanel(true);
                        }
                    }
                    // Every row is refreshed, including player rows, not only the headers that
                    // changed.
                    vOps.refreshGolfersAt(reservationViewable.getParentIndex());

                }
                if (isChecked)
                    vOps.showBreakLink();
                else
                    vOps.hideBreakLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleBreakLink(boolean isChecked) {
        if (reservationViewables != null) {
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 1 && reservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                    // Only the flag is set here. Nothing is redrawn.
                    reservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(isChecked);
                }
            }
        }
    }

    @Override
    public void getTeeSlotCriteria(ArrayList<ReservationTeeTimeExtended> reservations) {
        try {
            if (reservations != null && !reservations.isEmpty()) {
                ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservations) {
                    times.add(reservationTeeTimeExtended.getTime());
                }
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), times);
                // When editing, the reservation id is sent with the criteria so the server can
                // tell which reservation the request is about.
                if (editReservation && getReservation() != null) {
                    teeSlotPropertyCriteria.setReservationId(getReservation().getReservationId());
                }
                vOps.showLoaders();
                teeTimeManager.getTeeSlotCriteria(teeSlotPropertyCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        // An invalid response leaves the previous slot properties and rules
                        // unchanged, though the loaders are still hidden.
                        if (response.isValid()) {
                            teeSlotProperties = (ArrayList<TeeSlotProperty>) response.getResponse();
                            if (teeSlotProperties != null) {
                                manageMemberRules(teeSlotProperties);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageMemberRules(ArrayList<TeeSlotProperty> teeSlotProperties) {
        try {
            // Slot properties are matched to reservations by position, so the rules apply only
            // when there is exactly one property per reservation.
            if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                int maxNo;
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if (teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers() > 0) {
                            maxNo = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers();
                            // A slot maximum can only lower the shared cap, never raise it. Since
                            // maxPlayers is shared across reservations, a lower limit on one
                            // reservation also caps every reservation checked after it.
                            if (maxNo > 0 && maxNo <= maxPlayers) {
                                defaultNoOfPlayers = maxNo;
                                maxPlayers = maxNo;

                                // The selected golfer count is clamped to the new maximum.
                                // onSelectGolfer gets the zero-based position, which is why one is
                                // subtracted.
                                if (selectedPlayerIndex >= maxNo) {
                                    selectedPlayerIndex = maxNo;
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                }
                                // Only the first reservation drives the default golfer count shown
                                // at the top.
                                if (reservationViewable.getReservationIndex() == 0) {
                                    vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                }
                                reservationViewable.setMaxPlayer(maxPlayers);


                            }
                        } else {
                            // When a slot has no maximum, the cap becomes this reservation's own
                            // player count and its free slots come from the slot property.
                            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(reservationViewable.getReservationIndex());
                            maxPlayers = reservationTeeTimeExtended.getPlayers().size();
                            reservationViewable.setMaxPlayer(maxPlayers);
                            reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                            if (selectedPlayerIndex > maxPlayers) {
                                reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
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


        //setting caddy flag
        try {
            if (teeSlotProperties != null) {
                this.teeSlotProperties = teeSlotProperties;
                if (reservationTeeTimes != null) {
                    for (int i = 0; i < reservationTeeTimes.size(); i++) {
                        ReservationTeeTimeExtended reservation = reservationTeeTimes.get(i);
                        if (reservation != null && reservation.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservation.getPlayers()) {
                                // Property i belongs to reservation i. Caddie options are hidden
                                // for every lottery request whatever the slot allows.
                                playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow() && !lottery);
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }

            }
            try {
                // This repeats the one-property-per-reservation check because the caddie step
                // above runs without it.
                if (reservationViewables == null || teeSlotProperties == null || teeSlotProperties.size() != reservationTeeTimes.size()) {
                    return;
                }

                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1 && teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                        int minNo;
                        minNo = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers();
                        // A minimum is applied only when it fits under the current maximum.
                        if (minNo > 0 && minNo <= maxPlayers) {
                            minimumPlayers = minNo;

                            // For a new reservation, a selection at or below the minimum is raised
                            // to the minimum and the rows are updated. When editing, the existing
                            // players are kept and only the rule is shown.
                            if (selectedPlayerIndex <= minNo) {
                                if (!editReservation) {
                                    reservationViewable.setMinPlayer(minNo);

                                    selectedPlayerIndex = minNo;
                                    vOps.showMemberMinimumRule(selectedPlayerIndex);
                                    reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex - 1);
                                    onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                    if (reservationViewable.getReservationIndex() == 0) {
                                        vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                    }
                                } else {
                                    vOps.showMemberMinimumRule(minNo);
                                }
                            } else {
                                vOps.showMemberMinimumRule(minNo);
                            }

                        }
                    }
                }
                vOps.refreshGolfers();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onMemberReceived(MemberSearchHolder memberSearchHolder) {
        try {
            MemberBuddy member = memberSearchHolder.getSearchedMember();
            PlayerTeeTime playerTeeTime = memberSearchHolder.getSelectedPlayerTeeTime();
            playerTeeTime.updatePlayerFromMember(member.teetimePlayer());
            // A "TBD" placeholder keeps its to-be-decided flag. Any other member clears it.
            if (!member.getDisplayName().equalsIgnoreCase("TBD")) {
                playerTeeTime.setToBeDecided(false);
            }

            // A positive host id means the picked person is someone's guest.
            if (member.getHostId() <= 0) {
                playerTeeTime.setMyGuest(false);
            } else {
                playerTeeTime.setMyGuest(true);
            }

            // Resources are set in two steps: the default first, then any member-specific cart
            // fetched asynchronously, which overrides it when it arrives.
            setDefaultResourceForPlayer(playerTeeTime, member);
            getPrivateResource(playerTeeTime, member, course, memberSearchHolder.getRecyclerViewindex());
            vOps.refreshGolfersAt(memberSearchHolder.getRecyclerViewindex());

            int index = 0;
            boolean addingNew = false;
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable.getType() == 2) {
                    if (!multiReservationViewable.getPlayerTeeTime().isHidden() && !multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                        // This looks for the next visible player row after the edited one. It
                        // skips TBD rows already tied to a member, so the search can move on and
                        // fill the following open slot.
                        if (index > memberSearchHolder.getRecyclerViewindex()
                                && !(multiReservationViewable.getPlayerTeeTime().isToBeDecided() && multiReservationViewable.getPlayerTeeTime().getReferenceId() != 0)) {
                            addingNew = true;
                            // Moving on to the next row happens only when the search was opened to
                            // add members. Otherwise the search closes below.
                            if (addingNew && memberSearchHolder.isAddNewMember()) {
                                addingNew = true;
                            } else {
                                addingNew = false;
                            }
                            if (addingNew)
                                addPlayerTeeTime(multiReservationViewable);
                            break;
                        }
                    }
                }
                index++;
            }
            // When no further slot is being filled, every selection highlight is cleared and the
            // member search is closed.
            if (!addingNew) {
                for (PlayerTeeTime playerTeeTime1 : playerTeeTimes) {
                    if (playerTeeTime1.isSelected()) {
                        playerTeeTime1.setSelected(false);
                    }
                }
                vOps.refreshGolfers();
                vOps.hideMemberSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getPrivateResource(PlayerTeeTime playerTeeTime, Member member, Course course, int refreshIndex) {
        try {
            // Only players linked to a member (reference id above 0) get a cart lookup, and a
            // reservation is needed for the date. The date is converted from MM/dd/yyyy to
            // yyyy-MM-dd for the request.
            if (playerTeeTime != null && playerTeeTime.getReferenceId() > 0 && getReservation() != null) {
                String formmatedDate = Utilities.getFormattedDate(getReservation().getReservationDate(), "MM/dd/yyyy", "yyyy-MM-dd");
                teeTimeManager.getMemberInterestCart(playerTeeTime.getReferenceId(), course.getCourseId(), formmatedDate, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        try {
                            if (response.getResponse() != null) {
                                ResourceTeeTime resourceTeeTime = new ResourceTeeTime(5, (String) response.getResponse());
                                playerTeeTime.setResource(resourceTeeTime);
                                // A refreshIndex of -1 asks for a full list refresh instead of a
                                // single row.
                                if (refreshIndex == -1) {
                                    vOps.refreshGolfers();
                                } else {
                                    vOps.refreshGolfersAt(refreshIndex);
                                }
                                // The first cart received for a member is kept. Later responses
                                // update the player but do not replace the cached entry.
                                if (!playerCustomResources.containsKey(playerTeeTime.getReferenceId())) {
                                    playerCustomResources.put(playerTeeTime.getReferenceId(), resourceTeeTime);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hidePickers() {
        try {
            boolean refreshRequired = false;
            for (MultiReservationViewable reservationViewable : reservationViewables) {
                if (reservationViewable.getType() == 2) {
                    if (reservationViewable.getPlayerTeeTime().isShowOpenArrow()) {
                        refreshRequired = true;
                        reservationViewable.getPlayerTeeTime().setShowOpenArrow(false);
                    }
                }
            }
            // The list is redrawn only if some picker was actually open.
            if (refreshRequired)
                vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMemberRemoved(MemberSearchHolder memberSearchHolder) {
        try {
            MemberBuddy memberBuddy = memberSearchHolder.getDeletingMember();
            int memberId = memberBuddy.getMemberId();
            PlayerTeeTime playerTeeTime = null;
            for (PlayerTeeTime playerTeeTime1 : memberSearchHolder.getPlayerTeeTimes()) {
                if (playerTeeTime1 != null) {
                    // A reference id of 0 marks an unfilled slot, so it is never matched against
                    // the member being removed.
                    if (playerTeeTime1.getReferenceId() != 0) {
                        if (playerTeeTime1.getReferenceId() == memberId) {
                            playerTeeTime = playerTeeTime1;
                            break;
                        }
                    }
                }
            }
            if (playerTeeTime != null) {
                // The slot goes back to an empty player with the default resource and no TBD flag,
                // and holes are set again for the emptied row.
                playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                playerTeeTime.setResource(defaultResource);
                playerTeeTime.setToBeDecided(false);
                handleIndividualHolesProperty(playerTeeTime);
            }
            vOps.refreshGolfers();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This hides visible players whose display name matches the given text, case-insensitively.
     * TBD players are always left visible.
     */
    private void removeUnSelectedPlayers(String outFourth) {
        try {
            for (PlayerTeeTime playerTeeTime :
                    playersToSend) {
                if (!playerTeeTime.isHidden()) {
                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(outFourth)) {
                        if (!playerTeeTime.isToBeDecided()) {
                            playerTeeTime.setHidden(true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when any visible player row other than a TBD one has an empty display name,
     * that is, a slot nobody has filled. Returns false when every such row is filled or an
     * exception occurs.
     */
    private boolean checkForEmptyGuest() {
        try {
            for (PlayerTeeTime playerTeeTime :
                    playerTeeTimes) {
                if (!playerTeeTime.isHidden()) {
                    if (playerTeeTime.getDisplayName().equalsIgnoreCase("")) {
                        if (!playerTeeTime.isToBeDecided()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
