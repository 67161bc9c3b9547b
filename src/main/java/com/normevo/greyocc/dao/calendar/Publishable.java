/*
 * Holds one calendar entry as mutable state written through setters; real entries and date
 * headings share this type, and only the section flag tells them apart.
 */
package com.normevo.greyocc.dao.calendar;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * An entry of the club calendar. moduleId names the part it belongs to (21 tee times, 23 events,
 * 27 connect events, 29 spa, 32 dining, 210 activities) and referenceId the record there; for
 * events, referenceType tells a reservation (TYPE_RESERVATION) from the event itself. A section
 * entry is a date heading made on the client, with the date in title.
 */
public class Publishable {
    /**
     * referenceType is free text, and nothing in this class limits it to this value or checks it
     * against it.
     */
    public static final String TYPE_RESERVATION = "Reservation";

    /**
     * An Integer rather than an int, so it can be null, as it is until setReferenceId is called.
     */
    private Integer referenceId;
    private String referenceType;
    /**
     * A primitive, so a fresh instance reads 0 here until setModuleId is called.
     */
    private int moduleId;
    private String title;
    private String startTime;
    private ImageInfoNS picture;
    /**
     * Defaults to false, so an entry counts as a real one, not a heading, until setSection(true)
     * is called on it.
     */
    private boolean section;

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public void setPicture(ImageInfoNS picture) {
        this.picture = picture;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }
}
