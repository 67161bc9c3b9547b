package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeUtils;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.utils.Utilities;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps
{
    private ArrayList<MultiReservationViewable> reservationViewables;
    private TeeTimeManager teeTimeManager;
    private final TeeTimeVOpsExtended vOps;
    private CourseViewTeeTime courseViewTeeTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private TeeSlot teeSlot;
    private Course course;
    private TeeTimeProperties teeTimeProperties;
    private boolean caddyAllowed;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private ResourceTeeTime defaultResource;
    private int selectedPlayerIndex;
    private int maxPlayers;
    private int defaultNoOfPlayers;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private SheetRequestHeader sheetRequestHeader;
    private ArrayList<ArrayList<Integer>> groupIds;
    private boolean groupBlockSlot;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;

    private ArrayList<ResourceTeeTime> resources;
    private int memberId;
    private final boolean editReservation;
    int time;
    private ArrayList<LotteryTime> alternateLotteryTimes;

    @Override
    public void manageReservationData(TeeTimeData teeTimeData)
    {
        try
        {
            setTeeTimeData(teeTimeData);
            groupIds=teeTimeData.getMemberIdsForGroups();
            vOps.loadGroupInformations(groupIds,groupBlockSlot);
            loadLastReservations();
            if (teeTimeData.getLotteryTimes() != null) {
                alternateLotteryTimes = teeTimeData.getLotteryTimes();
            }
            if (teeTimeData.getCourseResources() != null && !teeTimeData.getCourseResources().isEmpty())
            {
                setResources(teeTimeData.getCourseResources());
                if (getResources() != null && !getCourse().isResourceMandatory())
                {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    // The "None" entry goes at position 0 only when a resource is not mandatory,
                    // so players may pick no resource.
                    resources.add(0, resourceTeeTime);
                }
                if (getCourse().getDefaultResource() != null && getResources() != null)
                {
                    for (ResourceTeeTime resourceTeeTime : getResources())
                    {
                        // First name match, ignoring case, becomes the default resource; when
                        // nothing matches, defaultResource stays as it was.
                        if (resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource()))
                        {
                            defaultResource = resourceTeeTime;
                            break;
                        }
                    }
                }
                if (this.playerTeeTimes != null && !this.playerTeeTimes.isEmpty() ) {
                    showHidePlayerResources(playerTeeTimes);
                }
            }

            // A new reservation builds its slots and players here; an edit only rebuilds viewables
            // when a lottery reservation exists.
            if(!editReservation){
                if(teeTimeData.isShowConsecutiveSlotsConfirmationPoup()){
                    // With the confirmation popup, the slots are built only after the user
                    // confirms, and that callback repeats the list and property setup itself.
                    vOps.showInformationDialog(teeTimeData.getConsecutiveSlotsMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            prepareConsectiveReservation(teeTimeData,getCourseViewTeeTime());
                            reservationTeeTimes = getReservations();
                            applyTeeTimeProperties(teeTimeProperties);
                        }
                    });
                }else{
                    if(teeTimeData.isPopulatedNearestSlot()){
                        prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                        // Nearest-slot message reads teeSlot and timeSlotTeeTime, so
                        // prepareConsectiveReservation must set them first.
                        vOps.showMessage("Requested slot is already occupied.System has assigned Tee off "+teeSlot.getTeeOff()+", "+timeSlotTeeTime.getTime()+"slot");
                    }else{
                        prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    }
                }

                vOps.enableCommentsBox();
                // This runs straight away even while the popup is still waiting, so the list and
                // properties are applied once here and again once the user confirms.
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(this.teeTimeProperties);
            }else if(editReservation && getReservationLottery() != null){
                convertReservationsToViewable(reservationTeeTimes, true);
            }

            if(teeSlot!=null && teeSlot.getGroupBlock()!=null){
                // Viewer group status 1 hides the guest view; any other status leaves it as it is.
                if(teeSlot.getGroupBlock().getViewerMemberGroupStatus()==1){
                    vOps.hideGuestView(true);
                }
            }
            vOps.loadReservations(reservationTeeTimes);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     *Iterates all players and adapts individual hole behavior
     *when hole was already assigned while reservation
     */
    private void checkForTheRules(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes){
        try {
            int index = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                // Only the first tee of each slot is read, and the slot's position must match the
                // reservation at the same index in reservationTeeTimes.
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                if (teeSlot.getAvailableHole() == null) {
                    // A cross-over slot forces the course to 18 holes before the hole count is
                    // worked out.
                    if (teeSlot.getCrossOverTimeSlot() != null) {
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), teeSlot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(index).getPlayers(), teeSlot);
                } else {
                    // When the tee fixes the holes and per-player hole choice is allowed, every
                    // player gets those holes and cannot change them or see the per-player
                    // selector.
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && teeSlot.getAvailableHole() != null) {
                        ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(index);
                        if (reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                playerTeeTime.setHoles(teeSlot.getAvailableHole());
                                playerTeeTime.setShowIndividualHoles(false);
                                playerTeeTime.setHolesEditable(false);
                            }
                        }
                    }
                }
                index++;
            }
            vOps.refreshGolfers();
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    private ArrayList<ReservationTeeTimeExtended> getReservations()
	{
		ArrayList<ReservationTeeTimeExtended> reservationTeeTimeExtendeds=null;
		try {
			// Consecutive path: one reservation per non-null tee across all collected slots; a tee
			// that fails to convert is skipped without dropping the rest.
			if (getTeeTimeData()!=null && getTeeTimeData().getConsecutiveSlotsIndex() != null && getTeeTimeData().getConsecutiveSlotsIndex().size() > 0 && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty())
			{
				reservationTeeTimeExtendeds = new ArrayList<>();
				for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes)
				{
					if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty())
					{
						for (TeeSlot teeSlot : timeSlotTeeTime.getTees())
						{
							if (teeSlot != null)
							{
								try
								{
									ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
									if (reservationTeeTimeExtended != null)
									{
										reservationTeeTimeExtendeds.add(reservationTeeTimeExtended);
									}
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
						}
					}
				}
				return reservationTeeTimeExtendeds;
			}
			else if(getTeeTimeData() !=null && getTeeTimeData().getSelectedSlot()!=null && getTeeTimeData().getSelectedTee()!=null && getTeeTimeData().isPopulatedNearestSlot())
			{
				ReservationTeeTimeExtended reservationTeeTimeExtended=getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
				if(reservationTeeTimeExtended!=null && reservationTeeTimes!=null)
				{
					reservationTeeTimes.clear();
					reservationTeeTimes.add(reservationTeeTimeExtended);
					return reservationTeeTimes;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// In every other case the existing reservationTeeTimes is returned unchanged, which may be
		// null.
		return reservationTeeTimes;
	}

	/**
	 * Returns null when teeSlot is null or any step throws; callers skip a null result.
	 */
	private ReservationTeeTimeExtended getReservationFromData(TeeSlot teeSlot,TimeSlotTeeTime timeSlotTeeTime,Course course,CourseViewTeeTime courseViewTeeTime)
	{
		try
		{
			ReservationTeeTimeExtended reservationTeeTimeExtended = new ReservationTeeTimeExtended();
			if (teeSlot != null)
			{
				if(teeSlot.getGroupBlock()!=null){
					reservationTeeTimeExtended.setGroupId(teeSlot.getGroupBlock().getGroupId());
				}
                // Holes start at the course value and are overridden below when the tee reports a
                // positive available hole count.
                reservationTeeTimeExtended.setHoles(getCourse().getHoles());
				reservationTeeTimeExtended.setTime(timeSlotTeeTime.getTime());
				reservationTeeTimeExtended.setReservationStartTime(timeSlotTeeTime.getTime());
				reservationTeeTimeExtended.setDate(getCourseViewTeeTime().getDate());
				reservationTeeTimeExtended.setReservationDate(getCourseViewTeeTime().getDate());
				reservationTeeTimeExtended.setAreaId(getCourse().getCourseId());
				reservationTeeTimeExtended.setCourseId(getCourse().getCourseId());
				reservationTeeTimeExtended.setCourse(getCourse());
				reservationTeeTimeExtended.setStatusText("Reserved");
				reservationTeeTimeExtended.setTeeOff(teeSlot.getTeeOff());
				reservationTeeTimeExtended.setTeeOffLabel(teeSlot.getTeeOffLabel());
				reservationTeeTimeExtended.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
				reservationTeeTimeExtended.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
				reservationTeeTimeExtended.setMemberId(getMemberId());
                // A null available hole is stored as 0, and 0 or below keeps the course holes.
                reservationTeeTimeExtended.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                if(reservationTeeTimeExtended.getAvailableHole() >0) {
                    reservationTeeTimeExtended.setHoles(reservationTeeTimeExtended.getAvailableHole());
                }
				return reservationTeeTimeExtended;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime)
    {
        try
        {
            if (teeTimeData.getConsecutiveSlotsIndex() != null)
            {
                try
                {
                    // Rebuilds the slot list as a fresh ArrayList holding the same elements, so
                    // setTimeSlotsTeeTime stores a list owned here rather than the one it was read
                    // from.
                    ArrayList<TimeSlotTeeTime> tempLists = new ArrayList<>();
                    for (int i = 0; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++)
                    {
                        tempLists.add(courseViewTeeTime.getTimeSlotsTeeTime().get(i));
                    }
                    courseViewTeeTime.setTimeSlotsTeeTime(tempLists);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Each entry pairs a time slot index with the tee indexes chosen in that slot; a
                // failure inside one entry is caught there and the loop goes on to the next.
                Iterator it = teeTimeData.getConsecutiveSlotsIndex().entrySet().iterator();
                while (it.hasNext())
                {
                    try
                    {
                        Map.Entry pair = (Map.Entry) it.next();
                        System.out.println(pair.getKey() + " = " + pair.getValue());
                        // Map keys index courseViewTeeTime.getTimeSlotsTeeTime(); an index at or
                        // past the list size is skipped, and a non-Integer key throws and skips
                        // only this entry.
                        int indexOfTimeSlotTeeTime = (int) pair.getKey();
                        if (indexOfTimeSlotTeeTime < courseViewTeeTime.getTimeSlotsTeeTime().size())
                        {
                            TimeSlotTeeTime tempTimeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(indexOfTimeSlotTeeTime);
                            ArrayList<Integer> teeSlotsIndexes = (ArrayList<Integer>) pair.getValue();
                            if (teeSlotsIndexes != null && teeSlotsIndexes.size() > 0 && tempTimeSlotTeeTime.getTees().size() > 0)
                            {
                                Iterator iterator = teeSlotsIndexes.iterator();
                                ArrayList<TeeSlot> tempTeeSlots = new ArrayList<>();
                                while (iterator.hasNext())
                                {
                                    // The tee buffer is reused across iterations and cleared
                                    // first, so each copy gets exactly the single tee picked by
                                    // its index, never tees from earlier indexes.
                                    tempTeeSlots.clear();
                                    // A new copy of the slot is appended to timeSlotTeeTimes for
                                    // every listed tee index, even one that is out of range; such
                                    // a copy keeps all of its source tees instead of being
                                    // narrowed to one.
                                    TimeSlotTeeTime timeSlotTeeTimeLocal = new TimeSlotTeeTime(tempTimeSlotTeeTime);
                                    timeSlotTeeTimes.add(timeSlotTeeTimeLocal);
                                    int index = (int) iterator.next();
                                    if (index < tempTimeSlotTeeTime.getTees().size())
                                    {
                                        tempTeeSlots.add(tempTimeSlotTeeTime.getTees().get(index));
                                        timeSlotTeeTimeLocal.getTees().clear();
                                        timeSlotTeeTimeLocal.getTees().addAll(tempTeeSlots);
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else if (timeSlotTeeTimes != null && teeTimeData != null && teeTimeData.getSelectedSlot() != null)
            {
                if (timeSlotTeeTime != null)
                {
                    timeSlotTeeTimes.clear();
                    timeSlotTeeTime = teeTimeData.getSelectedSlot();
                    timeSlotTeeTimes.add(timeSlotTeeTime);
                    teeSlot = teeTimeData.getSelectedTee();
                    String time = getTimeSlotTeeTime().getTime();
                    String teeOffLabel = teeSlot.getTeeOffLabel();
                    vOps.showCourseTimingInfo(time + " " + teeOffLabel);
                    // Date arrives as MM/dd/yyyy and is shown as MMM dd yyyy, so 03/07/2024
                    // becomes Mar 07 2024.
                    vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));

                }
            }
            else if (teeTimeData != null && timeSlotTeeTime != null && timeSlotTeeTimes != null)
            {
                timeSlotTeeTimes.add(timeSlotTeeTime);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime)
    {
        try
        {
            CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteria = new CourseResourceSearchCriteriaSlotTime();
            courseResourceSearchCriteria.setCourseId(course.getCourseId());
            courseResourceSearchCriteria.setDate(getCourseViewTeeTime().getDate());
            courseResourceSearchCriteria.setSlotTime(timeSlotTeeTime.getTime());
            if (teeSlot != null)
            {
                courseResourceSearchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            // Result arrives asynchronously; loaders are hidden on any response, and the flag is
            // applied only when the response is valid and non-null.
            teeTimeManager.getCaddieAllowed(courseResourceSearchCriteria, new OnFetchData()
            {
                @Override
                public void receivedData(Response response)
                {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null)
                    {
                        caddyAllowed = (boolean) response.getResponse();
                        if (reservationViewables != null)
                        {
                            for (MultiReservationViewable reservationViewable : reservationViewables)
                            {
                                // Type 2 viewables carry a player, and only those get the caddie
                                // flag.
                                if (reservationViewable.getType() == 2)
                                {
                                    reservationViewable.getPlayerTeeTime().setCaddieRequired(caddyAllowed);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            });
        }
        catch (Exception e)
        {
            try
            {
                e.printStackTrace();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties)
    {
        try
        {
            addOrEditPlayers();
            // Golfer count is shown only when the property is set and there is more than one
            // reservation.
            if (teeTimeProperties.getShowNumberOfGolfers() > 0 && (reservationTeeTimes != null && reservationTeeTimes.size() > 1))
            {
                vOps.showNoOfGolfers();
            }
            else
            {
                vOps.hideNoOfGolfers();
            }
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest())
            {
                vOps.hideLottery();
            }

            // Buddies load only for mode 2 with buddy invites set to 1.
            if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()==2 && teeTimeProperties.getAllowedInviteBuddies()==1){
                getBuddies(21,this.memberId,0);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void addOrEditPlayers()
    {
        try
        {
            if(editReservation){
                editPlayersForEditReservation(reservationTeeTimes);
            }else {
                addNewPlayersInReservation(reservationTeeTimes);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getMaxPlayersMemberRule(final OnItemClickCallback callback)
    {
        try
        {
            vOps.showLoaders();
            TeeTimeReservationRequest teeTimeReservationRequest = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
            teeTimeManager.getMaxPlayersMemberRule(teeTimeReservationRequest, new OnFetchData()
            {
                @Override
                public void receivedData(Response response)
                {
                    vOps.hideLoaders();
                    if (response.isValid())
                    {
                        // Cast assumes the response holds an Integer; any other type throws, and
                        // the catch only guards the outer call.
                        int maxNo = (int) response.getResponse();
                        // A member limit is applied only when it is positive and below maxPlayers,
                        // and the selected count is then capped at it: with maxPlayers 4 and a
                        // limit of 2, a selection of 3 becomes 2.
                        if (maxNo > 0 && maxNo < maxPlayers)
                        {
                            defaultNoOfPlayers = maxNo;
                            if (selectedPlayerIndex >= maxNo)
                            {
                                selectedPlayerIndex = maxNo;
                            }
                        }
                        // The callback runs only on a valid response and receives the possibly
                        // capped selectedPlayerIndex.
                        if (callback != null)
                        {
                            callback.onItemClicked(selectedPlayerIndex);
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Builds the default player rows for each reservation
     * @param reservationTeeTimes
     */
    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes)
    {
        try
        {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty())
            {
                ArrayList<PlayerTeeTime> playerTeeTimes;
                for (int i = 0; i < reservationTeeTimes.size(); i++)
                {
                    playerTeeTimes = new ArrayList<>();
                    // Disabled players are put at the front of every reservation, before the
                    // maxPlayers new rows, and the same objects are reused in each one.
                    if(playerTeeTimesDisabled!=null && !playerTeeTimesDisabled.isEmpty()){
                        for(PlayerTeeTime playerTeeTime:playerTeeTimesDisabled){
                            makePlayerDisableWithBlock(playerTeeTime);
                            playerTeeTimes.add(playerTeeTime);
                        }
                    }
                    for (int j = 0; j < maxPlayers; j++)
                    {
                        PlayerTeeTime playerTeeTime;
                        // Only the first row of the first reservation is the member, and it stays
                        // fixed unless reservations without an owner are allowed.
                        if (i == 0 && j == 0)
                        {
                            playerTeeTime = getMember().teetimePlayer();
                            if (teeTimeProperties != null && teeTimeProperties.getTeetimeFormattedMemberName() != null && !teeTimeProperties.getTeetimeFormattedMemberName().isEmpty())
                            {
                                playerTeeTime.setDisplayName(getMember().getNameOfTeeSheetForPrimaryMember(teeTimeProperties));
                            }
                            setDefaultResourceForPlayer(playerTeeTime, getMember());
                            getPrivateResource(playerTeeTime, getMember(), course, -1);
                            if (teeTimeProperties.isAllowReservationWithoutOwner())
                            {
                                playerTeeTime.setDeletable(true);
                            }
                            else
                            {
                                playerTeeTime.setEnablePlayerClick(false);
                                playerTeeTime.setDeletable(false);
                            }
                            playerTeeTimes.add(playerTeeTime);
                        }
                        else
                        {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            playerTeeTimes.add(playerTeeTime);
                        }
                        //if showNumberOfGolfers is set, all players are deletable
                        if (teeTimeProperties.getShowNumberOfGolfers()==0)
                        {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        }
                        else
                        {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                        //players beyond the selected count start hidden
                        if(j>=selectedPlayerIndex) {
                            // Rows from selectedPlayerIndex onward are built but hidden, so with 4
                            // max players and 2 selected, rows 2 and 3 start hidden.
                            playerTeeTime.setHidden(true);
                        }
                    }
                    //------------------iterate all players and add/remove individual property
                    handleIndividualHolesProperty(playerTeeTimes);
                    // Assumes the playerTeeTimes field is non-null; otherwise the catch stops the
                    // loop for all remaining reservations.
                    this.playerTeeTimes.addAll(playerTeeTimes);
                    reservationTeeTimes.get(i).setPlayers(playerTeeTimes);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
