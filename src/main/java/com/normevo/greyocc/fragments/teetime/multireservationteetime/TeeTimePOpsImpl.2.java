package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryTime;
import com.normevo.greyocc.dao.teetime.MultiReservationViewable;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ResourceTeeTime;
import com.normevo.greyocc.dao.teetime.TeeSlot;
import com.normevo.greyocc.dao.teetime.TeeTimeData;
import com.normevo.greyocc.dao.teetime.TeeTimeDataCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

@Deprecated
public class TeeTimePOpsImpl implements TeeTimePOps {
    private final TeeTimeVOps vOps;
    private final boolean editReservation;
    private TimeSlotTeeTime timeSlotTeeTime;
    private CourseViewTeeTime courseViewTeeTime;

    private TeeSlot teeSlot;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private Course course;
    private TeeTimeDataCriteria criteria;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private boolean caddyAllowed;
    private boolean hideLastReservations;
    private boolean lotteryReservation;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private TeeTimeProperties teeTimeProperties;
    private ResourceTeeTime defaultResource;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private TeeTimeData teeTimeData;
    private TeeTimeManager teeTimeManager;

    @Override
    public void handleHolesIndividual(int noOfHoles, MultiReservationViewable reservationViewable) {
        try {
            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewable.getReservationTeeTime();
            // Hole changes apply only when the reservation has no fixed hole count; a fixed count
            // stays as set.
            if (reservationTeeTimeExtended.getAvailableHole() == 0) {
                reservationTeeTimeExtended.setHoles(noOfHoles);
                // Players get the new count only when the per-player header is shown, and only if
                // each player's holes are editable.
                if (reservationTeeTimeExtended.getPlayers() != null && reservationViewable.isShowIndividualHeader()) {
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                        if (playerTeeTime.isHolesEditable()) playerTeeTime.setHoles(noOfHoles);
                    }
                }
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservations, final CourseViewTeeTime courseViewTeeTime) {
        try {
            if (getCourseViewTeeTime() != null && getTeeSlot() != null) {
                courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
                teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                teeTimeReservationRequest.setTeeTimeReservations(reservationTeeTimes);
                criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
                criteria.setMemberId(getMemberId());
                // More than one consecutive slot requests that run; otherwise the server may
                // substitute the nearest free slot.
                if (getNoOfConsectiveSlots() > 1) {
                    criteria.setPopulateConsecutiveSlots(true);
                    criteria.setNumberOfConsecutiveSlots(getNoOfConsectiveSlots());
                } else {
                    criteria.setPopulateNearestSlot(true);
                }
                // Type 7 with a positive lottery id marks a lottery request; the slot is not
                // locked and nearest-slot substitution is turned off.
                if (teeSlot.getTeeSlotType() == 7 && teeSlot.getLottery() != null && teeSlot.getLottery().getLotteryId() > 0) {
                    lotteryReservation = true;
                    criteria.setLockSlot(false);
                    criteria.setPopulateLotteryData(true);
                    criteria.setPopulateNearestSlot(false);
                    LotteryCriteria lotteryCriteria = new LotteryCriteria();
                    lotteryCriteria.setMemberId(getMemberId());
                    lotteryCriteria.setLotteryId(teeSlot.getLottery().getLotteryId());
                    // The requested lottery time comes from the current reservation, so it must be
                    // set before this call.
                    lotteryCriteria.setRequestedTime(getReservation().getTime());
                    lotteryCriteria.setSiteId(getCourse().getSiteId());
                    lotteryCriteria.setCompanyId(getCourse().getCompanyId());
                    ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
                    lotteryCriterias.add(lotteryCriteria);
                    criteria.setLotteryCriterias(lotteryCriterias);
                }
                // A positive id on the first reservation means an existing booking is loaded; it
                // requires a non-empty list, and the id is read from the reservation field, not
                // from that list.
                if (reservations.get(0).getReservationId() > 0) {
                    criteria.setReservationId(reservation.getReservationId());
                    criteria.setPopulateReservation(true);
                    criteria.setPopulateNearestSlot(false);
                }
                vOps.showLoaders();
                // The loader is hidden before the response is checked, so it is cleared on invalid
                // responses too.
                teeTimeManager.loadTeeTimeData(criteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            try {
                                TeeTimeData teeTimeData = (TeeTimeData) response.getResponse();
                                if (teeTimeData != null) {
                                    manageReservationData(teeTimeData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                vOps.showMessage("Something went wrong");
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
    public void manageReservationData(TeeTimeData teeTimeData) {
        try {
            setTeeTimeData(teeTimeData);
            if (teeTimeData.getThreeLatestReservations() != null && !teeTimeData.getThreeLatestReservations().isEmpty()) {
                setLastReservations(teeTimeData.getThreeLatestReservations());
            } else {
                vOps.hideLastPlayButton();
                hideLastReservations = true;
            }
            if (teeTimeData.getLotteryTimes() != null) {
                alternateLotteryTimes = teeTimeData.getLotteryTimes();
            }
            if (teeTimeData.getCourseResources() != null && !teeTimeData.getCourseResources().isEmpty()) {
                setResources(teeTimeData.getCourseResources());
                // A "None" entry with no id is put first when a resource is optional, so the
                // default lookup below can match it by name.
                if (getResources() != null && !getCourse().isResourceMandatory()) {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    resources.add(0, resourceTeeTime);
                }
                if (getCourse().getDefaultResource() != null && getResources() != null) {
                    for (ResourceTeeTime resourceTeeTime : getResources()) {
                        // The default resource is matched by name, ignoring case; the first match
                        // wins.
                        if (resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource())) {
                            defaultResource = resourceTeeTime;
                            break;
                        }
                    }
                }
            }
            // Slot preparation runs only for new reservations; in edit mode only data and
            // resources are stored.
            if (!editReservation) {
                if (teeTimeData.isShowConsecutiveSlotsConfirmationPoup()) {
                    // When confirmation is needed, preparation waits for the user's click, while
                    // the lines after this block still run at once on the current reservations.
                    vOps.showInformationDialog(teeTimeData.getConsecutiveSlotsMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {
                            prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                            reservationTeeTimes = getReservations();
                            applyTeeTimeProperties(teeTimeProperties);
                        }
                    });
                } else if (teeTimeData.isPopulatedNearestSlot()) {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    vOps.showMessage("Requested slot is already occupied.System has assigned Tee off " + teeSlot.getTeeOff() + ", " + timeSlotTeeTime.getTime() + "slot");
                } else {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                }
                vOps.enableCommentsBox();
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(teeTimeProperties);
                getMemberCustomPreferences(getMemberId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForTheRules(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        try {
            // The index pairs each time slot with the reservation at the same position, so
            // timeSlotTeeTimes and reservationTeeTimes must stay the same length and order.
            int index = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                // Only the first tee of each time slot is checked, matching the one-tee-per-copy
                // lists built for consecutive reservations.
                TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                // No fixed hole count on the slot means holes follow the course; a crossover slot
                // forces the course to 18 holes before the count is applied.
                if (teeSlot.getAvailableHole() == null) {
                    if (teeSlot.getCrossOverTimeSlot() != null) {
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), teeSlot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(index).getPlayers(), teeSlot);
                } else if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && teeSlot.getAvailableHole() != null) {
                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(index);
                    if (reservationTeeTimeExtended.getPlayers() != null) {
                        for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                            playerTeeTime.setHoles(teeSlot.getAvailableHole());
                            playerTeeTime.setShowIndividualHoles(false);
                            playerTeeTime.setHolesEditable(false);
                        }
                    }
                }
                index++;
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<ReservationTeeTimeExtended> getReservations() {
        try {
            // The consecutive-slot path builds one reservation per tee across all prepared time
            // slots; a tee that fails to convert is skipped rather than aborting the whole list.
            if (getTeeTimeData() != null && getTeeTimeData().getConsecutiveSlotsIndex() != null && getTeeTimeData().getConsecutiveSlotsIndex().size() > 0 && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty()) {
                        for (TeeSlot teeSlot : timeSlotTeeTime.getTees()) {
                            if (teeSlot != null) {
                                try {
                                    ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
                                    if (reservationTeeTimeExtended != null) {
                                        reservationTeeTimes.add(reservationTeeTimeExtended);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return reservationTeeTimes;
            } else if (getTeeTimeData() != null && getTeeTimeData().getSelectedSlot() != null && getTeeTimeData().getSelectedTee() != null && getTeeTimeData().isPopulatedNearestSlot()) {
                ReservationTeeTimeExtended reservationTeeTimeExtended = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
                if (reservationTeeTimeExtended != null && reservationTeeTimes != null) {
                    reservationTeeTimes.clear();
                    reservationTeeTimes.add(reservationTeeTimeExtended);
                    return reservationTeeTimes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In every other case, including a caught failure, the current reservation list is
        // returned unchanged.
        return reservationTeeTimes;
    }

    private ReservationTeeTimeExtended getReservationFromData(TeeSlot teeSlot, TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime) {
        try {
            ReservationTeeTimeExtended extended = new ReservationTeeTimeExtended();
            if (teeSlot != null) {
                if (teeSlot.getGroupBlock() != null) {
                    extended.setGroupId(teeSlot.getGroupBlock().getGroupId());
                }
                extended.setHoles(getCourse().getHoles());
                extended.setTime(timeSlotTeeTime.getTime());
                extended.setReservationStartTime(timeSlotTeeTime.getTime());
                extended.setDate(getCourseViewTeeTime().getDate());
                extended.setReservationDate(getCourseViewTeeTime().getDate());
                extended.setAreaId(getCourse().getCourseId());
                extended.setCourseId(getCourse().getCourseId());
                extended.setCourse(getCourse());
                extended.setStatusText("Reserved");
                extended.setTeeOff(teeSlot.getTeeOff());
                extended.setTeeOffLabel(teeSlot.getTeeOffLabel());
                extended.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
                extended.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
                extended.setMemberId(getMemberId());
                // A null available hole is stored as 0, meaning not fixed; a positive value
                // replaces the course hole count set above.
                extended.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                if (extended.getAvailableHole() > 0) {
                    extended.setHoles(extended.getAvailableHole());
                }
                return extended;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null tee slot or a failure yields null, and callers skip null results.
        return null;
    }


    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime) {
        try {
            if (teeTimeData.getConsecutiveSlotsIndex() != null) {
                int indexForTeeSlot = 0;
                try {
                    for (TimeSlotTeeTime timeSlotTeeTime : courseViewTeeTime.getTimeSlotsTeeTime()) {
                        // Counts slots whose time has already passed on the view date; the loop
                        // counts every passed slot, not just a leading run, and that count is then
                        // dropped from the front of the list.
                        if (Utilities.isDateTimePassed(timeSlotTeeTime.getTime(), courseViewTeeTime.getDate())) {
                            indexForTeeSlot++;
                        }
                    }
                    // With 3 passed slots in a list of 10, indexes 3 to 9 are kept, so
                    // consecutive-slot keys from the server must be relative to this shortened
                    // list.
                    if (indexForTeeSlot > 0) {
                        ArrayList<TimeSlotTeeTime> tempLists = new ArrayList<>();
                        for (int i = indexForTeeSlot; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++) {
                            tempLists.add(courseViewTeeTime.getTimeSlotsTeeTime().get(i));

                        }
                        courseViewTeeTime.setTimeSlotsTeeTime(tempLists);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Failures for one map entry are caught inside the loop, so one bad entry does not
                // stop the remaining slots from being prepared.
                Iterator<Map.Entry<Integer, ArrayList<Integer>>> it = teeTimeData.getConsecutiveSlotsIndex().entrySet().iterator();
                while (it.hasNext()) {
                    try {
                        Map.Entry pair = it.next();
                        System.out.println(pair.getKey() + " = " + pair.getValue());
                        // Each key is an index into the filtered time-slot list, so keys are
                        // looked up after removing passed slots; a key at or past the list size is
                        // skipped rather than throwing.
                        int indexOfTimeSlotTeeTime = (Integer) pair.getKey();
                        if (indexOfTimeSlotTeeTime < courseViewTeeTime.getTimeSlotsTeeTime().size()) {
                            TimeSlotTeeTime tempTimeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(indexOfTimeSlotTeeTime);
                            ArrayList<Integer> teeSlotsIndexes = (ArrayList<Integer>) pair.getValue();
                            if (teeSlotsIndexes != null && teeSlotsIndexes.size() > 0 && tempTimeSlotTeeTime.getTees().size() > 0) {
                                Iterator<Integer> iterator = teeSlotsIndexes.iterator();
                                ArrayList<TeeSlot> tempTeeSlots = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    // The temporary list is reused across iterations, so it is
                                    // cleared first; without this a copy would receive the tees of
                                    // earlier indexes too.
                                    tempTeeSlots.clear();
                                    // A copy of the time slot is made for each requested tee
                                    // index, so each entry in timeSlotTeeTimes carries exactly one
                                    // tee while the shared source slot keeps all of its tees.
                                    TimeSlotTeeTime timeSlotTeeTimeLocal = new TimeSlotTeeTime(tempTimeSlotTeeTime);
                                    timeSlotTeeTimes.add(timeSlotTeeTimeLocal);
                                    int index = iterator.next();
                                    // An out-of-range tee index leaves the copy with all tees of
                                    // the source slot, yet the copy has already been added to
                                    // timeSlotTeeTimes.
                                    if (index < tempTimeSlotTeeTime.getTees().size()) {
                                        tempTeeSlots.add(tempTimeSlotTeeTime.getTees().get(index));
                                        timeSlotTeeTimeLocal.getTees().clear();
                                        timeSlotTeeTimeLocal.getTees().addAll(tempTeeSlots);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (timeSlotTeeTimes != null && teeTimeData != null && teeTimeData.getSelectedSlot() != null) {
                    if (timeSlotTeeTime != null) {
                        timeSlotTeeTimes.clear();
                        timeSlotTeeTime = teeTimeData.getSelectedSlot();
                        timeSlotTeeTimes.add(timeSlotTeeTime);
                        teeSlot = teeTimeData.getSelectedTee();
                        vOps.showCourseTimingInfo("Booking on Tee off " + teeSlot.getTeeOffLabel() + " for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy") + " at " + getTimeSlotTeeTime().getTime());
                    }
                } else if (teeTimeData != null && timeSlotTeeTime != null && timeSlotTeeTimes != null) {
                    timeSlotTeeTimes.add(timeSlotTeeTime);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlotTeeTime, Course course, CourseViewTeeTime courseViewTeeTime) {
        try {
            CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteria = new CourseResourceSearchCriteriaSlotTime();
            courseResourceSearchCriteria.setCourseId(course.getCourseId());
            courseResourceSearchCriteria.setDate(getCourseViewTeeTime().getDate());
            courseResourceSearchCriteria.setSlotTime(timeSlotTeeTime.getTime());
            if (teeSlot != null) {
                courseResourceSearchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            teeTimeManager.getCaddieAllowed(courseResourceSearchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
                        // Every player row gets the same caddie flag; rows of other types are left
                        // alone.
                        caddyAllowed = (Boolean) response.getResponse();
                        if (reservationViewables != null) {
                            for (MultiReservationViewable reservationViewable : reservationViewables) {
                                // type 2 rows carry a player
                                if (reservationViewable.getType() == 2) {
                                    reservationViewable.getPlayerTeeTime().setCaddieRequired(caddyAllowed);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        try {
            addOrEditPlayers();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0) {
                vOps.showNoOfGolfers();
            }
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                vOps.hideLottery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Edit mode changes existing players; otherwise new players are added to the current
     * reservation list.
     */
    private void addOrEditPlayers() {
        try {
            if (editReservation) {
                editPlayersForEditReservation(reservationTeeTimes);
            } else {
                addNewPlayersInReservation(reservationTeeTimes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
