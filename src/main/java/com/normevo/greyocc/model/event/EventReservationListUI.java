/*
 * Flattens a reservations list into display rows. Each row carries a member id, name, date and
 * status text, the reservation it belongs to, and boolean flags telling which kind of row it is.
 * The flags have independent setters, and nothing here keeps more than one of them from being
 * true, so the code building the list decides the kind of each row and, for a section, its
 * sectionCount.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.dao.events.EventReservation;

/**
 * One row of the event reservations list: a section (a reservation, numbered by sectionCount), a
 * sub section row, or an attendee row.
 */
public class EventReservationListUI {
    private int memberId;
    private String name;
    private String date;
    private String status;
    /**
     * Held by reference, so rows built from the same reservation can point to one instance.
     */
    private EventReservation eventReservation;
    private boolean section;
    /**
     * Meaningful for section rows; it stays 0 on any row whose count was never set.
     */
    private int sectionCount;
    private boolean subSection;
    /**
     * Set apart from subSection; the class does not derive it from any index.
     */
    private boolean subSectionIndexZero;
    private boolean subSectionRow;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public EventReservation getEventReservation() {
        return eventReservation;
    }

    public void setEventReservation(EventReservation eventReservation) {
        this.eventReservation = eventReservation;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public boolean isSubSection() {
        return subSection;
    }

    public void setSubSection(boolean subSection) {
        this.subSection = subSection;
    }

    public boolean isSubSectionIndexZero() {
        return subSectionIndexZero;
    }

    public void setSubSectionIndexZero(boolean subSectionIndexZero) {
        this.subSectionIndexZero = subSectionIndexZero;
    }

    public boolean isSubSectionRow() {
        return subSectionRow;
    }

    public void setSubSectionRow(boolean subSectionRow) {
        this.subSectionRow = subSectionRow;
    }
}
