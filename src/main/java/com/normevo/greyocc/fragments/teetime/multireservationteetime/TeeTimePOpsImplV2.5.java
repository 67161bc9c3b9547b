package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.os.Handler;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private final Member member;
    private int memberId;
    private final boolean editReservation;
    private CourseViewTeeTime courseViewTeeTime;
    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;
    private ReservationTeeTimeExtended reservationTeeTime;
    private Course course;
    private int noOfConsectiveSlots;
    private String parentRowTime;
    private ReservationTeeTimeExtended reservation;
    private TeeSlot teeSlot;
    private TeeTimeData teeTimeData;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private boolean lotteryReservation;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private boolean caddyAllowed;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private Handler handlerCountDown;
    int time;
    private boolean timeOut;
    int seconds;
    private TimeSlotTeeTime timeSlotTeeTime;
    private int selectedHoles;
    private int DEFAULT_TIME;
    private int maxPlayers;
    private int defaultNoOfPlayers;
    private ResourceTeeTime defaultResource;
    private Runnable runnable;
    private int selectedPlayerIndex;
    private MultiReservationViewable multiReservationViewable;
    private final TeeTimeVOpsExtended vOps;


    /**
     * Despite the name, this returns whether more than one player is visible, not a count. A null
     * list lands in the catch and yields false.
     */
    private boolean getMaxNoOfActivePlayers(ArrayList<PlayerTeeTime> players){
        int maxPlayer=0;
        try{
            for(PlayerTeeTime  p:players){
                if(!p.isHidden()){
                    maxPlayer++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // With exactly one visible player this is false, which keeps the last remaining player
        // from being offered for deletion.
        return maxPlayer>1?true:false;
    }




    /**
     * Individual hole choice is offered only on 18-hole courses, when the slot has no fixed
     * available hole, and never for lottery reservations. Otherwise the flags are left as they
     * are, not cleared.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes){
        try{
            if(teeTimeProperties!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    for(PlayerTeeTime p:playerTeeTimes){
                        p.setShowIndividualHoles(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This variant checks the given tee slot instead of the field and skips the work when any
     * input is null.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> playerTeeTimes,TeeSlot teeSlot){
        try{
            if(teeTimeProperties!=null && playerTeeTimes!=null && teeSlot!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    for(PlayerTeeTime p:playerTeeTimes){
                        p.setShowIndividualHoles(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This variant relies on the teeSlot field. If that field is null, the exception is caught and
     * the flag stays unchanged.
     */
    private void handleIndividualHolesProperty(PlayerTeeTime playerTeeTime){
        try{
            if(teeTimeProperties!=null){
                if(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() &&
                        getCourse().getHoles()==18
                        &&teeSlot.getAvailableHole()==null
                        &&!lotteryReservation){
                    playerTeeTime.setShowIndividualHoles(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectGolfer(MultiReservationViewable multiReservationViewable, int playerNo) {
        try {
            if(multiReservationViewable!=null) {
                if (playerNo < multiReservationViewable.getMaxPlayer()) {

                    multiReservationViewable.setSelectedIndex(playerNo);

                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewables.get(multiReservationViewable.getParentIndex()).getReservationTeeTime();
                    if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null) {
                        if (playerNo < reservationTeeTimeExtended.getPlayers().size()) {
                            // playerNo is the zero-based index of the last visible player. Slots
                            // 0..playerNo are shown, and every slot after it up to getMaxPlayer()
                            // is hidden. For playerNo = 1 with 4 max players, slots 0 and 1 are
                            // shown and slots 2 and 3 are hidden.
                            for (int i = 0; i <= playerNo; i++) {
                                if (reservationTeeTimeExtended.getPlayers().get(i).isHidden()) {
                                    reservationTeeTimeExtended.getPlayers().get(i).setHidden(false);
                                }
                            }
                            // This loop reads players by index up to getMaxPlayer(), so it expects
                            // the player list to hold at least that many entries. Any index error
                            // is caught by the outer catch.
                            for (int i = playerNo + 1; i < multiReservationViewable.getMaxPlayer(); i++) {
                                if (!reservationTeeTimeExtended.getPlayers().get(i).isHidden()) {
                                    reservationTeeTimeExtended.getPlayers().get(i).setHidden(true);
                                }
                            }
                        }
                    }
                    int counter = 0;
                    for (PlayerTeeTime p : multiReservationViewable.getReservationTeeTime().getPlayers()) {
                        // These branches are checked in order and the first match wins. An owner
                        // with the "reservation without owner" option may delete anyone while more
                        // than one player is visible.
                        if(teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers()) && multiReservationViewable.getReservationTeeTime().isReservationOwner()) {
                            p.setDeletable(true);
                        }else if (p.getReferenceId() == multiReservationViewable.getReservationTeeTime().getMemberId()  &&!p.isToBeDecided() && teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers())) {
                            p.setDeletable(true);
                        }else if (p.getReferenceId() == multiReservationViewable.getReservationTeeTime().getMemberId()  &&!p.isToBeDecided()) {
                            p.setDeletable(false);
                        }
                        else if(p.isToBeDecided()&&counter>0){
                            p.setDeletable(true);
                        }
                        else if(multiReservationViewable.getReservationTeeTime().getMemberId() != getMemberId()&& getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers()) && editReservation){
                            p.setDeletable(true);
                        }else if (!editReservation && getMaxNoOfActivePlayers(multiReservationViewable.getReservationTeeTime().getPlayers())) {
                            p.setDeletable(true);
                        }else{
                            p.setDeletable(false);
                        }
                        counter = counter + 1;
                    }
                    vOps.refreshGolfers();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> reservationViewables, MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables =reservationViewables;
            int index=0;
            if(reservationViewable!=null){
                // The slot is hidden rather than removed so that indices into the player list stay
                // stable for the row positions used below.
                reservationViewable.getPlayerTeeTime().setHidden(true);
                index = this.reservationViewables.get(reservationViewable.getParentIndex()).getSelectedIndex();
                // The parent's selected index tracks the last visible player, so hiding one moves
                // it back by one.
                this.reservationViewables.get(reservationViewable.getParentIndex()).setSelectedIndex(index-1);
            }
            int count = reservationViewable.getReservationTeeTime().getPlayers().size();
            for(PlayerTeeTime p:reservationViewable.getReservationTeeTime().getPlayers()){
                if(p.isHidden()){
                    count=count-1;
                }
            }
            // When only one visible player remains, it is locked against deletion and its row is
            // redrawn.
            if(count==1){
                for(PlayerTeeTime p:reservationViewable.getReservationTeeTime().getPlayers()){
                    if(!p.isHidden()){
                        p.setDeletable(false);
                        // Row positions are the parent row index plus the player's position plus
                        // one, because the player rows follow their parent header row.
                        vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(p)+1);
                    }
                }
            }
            deletePlayerTeeTimeWithoutDecrease(reservationViewables,reservationViewable);
            vOps.refreshGolfersAt(reservationViewable.getParentIndex());
            vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1);
            // With a single reservation the global golfer selector mirrors it, so it is resynced
            // to the new count.
            if(reservationTeeTimes!=null && reservationTeeTimes.size()==1){
                onGlobalGolfer(index-1,index-1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables =reservationViewables;
            // The id is captured before updatePlayer replaces the player data, so the right player
            // is removed from the selection.
            int playerId = reservationViewable.getPlayerTeeTime().getReferenceId();

            PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();
            // The slot is reset to a blank player with the screen defaults: current hole
            // selection, default resource, and not TBD.
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            // The blank player gets the individual-holes flag again, since the reset may have
            // cleared it.
            handleIndividualHolesProperty(playerTeeTime);

            vOps.removePlayerFromSelection(playerId);

            // The reservation date is parsed as MM/dd/yyyy for the TBD check on the cleared slot.
            checkForTdbPlayer(teeTimeProperties, Utilities.getDateFromCustomFormat(reservationViewable.getReservationTeeTime().getReservationDate(),"MM/dd/yyyy"),playerTeeTime, reservationViewable);
            vOps.refreshGolfers();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void manageCaddyRequired(MultiReservationViewable reservationViewable, boolean checked) {
        try{
            if(reservationViewable.getPlayerTeeTime()!=null){
                // Unchecking caddie required also discards any caddie comment, so no comment is
                // kept without the request.
                if(checked){
                    reservationViewable.getPlayerTeeTime().setCommentEditable(true);
                }else{
                    reservationViewable.getPlayerTeeTime().setCommentEditable(false);
                    reservationViewable.getPlayerTeeTime().setCaddieComment(null);
                }
                reservationViewable.getPlayerTeeTime().setCaddieRequired(checked);
                vOps.refreshGolfersAt(reservationViewable.getParentIndex()+reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, boolean checked) {
        try {
            if (reservationViewable.getPlayerTeeTime() != null) {
                if (checked) {
                    // Checked means the player plays 9 holes; unchecked restores 18.
                    reservationViewable.getPlayerTeeTime().setHoles(9);
                } else {
                    reservationViewable.getPlayerTeeTime().setHoles(18);
                }
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, int holes) {
        try {
            if (reservationViewable.getPlayerTeeTime() != null) {
                // selecting the already chosen hole count toggles between 9 and 18
                if (reservationViewable.getPlayerTeeTime().getHoles() == holes && holes==9) {
                    holes=18;
                } else if (reservationViewable.getPlayerTeeTime().getHoles() ==holes && holes==18){
                    holes=9;
                }
                reservationViewable.getPlayerTeeTime().setHoles(holes);
                vOps.refreshGolfersAt(reservationViewable.getParentIndex() + reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime()) + 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalGolfer(int position, int playerNo) {
        try {


                // position is not used here; only playerNo drives the selection.
                this.selectedPlayerIndex=playerNo;
                vOps.showOnGlobalGolferSelected(maxPlayers, selectedPlayerIndex);

                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    // Only rows of type 1 are passed to onSelectGolfer, so every reservation takes
                    // the same visible player count.
                    if (multiReservationViewable.getType() == 1) {
                        onSelectGolfer(multiReservationViewable, selectedPlayerIndex);
                    }
                }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }

    public int getNoOfConsectiveSlots() {
        return noOfConsectiveSlots;
    }

    public void setNoOfConsectiveSlots(int noOfConsectiveSlots) {
        this.noOfConsectiveSlots = noOfConsectiveSlots;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public ReservationTeeTimeExtended getReservation() {
        return reservation;
    }

    public void setReservation(ReservationTeeTimeExtended reservation) {
        this.reservation = reservation;
    }

    public TeeSlot getTeeSlot() {
        return teeSlot;
    }

    public void setTeeSlot(TeeSlot teeSlot) {
        this.teeSlot = teeSlot;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public TeeTimeData getTeeTimeData() {
        return teeTimeData;
    }

    public void setTeeTimeData(TeeTimeData teeTimeData) {
        this.teeTimeData = teeTimeData;
    }

    public CourseResourceSearchCriteria getCourseResourceSearchCriteria() {
        return courseResourceSearchCriteria;
    }

    public void setCourseResourceSearchCriteria(CourseResourceSearchCriteria courseResourceSearchCriteria) {
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
    }

    public ArrayList<ResourceTeeTime> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ResourceTeeTime> resources) {
        this.resources = resources;
    }

    public ArrayList<ReservationTeeTimeExtended> getReservationTeeTimes() {
        return reservationTeeTimes;
    }

    public void setReservationTeeTimes(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        this.reservationTeeTimes = reservationTeeTimes;
    }

    public TeeTimeMultiReservationRequest getTeeTimeReservationRequest() {
        return teeTimeReservationRequest;
    }

    public void setTeeTimeReservationRequest(TeeTimeMultiReservationRequest teeTimeReservationRequest) {
        this.teeTimeReservationRequest = teeTimeReservationRequest;
    }

    public ArrayList<LotteryCriteria> getLotteryCriterias() {
        return lotteryCriterias;
    }

    public void setLotteryCriterias(ArrayList<LotteryCriteria> lotteryCriterias) {
        this.lotteryCriterias = lotteryCriterias;
    }



    public ArrayList<ReservationTeeTimeExtended> getLastReservations() {
        return lastReservations;
    }

    public void setLastReservations(ArrayList<ReservationTeeTimeExtended> lastReservations) {
        this.lastReservations = lastReservations;
    }

    public boolean isCaddyAllowed() {
        return caddyAllowed;
    }

    public void setCaddyAllowed(boolean caddyAllowed) {
        this.caddyAllowed = caddyAllowed;
    }

    public ArrayList<TimeSlotTeeTime> getTimeSlotTeeTimes() {
        return timeSlotTeeTimes;
    }

    public void setTimeSlotTeeTimes(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        this.timeSlotTeeTimes = timeSlotTeeTimes;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }

    public int getSelectedPlayerIndex() {
        return selectedPlayerIndex;
    }

    public void setSelectedPlayerIndex(int selectedPlayerIndex) {
        this.selectedPlayerIndex = selectedPlayerIndex;
    }

    public Member getMember() {
        return member;
    }

    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        try{
            this.reservationViewables = reservationViewables;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The hold length is only honoured when the properties enable holding a reservation; otherwise
     * DEFAULT_TIME is used, and the countdown still runs and still navigates back when it ends,
     * only without being shown.
     */
    public void startTimer (int minutes){
        try {
            if (getTeeTimeProperties() != null && !getTeeTimeProperties().isHoldReservation()) {
                time = DEFAULT_TIME;
            } else {
                time = minutes;
            }

            // One minute is taken off up front because seconds starts at 0 and the first tick also
            // subtracts a minute. For minutes = 5, time becomes 4, the first tick shows "04:00",
            // and the next shows "03:59".
            time = time - 1;
            // ticks once a second until the hold time runs out, then leaves the screen
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()) {
                        vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                    }
                    // A minute is only consumed when the seconds reach zero. Reaching -1 means the
                    // last minute has run out, so the timer stops and the screen is left.
                    if (seconds == 0) {
                        time = time - 1;
                        if (time == -1) {
                            System.out.println("Time up");
                            seconds = 0;
                            timeOut = true;
                            vOps.navigateBack();
                            cleanDetails();
                        } else {
                            // Setting 60 here is reduced to 59 by the decrement below on the same
                            // tick, so the display never shows ":60".
                            seconds = 60;
                        }
                    }
                    if (seconds > 0) {
                        seconds = seconds - 1;
                    } else {
                        seconds = 0;
                    }
                    // Once timeOut is set the runnable stops re-posting itself; nothing here
                    // resets timeOut, so a later call would post only a single tick.
                    if (!timeOut) {
                        handlerCountDown.postDelayed(runnable, 1000);
                    }
                }
            };
            handlerCountDown.postDelayed(runnable, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
