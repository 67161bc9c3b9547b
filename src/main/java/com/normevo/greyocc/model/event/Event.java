/*
 * Holds one event as a mutable bean: identity and display fields, the shared detail and picture
 * objects, head-count limits with their action flags, the online reservation switches, and the
 * reservation window as separate date and time strings. Every field is filled through its setter
 * or copied all at once by the copy constructor. No method checks or relates one field to another,
 * so the window's order, the head-count bounds and the flags agree with each other only as far as
 * whoever fills the object makes them.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * An event of the club calendar with its reservation rules.
 */
public class Event {
    private int eventId;
    private String eventName;
    private String description;
    /**
     * Boxed, so an Event that never received a status returns null here rather than 0; unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer status;
    /**
     * 1 for an event (the default), 2 for an announcement made into an event by Mapper.
     */
    private int type = 1;
    /**
     * eventTypeId and moduleId are plain ints and read 0 until set, so 0 can't be told apart from
     * an id that was never given.
     */
    private int eventTypeId;
    private int moduleId;
    /**
     * Nullable like status; check for null before comparing it with an int.
     */
    private Integer siteId;
    /**
     * Kept as text with no parsing or format check here, so getEventDate returns exactly what was
     * set.
     */
    private String eventDate;
    private String locationName;
    private String scheduleDescription;
    /**
     * The picture object and imageUrl are set independently; neither setter clears or derives the
     * other.
     */
    private ImageInfoNS eventPicture;
    private String imageUrl;
    private boolean connectPageInURL;
    /**
     * Held by reference and shared with any copy, so a change made through one Event's detail is
     * seen by the other.
     */
    private EventDetail eventDetail;
    /**
     * Each head-count limit has its own boolean, stored apart from it; setting the count to 0, for
     * example, leaves its flag unchanged.
     */
    private int maxMemberHeadCount;
    private boolean maxMemberHeadCountAction;
    private int minMemberHeadCount;
    private boolean minMemberHeadCountAction;
    /**
     * A stored count only; nothing here compares it with maxMemberHeadCount or minMemberHeadCount.
     */
    private int memberResCount;
    /**
     * These switches are independent booleans, all false on a new Event; allowGuest, for example,
     * is never checked against allowCreateOnlineReservationsForGuest here.
     */
    private boolean allowGuest;
    private boolean showSeatingTime;
    private boolean isPublishReservationsOnline;
    private boolean isReservationAllowedToday;
    private boolean allowCreateOnlineReservations;
    private boolean allowCreateOnlineReservationsForGuest;
    private boolean allowAddToWaitListOnlineReservations;
    /**
     * The window is split into four strings, so changing it means setting each one, and nothing
     * verifies that the end comes after the start.
     */
    private String reservationStartDate;
    private String reservationStartTime;
    private String reservationEndDate;
    private String reservationEndTime;

    /**
     * Leaves ints at 0, booleans false and references null, except type, which its initializer has
     * already set to 1.
     */
    public Event() {
    }

    /**
     * Copies every field of the given event; the detail and picture objects are shared, not copied.
     */
    public Event(Event event) {
        // Reads the source's fields directly, so a null argument throws NullPointerException at
        // the first assignment. A field added to the class must be added to this list too, or
        // copies will hold only its default.
        this.eventId = event.eventId;
        this.eventName = event.eventName;
        this.description = event.description;
        this.status = event.status;
        // Copies type as well, so a copy of an event with type 2 stays 2 instead of taking the
        // initializer's 1.
        this.type = event.type;
        this.eventTypeId = event.eventTypeId;
        this.moduleId = event.moduleId;
        this.siteId = event.siteId;
        this.eventDate = event.eventDate;
        this.locationName = event.locationName;
        this.scheduleDescription = event.scheduleDescription;
        // The same ImageInfoNS instance ends up in both events; to change the copy's picture
        // alone, give the copy a new one through setEventPicture rather than mutating the shared
        // one.
        this.eventPicture = event.eventPicture;
        this.imageUrl = event.imageUrl;
        this.connectPageInURL = event.connectPageInURL;
        this.eventDetail = event.eventDetail;
        this.maxMemberHeadCount = event.maxMemberHeadCount;
        this.maxMemberHeadCountAction = event.maxMemberHeadCountAction;
        this.minMemberHeadCount = event.minMemberHeadCount;
        this.minMemberHeadCountAction = event.minMemberHeadCountAction;
        this.memberResCount = event.memberResCount;
        this.allowGuest = event.allowGuest;
        this.showSeatingTime = event.showSeatingTime;
        this.isPublishReservationsOnline = event.isPublishReservationsOnline;
        this.isReservationAllowedToday = event.isReservationAllowedToday;
        this.allowCreateOnlineReservations = event.allowCreateOnlineReservations;
        this.allowCreateOnlineReservationsForGuest = event.allowCreateOnlineReservationsForGuest;
        this.allowAddToWaitListOnlineReservations = event.allowAddToWaitListOnlineReservations;
        // Strings and Integers are immutable, so sharing them between original and copy needs no
        // care.
        this.reservationStartDate = event.reservationStartDate;
        this.reservationStartTime = event.reservationStartTime;
        this.reservationEndDate = event.reservationEndDate;
        this.reservationEndTime = event.reservationEndTime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns 1 unless setType or the copy constructor gave another value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getScheduleDescription() {
        return scheduleDescription;
    }

    public void setScheduleDescription(String scheduleDescription) {
        this.scheduleDescription = scheduleDescription;
    }

    public ImageInfoNS getEventPicture() {
        return eventPicture;
    }

    public void setEventPicture(ImageInfoNS eventPicture) {
        this.eventPicture = eventPicture;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isConnectPageInURL() {
        return connectPageInURL;
    }

    public void setConnectPageInURL(boolean connectPageInURL) {
        this.connectPageInURL = connectPageInURL;
    }

    /**
     * Returns the live object, not a copy, or null if none was set.
     */
    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    public int getMaxMemberHeadCount() {
        return maxMemberHeadCount;
    }

    public void setMaxMemberHeadCount(int maxMemberHeadCount) {
        this.maxMemberHeadCount = maxMemberHeadCount;
    }

    /**
     * Flags are read with a get prefix here, but isConnectPageInURL and
     * isAllowCreateOnlineReservationsForGuest use is; call each by its name as it stands.
     */
    public boolean getMaxMemberHeadCountAction() {
        return maxMemberHeadCountAction;
    }

    public void setMaxMemberHeadCountAction(boolean maxMemberHeadCountAction) {
        this.maxMemberHeadCountAction = maxMemberHeadCountAction;
    }

    public int getMinMemberHeadCount() {
        return minMemberHeadCount;
    }

    public void setMinMemberHeadCount(int minMemberHeadCount) {
        this.minMemberHeadCount = minMemberHeadCount;
    }

    public boolean getMinMemberHeadCountAction() {
        return minMemberHeadCountAction;
    }

    public void setMinMemberHeadCountAction(boolean minMemberHeadCountAction) {
        this.minMemberHeadCountAction = minMemberHeadCountAction;
    }

    public int getMemberResCount() {
        return memberResCount;
    }

    public void setMemberResCount(int memberResCount) {
        this.memberResCount = memberResCount;
    }

    public boolean getAllowGuest() {
        return allowGuest;
    }

    public void setAllowGuest(boolean allowGuest) {
        this.allowGuest = allowGuest;
    }

    public boolean getShowSeatingTime() {
        return showSeatingTime;
    }

    public void setShowSeatingTime(boolean showSeatingTime) {
        this.showSeatingTime = showSeatingTime;
    }

    public boolean getIsPublishReservationsOnline() {
        return isPublishReservationsOnline;
    }

    public void setIsPublishReservationsOnline(boolean isPublishReservationsOnline) {
        this.isPublishReservationsOnline = isPublishReservationsOnline;
    }

    public boolean getIsReservationAllowedToday() {
        return isReservationAllowedToday;
    }

    public void setIsReservationAllowedToday(boolean isReservationAllowedToday) {
        this.isReservationAllowedToday = isReservationAllowedToday;
    }

    public boolean getAllowCreateOnlineReservations() {
        return allowCreateOnlineReservations;
    }

    public void setAllowCreateOnlineReservations(boolean allowCreateOnlineReservations) {
        this.allowCreateOnlineReservations = allowCreateOnlineReservations;
    }

    public boolean isAllowCreateOnlineReservationsForGuest() {
        return allowCreateOnlineReservationsForGuest;
    }

    public void setAllowCreateOnlineReservationsForGuest(boolean allowCreateOnlineReservationsForGuest) {
        this.allowCreateOnlineReservationsForGuest = allowCreateOnlineReservationsForGuest;
    }

    public boolean getAllowAddToWaitListOnlineReservations() {
        return allowAddToWaitListOnlineReservations;
    }

    public void setAllowAddToWaitListOnlineReservations(boolean allowAddToWaitListOnlineReservations) {
        this.allowAddToWaitListOnlineReservations = allowAddToWaitListOnlineReservations;
    }

    public String getReservationStartDate() {
        return reservationStartDate;
    }

    public void setReservationStartDate(String reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public String getReservationEndDate() {
        return reservationEndDate;
    }

    public void setReservationEndDate(String reservationEndDate) {
        this.reservationEndDate = reservationEndDate;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }
}
