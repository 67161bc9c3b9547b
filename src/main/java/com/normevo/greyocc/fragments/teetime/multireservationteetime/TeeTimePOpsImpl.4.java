package com.normevo.greyocc.fragments.teetime.multireservationteetime;
import android.os.Handler;
import android.util.Log;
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
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {

    private final TeeTimeVOps vOps;
    private Course course;
    private TeeSlot teeSlot;
    private CourseViewTeeTime courseViewTeeTime;
    private SheetRequestHeader sheetRequestHeader;
    private String parentRowTime;

    private int memberId;
    private int noOfConsectiveSlots;

    private boolean timeOut =false;
    int time;
    int seconds;

    private TeeTimeProperties teeTimeProperties;
    private ReservationTeeTimeExtended reservation;
    private ReservationTeeTimeExtended reservationTeeTime;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private TimeSlotTeeTime timeSlotTeeTime;

    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private MultiReservationViewable multiReservationViewable;

    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private ArrayList<LotteryCriteria> lotteryCriterias;

    private int maxPlayers;
    private boolean caddyAllowed;

    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private TeeTimeData teeTimeData;
    private int defaultNoOfPlayers;
    private int selectedPlayerIndex;

    private int selectedHoles;
    private ResourceTeeTime defaultResource;
    private final boolean editReservation;
    private ArrayList<MemberCustomPreferences> customPreferences;

    private ArrayList<ResourceTeeTime> customResources;

    private int DEFAULT_TIME =0;

    private final Member member;
    private Handler handlerCountDown;
    private Runnable runnable;
    private ArrayList<MultiReservationViewable> reservationViewables;

    @Override
    public void onSelectGolfer(MultiReservationViewable reservationViewable, int playerNo) {
        try{
            if(reservationViewable==null)
                return;
            if(playerNo>=reservationViewable.getMaxPlayer()){
                return;
            }
            reservationViewable.setSelectedIndex(playerNo);
            // The reservation comes from the parent row, so the header row's player list is the
            // one changed, not a copy held by this row.
            ReservationTeeTimeExtended reservationTeeTimeExtended=reservationViewables.get(reservationViewable.getParentIndex()).getReservationTeeTime();

            if(reservationTeeTimeExtended!=null && reservationTeeTimeExtended.getPlayers()!=null && playerNo< reservationTeeTimeExtended.getPlayers().size()){

                // Players 0 to playerNo are shown and every later slot up to the maximum is
                // hidden. With a maximum of 4 and playerNo 1, players 0 and 1 are visible and 2
                // and 3 are hidden.
                for(int i=0;i<=playerNo;i++){
                    if(reservationTeeTimeExtended.getPlayers().get(i).isHidden()){
                        reservationTeeTimeExtended.getPlayers().get(i).setHidden(false);
                    }
                }
                for(int i=playerNo+1;i<reservationViewable.getMaxPlayer();i++){
                    if(!reservationTeeTimeExtended.getPlayers().get(i).isHidden()){
                        reservationTeeTimeExtended.getPlayers().get(i).setHidden(true);
                    }
                }
            }

            int count=0;
            // The branches are checked in order and the first match wins, so moving one changes
            // who can be removed. Owner rules come first, then the rule that protects the
            // reservation member's own slot.
            for(PlayerTeeTime pt: reservationViewable.getReservationTeeTime().getPlayers()){

                if(teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers()) && reservationViewable.getReservationTeeTime().isReservationOwner()){
                    pt.setDeletable(true);
                }else if(pt.getReferenceId() == reservationViewable.getReservationTeeTime().getMemberId().intValue() && !pt.isToBeDecided() && teeTimeProperties.isAllowReservationWithoutOwner() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers())){
                    pt.setDeletable(true);
                }else if(pt.getReferenceId() == reservationViewable.getReservationTeeTime().getMemberId().intValue() && !pt.isToBeDecided()){
                    pt.setDeletable(false);
                }else if(pt.isToBeDecided() && count>0) {
                    pt.setDeletable(true);
                }else if(reservationViewable.getReservationTeeTime().getMemberId().intValue() != getMemberId() && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers()) && editReservation) {
                    pt.setDeletable(true);
                }else if(!editReservation && getMaxNoOfActivePlayers(reservationViewable.getReservationTeeTime().getPlayers())){
                    pt.setDeletable(true);
                }else{
                    pt.setDeletable(false);
                }
                // count must go up once per player, after the checks, so it stays equal to the
                // player's position in the list.
                count++;
            }

            vOps.refreshGolfers();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private boolean getMaxNoOfActivePlayers(ArrayList<PlayerTeeTime> players) {
        int count=0;
        try{
            for(PlayerTeeTime pt: players){
                if(!pt.isHidden()){
                    count++;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return count>1?true:false;
    }

    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables=reservationViewables;
            // This stays 0 when no row is given, so the later onGlobalGolfer call would get -1.
            int playersIdex=0;
            if(reservationViewable!=null){
                reservationViewable.getPlayerTeeTime().setHidden(true);
                playersIdex=this.reservationViewables.get(reservationViewable.getParentIndex()).getSelectedIndex();
                // Hiding a player shrinks the selection by one, so the row's selected index keeps
                // matching the visible player count.
                this.reservationViewables.get(reservationViewable.getParentIndex()).setSelectedIndex(playersIdex-1);
            }

            int count= reservationViewable.getReservationTeeTime().getPlayers().size();
            for(PlayerTeeTime pt: reservationViewable.getReservationTeeTime().getPlayers()){
                if(pt.isHidden()){
                    count--;
                }
            }

            // When only one visible player is left, that player is locked so the reservation can
            // never lose its last golfer.
            if(count==1){
                for(PlayerTeeTime pt:  reservationViewable.getReservationTeeTime().getPlayers()){
                    if(!pt.isHidden()){
                        pt.setDeletable(false);
                        // Golfer rows sit right after their header row. The row is the parent
                        // index plus the player's position plus one; with parent 3 and player
                        // position 0, row 4 is refreshed.
                        vOps.refreshGolfersAt( reservationViewable.getParentIndex()+(reservationViewable.getReservationTeeTime().getPlayers().indexOf(pt)+1));
                    }
                }
            }



            // This resets the hidden slot's contents after the count above, so hiding and clearing
            // both happen before the rows are redrawn.
            deletePlayerTeeTimeWithoutDecrease(reservationViewables,reservationViewable);
            vOps.refreshGolfersAt( reservationViewable.getParentIndex());
            vOps.refreshGolfersAt( reservationViewable.getParentIndex()+(reservationViewable.getReservationTeeTime().getPlayers().indexOf(reservationViewable.getPlayerTeeTime())+1));
            // With a single reservation, the global golfer selector is kept in step with that
            // reservation's reduced count.
            if(reservationTeeTimes!=null && reservationTeeTimes.size()==1){
                onGlobalGolfer(playersIdex-1,playersIdex-1);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> reservationViewables,MultiReservationViewable reservationViewable) {
        try{
            this.reservationViewables=reservationViewables;
            PlayerTeeTime playerTeeTime = reservationViewable.getPlayerTeeTime();
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            handleIndividualHolesProperty(playerTeeTime);
            // The reservation date is parsed as MM/dd/yyyy before the to-be-decided check runs.
            checkForTdbPlayer(teeTimeProperties, Utilities.getDateFromCustomFormat(reservationViewable.getReservationTeeTime().getReservationDate(), "MM/dd/yyyy"), playerTeeTime,reservationViewable);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void manageCaddyRequired(MultiReservationViewable multiReservationViewable, boolean isChecked) {
        try{

            if(multiReservationViewable.getPlayerTeeTime()!=null){
                // The caddie comment can only be edited while a caddie is requested. Unticking the
                // box also drops any comment already typed.
                if(isChecked){
                    multiReservationViewable.getPlayerTeeTime().setCommentEditable(true);
                }else{
                    multiReservationViewable.getPlayerTeeTime().setCommentEditable(false);
                    multiReservationViewable.getPlayerTeeTime().setCaddieComment(null);
                }
                multiReservationViewable.getPlayerTeeTime().setCaddieRequired(isChecked);
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable multiReservationViewable, boolean isChecked) {
        try{
            if(multiReservationViewable.getPlayerTeeTime()!=null){
                // Ticked means a 9-hole round for this player and unticked means 18. Any other
                // hole count is replaced.
                if(isChecked){
                    multiReservationViewable.getPlayerTeeTime().setHoles(9);
                }else{
                    multiReservationViewable.getPlayerTeeTime().setHoles(18);
                }
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable reservationViewable, int holesSelected) {
        new RuntimeException("No any usage due to depracation");
    }

    /**
     * Applies one golfer count to every row of type 1, the reservation header rows, through the
     * same path used for a single row.
     */
    @Override
    public void onGlobalGolfer(int index,int playerNo) {
        try{
            // This is stored before the view is updated, so the global selector and each row get
            // the same index.
            selectedPlayerIndex=playerNo;
            vOps.showOnGlobalGolferSelected(maxPlayers, selectedPlayerIndex);
            for(MultiReservationViewable multiReservationViewable: reservationViewables){
                if(multiReservationViewable.getType()== 1){
                    onSelectGolfer(multiReservationViewable,selectedPlayerIndex);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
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
            this.reservationViewables=reservationViewables;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // Counts down minutes (time) and seconds once per second; on expiry navigates back and releases the hold.
    public void startTimer(int timeout){

        try {
            // Without a held reservation the start value comes from DEFAULT_TIME instead of the
            // given timeout.
            if(getTeeTimeProperties()!=null && !getTeeTimeProperties().isHoldReservation()){
                time =DEFAULT_TIME;
            }else{
                time =timeout;
            }
            time--;
            runnable=new Runnable() {
                @Override
                public void run() {
                    // The countdown text is shown only for held reservations; the tick logic runs
                    // either way.
                    if (getTeeTimeProperties()!=null && getTeeTimeProperties().isHoldReservation()) {
                        vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                    }
                    if (seconds == 0) {
                        time--;
                        if (time == -1) {
                            System.out.println("Time up");

                            seconds=0;
                            timeOut=true;

                            vOps.navigateBack();
                            cleanDetails();
                        } else {
                            // This is set to 60 rather than 59 because the decrement just below
                            // runs in the same tick.
                            seconds = 60;
                        }
                    }
                    if (seconds > 0) {
                        seconds--;
                    } else {
                        seconds = 00;
                    }

                    // The runnable reposts itself each second until the timeout, so stopping it
                    // needs either timeOut or removing the handler's callbacks.
                    if(!timeOut){
                        handlerCountDown.postDelayed(runnable,1000 );
                    }
                }
            };
            handlerCountDown.postDelayed(runnable,1000);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void cleanDetails(){
        try {
            unBlockReservation();
            if(handlerCountDown!=null){
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Log.e(BaseActivitiesDetailsFragment.class.getSimpleName(), "ON Pause");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void handleResourcesPicker(MultiReservationViewable multiReservationViewable) {
        try{
            // The list is rebuilt on each call. manageResourcePicker later indexes into this same
            // list, so the order shown must match the order stored.
            resourceTeeTimesTemp=new ArrayList<>();
            if(multiReservationViewable!=null && multiReservationViewable.getPlayerTeeTime()!=null) {
                this.multiReservationViewable=multiReservationViewable;
                // The member's custom resources are listed first, and only on the member's own
                // player row.
                if(customPreferences!=null && (multiReservationViewable.getPlayerTeeTime().getReferenceId() == getMemberId()) ){
                    resourceTeeTimesTemp.addAll(customResources);
                }
                if(resources!=null) {
                    resourceTeeTimesTemp.addAll(resources);
                }
                String mResources[] = new String[resourceTeeTimesTemp.size()];
                int i = 0;
                for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                    mResources[i] = resourceTeeTime.getResourceName();
                    i++;
                }

                // If the player already has a resource, the picker opens with the entry whose id
                // matches it selected.
                if (multiReservationViewable.getPlayerTeeTime().getResource() != null && resourceTeeTimesTemp != null && !resourceTeeTimesTemp.isEmpty()) {
                    ResourceTeeTime preSelectedResource = multiReservationViewable.getPlayerTeeTime().getResource();
                    for (int j = 0; j < resourceTeeTimesTemp.size(); j++) {
                        ResourceTeeTime r = resourceTeeTimesTemp.get(j);
                        if (preSelectedResource.getResourceId() == r.getResourceId()) {
                            int selectedIndex = j;
                            vOps.showResourcesPicker(mResources, selectedIndex);
                            return;
                        }

                    }
                }else{
                    vOps.showResourcesPicker(mResources);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void manageResourcePicker(int position, String selectedResourceName) {
        try{
            // position is an index into the list built by the latest handleResourcesPicker call,
            // and the change applies to the row saved there.
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(position));
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()+(multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime())+1));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
