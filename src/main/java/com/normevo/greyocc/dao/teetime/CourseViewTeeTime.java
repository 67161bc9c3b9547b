/*
 * Models one course's tee sheet for a single date: message and weather text, booking-window
 * strings, the course, a request header and the list of time slots with their tees. markDirty
 * applies pushed block updates to that slot list in place, and getTimeSlotsTeeTime rewrites each
 * slot's cell type on every read before returning the same live list, so changes from either are
 * seen by all holders of the list.
 */
package com.normevo.greyocc.dao.teetime;

import android.util.Log;

import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;

import java.util.ArrayList;

public class CourseViewTeeTime {

    private String message;
    private String advanceBookingMessage;
    private String minTemperature;
    private String maxTemperature;
    private String weather;
    private String courseCondition;
    private String courseRestriction;
    private String advanceBookingStartTime;
    private String onlineBookingStartTime;
    private boolean viewBlocked;
    private boolean hideBookingStartTimer;
    /**
     * Starts as a new Course, so getCourse is non-null unless setCourse(null) is called.
     */
    private Course course = new Course();
    private String date;
    private SheetRequestHeader requestHeader= new SheetRequestHeader();
    private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;
    private String availability;

    /**
     * Each block must match the course id (compared with ==) and this sheet's date ignoring case;
     * then, in slots whose time matches, each tee with the same label ignoring case and the same
     * interval order takes the block status as its availability, and the search for that block
     * stops after the first slot where a tee was updated. For example, a block for 07:10, label 1,
     * order 0 updates that tee in the 07:10 slot.
     */
    public void markDirty(ArrayList<PushedData> pushedDataArray) {
        try {

            // Marks that the current slot took the block, so the slot loop stops there; it is
            // reset before the break so the next block starts clean.
            boolean isContinue=false;
            for (PushedData block : pushedDataArray) {
                // A null block is skipped, and a null date on this sheet simply fails to match; a
                // null block date, time or label throws and ends the pass in the catch.
                if (getCourse() != null && block != null && block.getVenueId() == getCourse().getCourseId() && block.getBlockDate().equalsIgnoreCase(getDate())) {
                    for (TimeSlotTeeTime slotTeeTime : timeSlotsTeeTime) {
                        if (block.getTime().equalsIgnoreCase(slotTeeTime.getTime())) {
                            // Not broken on a match, so several tees in one slot can take the same
                            // block.
                            for (TeeSlot teeSlot : slotTeeTime.getTees()) {
                                if(block.getLabel().equalsIgnoreCase(teeSlot.getTeeOffLabel()) && block.getTimeIntervalOrder()==teeSlot.getTimeIntervalOrder())
                                {
                                    teeSlot.setAvailability(block.getBlockStatus());
                                    Log.e("Marking dirty: ",block.getLabel()+ " : "+block.getBlockStatus()+" : " + block.getTimeIntervalOrder());
                                    isContinue=true;

                                }

                            }
                        }
                        if(isContinue)
                        {
                            isContinue=false;
                            break;
                        }
                    }

                }


            }
        }catch (Exception e)
        {
            // Any exception stops the remaining blocks; tees updated before it keep their new
            // availability.
            e.printStackTrace();
        }
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Each call rewrites cell types: a slot with tee-off type 1 and at least one tee changes only
     * when its first tee's player slot count differs from its free count, becoming CELL6MEMBER
     * above 4 player slots, else CELL4MEMBER. For example, 6 slots with 2 free gives CELL6MEMBER,
     * while 4 slots with 4 free keeps the old type.
     */
    public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
        if(timeSlotsTeeTime!=null) {
            for (TimeSlotTeeTime teeTimeSlot : timeSlotsTeeTime) {
                if (teeTimeSlot.getTees().size() > 0 && teeTimeSlot.getTeeOffType()==1) {
                    if (teeTimeSlot.getTees().get(0).getPlayerSlots().size() != teeTimeSlot.getTees().get(0).getNoOfFreePlayerSlots()) {
                        teeTimeSlot.setCellType(teeTimeSlot.getTees().get(0).getPlayerSlots().size() > 4 ? TeeSheetInfoFragment.TeeSheetCellType.CELL6MEMBER : TeeSheetInfoFragment.TeeSheetCellType.CELL4MEMBER);
                        Log.e("Cell Types: ", String.valueOf(teeTimeSlot.getCellType()));
                    }
                }
                else
                Log.e("Cell Types: ","Else");
            }


            return timeSlotsTeeTime;
        }else
        return null;
    }

    public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
        this.timeSlotsTeeTime = timeSlotsTeeTime;
    }

    public SheetRequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(SheetRequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getOnlineBookingStartTime() {
        return onlineBookingStartTime;
    }

    public void setOnlineBookingStartTime(String onlineBookingStartTime) {
        this.onlineBookingStartTime = onlineBookingStartTime;
    }

    public boolean isHideBookingStartTimer() {
        return hideBookingStartTimer;
    }

    public void setHideBookingStartTimer(boolean hideBookingStartTimer) {
        this.hideBookingStartTimer = hideBookingStartTimer;
    }

    public String getAdvanceBookingMessage() {
        return advanceBookingMessage;
    }

    public void setAdvanceBookingMessage(String advanceBookingMessage) {
        this.advanceBookingMessage = advanceBookingMessage;
    }

    public boolean isViewBlocked() {
        return viewBlocked;
    }

    public void setViewBlocked(boolean viewBlocked) {
        this.viewBlocked = viewBlocked;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCourseCondition() {
        return courseCondition;
    }

    public void setCourseCondition(String courseCondition) {
        this.courseCondition = courseCondition;
    }

    public String getCourseRestriction() {
        return courseRestriction;
    }

    public void setCourseRestriction(String courseRestriction) {
        this.courseRestriction = courseRestriction;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAdvanceBookingStartTime() {
        return advanceBookingStartTime;
    }

    public void setAdvanceBookingStartTime(String advanceBookingStartTime) {
        this.advanceBookingStartTime = advanceBookingStartTime;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }
}
