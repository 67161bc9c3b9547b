/*
 * Represents one location with three time strings, each paired with its own selected flag. A
 * temporary Integer id sits beside a string location id. The flags are independent booleans:
 * nothing ties a flag to whether its time is non-null, and nothing limits how many flags are true
 * at once.
 */
package com.normevo.greyocc.dao.dining.model;

public class UnReservedDiningLocal {

    private String locationName;
    private String time1;
    private String time2;
    private String time3;
    private String locationId;
    /**
     * This is a boxed Integer, so it stays null when the no-argument constructor is used.
     */
    private Integer tempId;


    /**
     * Each flag pairs with the time field of the same number. All start false and change only
     * through their setters.
     */
    private boolean time1Selected = false;
    private boolean time2Selected = false;
    private boolean time3Selected = false;


    /**
     * Leaves every string and tempId null, while the three flags still start false.
     */
    public UnReservedDiningLocal() {}

    /**
     * The arguments come in a different order from the fields: tempId, then locationId, then
     * locationName, then the three times. Swapping the two string arguments still compiles, so
     * callers must keep this order.
     */
    public UnReservedDiningLocal(Integer tempId, String locationId, String locationName, String t1, String t2, String t3) {
        this.locationName = locationName;
        this.time1 = t1;
        this.time2 = t2;
        this.time3 = t3;
        this.locationId = locationId;
        this.tempId = tempId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime3() {
        return time3;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public boolean isTime1Selected() {
        return time1Selected;
    }

    public void setTime1Selected(boolean time1Selected) {
        this.time1Selected = time1Selected;
    }

    public boolean isTime2Selected() {
        return time2Selected;
    }

    public void setTime2Selected(boolean time2Selected) {
        this.time2Selected = time2Selected;
    }

    public boolean isTime3Selected() {
        return time3Selected;
    }

    public void setTime3Selected(boolean time3Selected) {
        this.time3Selected = time3Selected;
    }

    public Integer getTempId() {
        return tempId;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
