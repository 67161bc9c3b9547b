/*
 * Mutable bean for one course. It holds identity (id, name, site, company), play settings (holes,
 * default player count, per-slot limit, whether a resource is required) and a nested
 * CourseTeeTimeProperties. All values are stored and returned as given, with no check that holes
 * or the player counts are sensible. Primitive fields default to 0 or false, and the name, default
 * resource and nested properties to null, so an unfilled Course reads as zero limits with no
 * properties.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A golf course with its booking settings. defaultResource is the name of the resource picked
 * for new players; selected is set on the client for the course picker.
 */
public class Course {
    private int courseId;
    private String courseName;
    private int holes;
    /**
     * Not bounded by maxParticipantsPerSlot here; a pair such as 5 and 4 is stored without
     * complaint.
     */
    private int defaultNoOfPlayers;
    private int maxParticipantsPerSlot;
    /**
     * Only a flag. defaultResource is stored separately, so this may be true while defaultResource
     * is still null.
     */
    private boolean resourceMandatory;
    private String defaultResource;
    private int siteId;
    private int companyId;
    /**
     * Starts false on every new instance, so a freshly built course list has no course picked
     * until setSelected is called.
     */
    private boolean selected;
    /**
     * Held by reference, and the getter returns that same object, so edits to it change this
     * course's properties.
     */
    private CourseTeeTimeProperties courseTeeTimeProperties;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }

    public int getMaxParticipantsPerSlot() {
        return maxParticipantsPerSlot;
    }

    public void setMaxParticipantsPerSlot(int maxParticipantsPerSlot) {
        this.maxParticipantsPerSlot = maxParticipantsPerSlot;
    }

    public boolean isResourceMandatory() {
        return resourceMandatory;
    }

    public void setResourceMandatory(boolean resourceMandatory) {
        this.resourceMandatory = resourceMandatory;
    }

    public String getDefaultResource() {
        return defaultResource;
    }

    public void setDefaultResource(String defaultResource) {
        this.defaultResource = defaultResource;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CourseTeeTimeProperties getCourseTeeTimeProperties() {
        return courseTeeTimeProperties;
    }

    public void setCourseTeeTimeProperties(CourseTeeTimeProperties courseTeeTimeProperties) {
        this.courseTeeTimeProperties = courseTeeTimeProperties;
    }
}
