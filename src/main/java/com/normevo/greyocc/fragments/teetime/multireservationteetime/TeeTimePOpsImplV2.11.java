package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.content.Context;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.LotteryReservationTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the multi-reservation tee time screen. It turns the selected time slots and
 * players into lottery requests and buddy lookups, and sends results back through vOps.
 */
@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps{

    private final TeeTimeVOpsExtended vOps;
    private final Context context;


    private final boolean editReservation;

    private HashMap<String,String> playerResourcesMap;

    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<MemberBuddy> buddiesSearched;
    private TeeTimeProperties teeTimeProperties;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private Date selectedDate;
    private TeeSlot teeSlot;


    private MemberManager memberManager;
    private TeeTimeManager teeTimeManager;

    private String defaultResourceLabel;
    private ResourceTeeTime defaultResource;
    private boolean ignoreWarning;



    /**
     * Builds one lottery request per reservation in reservationsToSend and submits them together.
     * Validation failures and missing mandatory times show a message and stop before any network
     * call. Any exception is printed and the request is dropped without feedback.
     */
    private void onRequestLottery() {
        try {
            //This methdod convert MultiReservation into Network Request
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendedsFinal = new ArrayList<LotteryReservationTeeTimeExtended>();
                if (!editReservation) {
                    ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendeds = new ArrayList<LotteryReservationTeeTimeExtended>();
                    for (MultiReservationViewable reservationViewable : reservationViewables){
                        if (reservationViewable.isLotteryReservation() && reservationViewable.getLotteryReservationTeeTimeExtended()!=null) {
                            lotteryReservationTeeTimeExtendeds.add(reservationViewable.getLotteryReservationTeeTimeExtended());
                            // getReservationIndex must be a valid position in timeSlotTeeTimes.
                            // The lottery id is always taken from the first tee of that slot.
                            TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(reservationViewable.getReservationIndex());
                            TeeSlot teeSlot = (TeeSlot) timeSlotTeeTime.getTees().get(0);
                            reservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());
                            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() && timeSlotTeeTimes.get(reservationViewable.getReservationIndex()) != null) {
                                // The slot's own time is used as both earliest and latest with
                                // priority 1, so a single-time request becomes a one-entry range.
                                LotteryReservationTime lotteryReservationTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                                reservationViewable.getLotteryReservationTeeTimeExtended().getTimes().add(lotteryReservationTime);
                            }
                        }
                    }
                    // Without an earliest/latest range, each lottery must carry at least its
                    // mandatory number of alternate times. The j-th entry is checked against
                    // alternateLotteryTimes.get(j), so both lists must be in the same order. For
                    // example, a mandatory count of 2 with one time chosen blocks the request.
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int j = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendeds) {
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes()!=null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(j).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            j++;
                        }
                    }
                    // Pairs by position: the j-th entry of reservationsToSend takes its lottery
                    // id, link flags and times from the j-th lottery viewable. The two lists must
                    // have the same length and order, or get(j) throws and the catch ends the
                    // request.
                    int j = 0;
                    for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended1 = lotteryReservationTeeTimeExtendeds.get(j);
                        lotteryReservationTeeTimeExtended.setLotteryId(lotteryReservationTeeTimeExtended1.getLotteryId());
                        lotteryReservationTeeTimeExtended.setBreakLinkAllow(lotteryReservationTeeTimeExtended1.isBreakLinkAllow());
                        // The times list is shared by reference, not copied, so later changes to
                        // it also reach the viewable's list.
                        lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeExtended1.getTimes());
                        lotteryReservationTeeTimeExtended.setLinkGroups(lotteryReservationTeeTimeExtended1.isLinkGroups());
                        lotteryReservationTeeTimeExtendedsFinal.add(lotteryReservationTeeTimeExtended);
                        // A reservation id of 0 marks a reservation that does not exist yet. Only
                        // those are flagged as the viewer's own reservation.
                        if (lotteryReservationTeeTimeExtended.getReservationId() == 0) {
                            lotteryReservationTeeTimeExtended.setViewerReservation(true);
                        }
                        j++;
                    }
                } else {
                    // When editing, only the first viewable is used, and only if it has lottery
                    // data and type 1. Otherwise nothing is added to the final list.
                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeEx = null;
                    if (reservationViewables!=null && !reservationViewables.isEmpty()) {
                        if (reservationViewables.get(0).getLotteryReservationTeeTimeExtended()!=null) {
                            if (reservationViewables.get(0).getType() == 1) {
                                lotteryReservationTeeTimeEx = this.reservationViewables.get(0).getLotteryReservationTeeTimeExtended();
                            }
                        }
                    }
                    if (lotteryReservationTeeTimeEx != null) {
                        int j = 0;
                        for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationsToSend) {
                            LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservationTeeTimeExtended);
                            // Lottery id and link flags come from getReservationLottery() on every
                            // pass, while the times come from the first viewable. Every request
                            // therefore gets the same times list.
                            lotteryReservationTeeTimeExtended.setLotteryId(getReservationLottery().getLotteryId());
                            lotteryReservationTeeTimeExtended.setBreakLinkAllow(getReservationLottery().isBreakLinkAllow());
                            lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeEx.getTimes());
                            lotteryReservationTeeTimeExtended.setLinkGroups(getReservationLottery().isLinkGroups());
                            lotteryReservationTeeTimeExtendedsFinal.add(lotteryReservationTeeTimeExtended);
                            j++;
                        }
                    }
                    // The first priority-1 time of the existing lottery is appended to the first
                    // request only. This assumes the list above produced at least one entry.
                    if (getReservationLottery() != null && getReservationLottery().getTimes() != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTime lotteryReservationTeeTime : getReservationLottery().getTimes()) {
                            if (lotteryReservationTeeTime.getPriority() == 1) {
                                lotteryReservationTeeTimeExtendedsFinal.get(0).getTimes().add(lotteryReservationTeeTime);
                                break;
                            }
                        }
                    }
                    // This runs the same mandatory alternate-time check as the new-reservation
                    // path, but over the final list. It still indexes alternateLotteryTimes by
                    // position.
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int j = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendedsFinal) {
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes()!=null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(j).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            j++;
                        }
                    }
                }
                vOps.showLoadersForLotteryReservations();
                // ignoreWarning is set only after the user confirms a code "10" warning. The whole
                // method then runs again with every request marked to skip that warning.
                if (ignoreWarning){
                    for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservationTeeTimeExtendedsFinal){
                        lotteryReservationTeeTimeExtended.setIgnoreWarning(true);
                    }
                }
                // Times are reversed before sending when ranges are allowed. The priority-1 entry
                // appended earlier therefore moves to the other end of the list.
                if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (LotteryReservationTeeTimeExtended l : lotteryReservationTeeTimeExtendedsFinal) {
                        if (l.getTimes() != null && !l.getTimes().isEmpty()) {
                            Collections.reverse(l.getTimes());
                        }
                    }
                }
                if (lotteryReservationTeeTimeExtendedsFinal != null) {
                    teeTimeManager.requestLotteries(lotteryReservationTeeTimeExtendedsFinal, new OnFetchData() {
                        @Override
                        public void receivedData(final Response response) {
                            // Loaders are hidden before any branching, so they close whether or
                            // not the response is valid.
                            vOps.hideLoadersForLotteryReservations();
                            if (response.isValid()) {
                                // Code "20" ends the flow. The first server message is shown if
                                // one exists, otherwise the response message, and the screen
                                // navigates back on dismiss.
                                if (response.getResponseCode().equalsIgnoreCase("20")) {
                                    ArrayList<Message> messages = (ArrayList<Message>) response.getResponse();
                                    if (messages != null && !messages.isEmpty()) {
                                        vOps.showInformationDialogWithSingleButton(messages.get(0).getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    } else {
                                        vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    }
                                } else if (response.getResponseCode().equalsIgnoreCase("10")) {
                                    ArrayList<Message> message = (ArrayList<Message>) response.getResponse();
                                    if (message != null) {
                                        if (message.get(0).getMessageType() == 2) {
                                            vOps.showInformationDialogWithSingleButton( message.get(0).getMessage(), new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    vOps.navigateBack();
                                                }
                                            });
                                        } else {
                                            String displayMessage = response.getResponseMessage();
                                            // Multiple warning lines are joined one per line and
                                            // replace the response message. An empty list keeps
                                            // the response message.
                                            if (message.get(0).getMessages() != null && !message.get(0).getMessages().isEmpty()) {
                                                StringBuilder messagebuilder = new StringBuilder();
                                                for (String messages1 : message.get(0).getMessages()) {
                                                    messagebuilder.append(messages1).append("\n");
                                                }
                                                displayMessage = messagebuilder.toString();
                                            }
                                            // Yes resubmits with ignoreWarning set, while No
                                            // leaves the screen as it is. ignoreWarning is never
                                            // reset here, so later submissions from this presenter
                                            // also ignore warnings.
                                            vOps.showInfoDialogWithCallBack("",displayMessage, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    ignoreWarning = true;
                                                    onRequestLottery();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                }
                                            },null);
                                        }
                                    }
                                } else {
                                    // Any other valid code is treated as final: the message is
                                    // shown and the screen navigates back.
                                    vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }
                            } else {
                                // An invalid response only shows a message, so the user stays on
                                // the screen and can retry.
                                vOps.showMessage(response.getResponseMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if any visible player's display name is "TBD", ignoring case. Hidden players
     * are skipped. An exception, such as a null name, yields false.
     */
    private boolean checkEmptyTbd() {
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (playerTeeTime.isHidden()) continue;
                if (playerTeeTime.getDisplayName().equalsIgnoreCase("TBD")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getDefaultResourceLabel() {
        return defaultResourceLabel;
    }

    public void setDefaultResourceLabel(String defaultResourceLabel) {
        this.defaultResourceLabel = defaultResourceLabel;
    }

    private int selectedHoles;

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    private MultiReservationViewable multiReservationViewable;

    public MultiReservationViewable getMultiReservationViewable() {
        return multiReservationViewable;
    }

    public void setMultiReservationViewable(MultiReservationViewable multiReservationViewable) {
        this.multiReservationViewable = multiReservationViewable;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    private String reservationNote;

    private String selectedEarliestTime;

    public String getSelectedEarliestTime() {
        return selectedEarliestTime;
    }

    public void setSelectedEarliestTime(String selectedEarliestTime) {
        this.selectedEarliestTime = selectedEarliestTime;
    }

    public String getSelectedLatestTime() {
        return selectedLatestTime;
    }

    public void setSelectedLatestTime(String selectedLatestTime) {
        this.selectedLatestTime = selectedLatestTime;
    }

    private String selectedLatestTime;

    private boolean buddyEnabled;



    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }

    private ArrayList<Integer> invitations;

    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<Integer> invitations) {
        this.invitations = invitations;
    }

    private boolean lotteryReservation;

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        try {
            // The argument order (memberId, moduleId, type) differs from this method's parameter
            // order.
            BuddiesRequestForReservation buddiesRequestForReservation = new BuddiesRequestForReservation(memberId, moduleId, type);
            memberManager.getBuddiesForReservationTeeTime(buddiesRequestForReservation, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        ModuleBuddiesSearchTeeTime moduleBuddiesSearchTeeTime = (ModuleBuddiesSearchTeeTime) response.getResponse();
                        if (moduleBuddiesSearchTeeTime != null) {
                            buddiesSearched = getBuddiesFromSearch(moduleBuddiesSearchTeeTime);
                            if (buddiesSearched != null && !buddiesSearched.isEmpty()) {
                                // Invitations are appended to, never cleared. Repeated calls add
                                // the same member ids again.
                                if (invitations == null) {
                                    invitations = new ArrayList<>();
                                }
                                // Buddies without a member id are skipped, because invitations
                                // hold ids only.
                                for (MemberBuddy memberBuddy : buddiesSearched) {
                                    if (memberBuddy.getMemberId() != null) {
                                        invitations.add(memberBuddy.getMemberId());
                                    }
                                }
                                if (invitations != null) {
                                    vOps.loadinvitations(invitations);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGuests(ArrayList<MemberBuddy> memberGuests) {
        try {
            // Stores the list reference given by the caller; later changes to that list show here.
            this.memberGuests = memberGuests;
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private boolean membersloaded;
    @Override
    public void setMembersLoaded(boolean membersLoaded) {
        try {
            this.membersloaded = membersLoaded;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //This methods convert all suggested buddies into one list
    private ArrayList<MemberBuddy> getBuddiesFromSearch(ModuleBuddiesSearchTeeTime moduleBuddiesSearchTeeTime) {
        ArrayList<MemberBuddy> list=null;
        try {
            list=new ArrayList<>();
            if (moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getModuleMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleMatchingBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getModuleMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getOtherBuddies() != null && !moduleBuddiesSearchTeeTime.getOtherBuddies().isEmpty()) {
                list.addAll(moduleBuddiesSearchTeeTime.getOtherBuddies());
            }
        } catch (Exception e) {
            e.printStackTrace();
            list=null;
        }
        return list;
    }



    private ArrayList<MemberBuddy> memberGuests;





    /**
     * Gives the player the resource named by the member's default tee time resource, when that
     * name is a key of playerResourcesMap and matches a resource name, ignoring case. Every other
     * case, including no default or no resources, falls back to defaultResource.
     */
    private void setDefaultResourceForPlayer(PlayerTeeTime playerTeeTime, Member member) {
        try {
            // The presence check uses getMember(), but the name compared below comes from the
            // member argument.
            if (getMember().getDefaultTeeTimeResource() != null && !getMember().getDefaultTeeTimeResource().isEmpty()) {
                if (getResources() != null) {
                    boolean flag = false;
                    for (Map.Entry me : playerResourcesMap.entrySet()) {
                        // The key comparison is case-sensitive, while the resource name comparison
                        // is not. Both must succeed.
                        if (me.getKey().equals(member.getDefaultTeeTimeResource())) {
                            for (ResourceTeeTime resourceTeeTime : getResources()) {
                                if (resourceTeeTime.getResourceName()!=null && resourceTeeTime.getResourceName().equalsIgnoreCase((String) me.getKey())) {
                                    playerTeeTime.setResource(resourceTeeTime);
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (flag == false) {
                        playerTeeTime.setResource(defaultResource);
                    }
                } else {
                    playerTeeTime.setResource(defaultResource);
                }
            } else {
                playerTeeTime.setResource(defaultResource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;

    /**
     * Only stores the players of a loaded reservation. Invalid or empty responses leave
     * playerTeeTimesDisabled unchanged.
     */
    @Deprecated
    public void loadReservedMembers(int reservationId, int memberId) {
        try {
            teeTimeManager.loadReservationByIdWithRequest(memberId, reservationId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        TeeTimeReservationRequestExtended teeTimeReservationRequest = (TeeTimeReservationRequestExtended) response.getResponse();
                        if (teeTimeReservationRequest != null && teeTimeReservationRequest.getReservationTeeTime() != null && teeTimeReservationRequest.getReservationTeeTime().getPlayers() != null && !teeTimeReservationRequest.getReservationTeeTime().getPlayers().isEmpty()) {
                            playerTeeTimesDisabled = teeTimeReservationRequest.getReservationTeeTime().getPlayers();
                        }
                    }
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    private TimeSlotTeeTime timeSlotTeeTime;


    /**
     * Returns true when TBD players are not allowed. There are two rules, and each is off when its
     * setting is 0 or less. On any exception the result is false.
     */
    public boolean tbdRestricted(TeeTimeProperties teeTimeProperties, Date date) {
        try {
            if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0) {
                // The day rule counts from today to selectedDate, not to the date argument. For
                // example, with a limit of 3 and a selectedDate 2 days away, the result is
                // restricted.
                int days = Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(),"MM/dd/yyyy"),selectedDate);
                if (days < teeTimeProperties.getAllowToMakeTBDAfterDay()) {
                    return true;
                }
            }
            if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0) {
                if (timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                    Calendar cal = Calendar.getInstance();
                    // The hour rule uses the date argument plus the slot time in "hh:mm a" form.
                    // For example, with 48 hours, a slot starting at or before 48 hours from now
                    // is restricted.
                    cal.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());
                    String convertedDate = Utilities.getFormattedDateInLocalTime(date, "MM/dd/yyyy");
                    // The hour rule only applies when timeSlotTeeTime has a time. An unparsable
                    // result (null) is not restricted.
                    Date futureDate = Utilities.getDateFromCustomFormat(convertedDate + " " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a");
                    if (futureDate != null && cal.getTime() != null && futureDate.compareTo(cal.getTime()) <= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
