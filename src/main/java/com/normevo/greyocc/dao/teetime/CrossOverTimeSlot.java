/*
 * Holds the cross-over details of one time slot as text and a number; every field starts as an
 * empty string or 0, so the getters return non-null strings unless a setter was passed null.
 */
package com.normevo.greyocc.dao.teetime;

public class CrossOverTimeSlot {
    private String typeOfTimeSlot="";
    private int teeOff=0;
    private String teeOffLabel="";
    private String crossOverCourseName="";

    public String getTypeOfTimeSlot() {
        return typeOfTimeSlot;
    }

    public void setTypeOfTimeSlot(String typeOfTimeSlot) {
        this.typeOfTimeSlot = typeOfTimeSlot;
    }

    public int getTeeOff() {
        return teeOff;
    }

    public void setTeeOff(int teeOff) {
        this.teeOff = teeOff;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public String getCrossOverCourseName() {
        return crossOverCourseName;
    }

    public void setCrossOverCourseName(String crossOverCourseName) {
        this.crossOverCourseName = crossOverCourseName;
    }
}
