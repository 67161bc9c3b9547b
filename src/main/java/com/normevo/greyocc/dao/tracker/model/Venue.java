/*
 * Mutable bean that mixes server data (id, two name fields, type id and type name, module id,
 * venue) with dialog state (index and selected). Every setter stores its value unchanged; ints
 * default to 0 and strings to null. venueName and name are separate fields with nothing linking
 * them, so setting one leaves the other as it was.
 */
package com.normevo.greyocc.dao.tracker.model;

/**
 * A place of the club where members can be located (a venue of a module). index and selected
 * are the position and choice state in the locations dialog; venue is 0 for the "all" entry.
 */
public class Venue {

    private int venueId;
    private String venueName;
    private String name;
    private int venueType;
    private String venueTypeName;
    private int moduleId;
    /**
     * Defaults to 0, so a Venue built with the empty constructor and never given a venue value
     * reads as the all entry.
     */
    private int venue;
    /**
     * Not checked against any list size; it holds whatever position was last set.
     */
    private int index;
    /**
     * Starts false on every new instance, so nothing is chosen until setSelected is called.
     */
    private boolean selected;

    public Venue() {
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVenueType() {
        return venueType;
    }

    public void setVenueType(int venueType) {
        this.venueType = venueType;
    }

    public String getVenueTypeName() {
        return venueTypeName;
    }

    public void setVenueTypeName(String venueTypeName) {
        this.venueTypeName = venueTypeName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getVenue() {
        return venue;
    }

    public void setVenue(int venue) {
        this.venue = venue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
