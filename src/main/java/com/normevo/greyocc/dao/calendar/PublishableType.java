/*
 * Holds one filter choice as three mutable fields; selected starts false and position starts 0, so
 * a fresh type is off and sits in row 0 until the client sets them.
 */
package com.normevo.greyocc.dao.calendar;

/**
 * A kind of calendar entry offered as a filter. position is the row in the filter list and
 * selected whether the filter is on; both are set on the client.
 */
public class PublishableType {
    private String typeName;
    private boolean selected;
    private int position;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
