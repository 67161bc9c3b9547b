/*
 * Holds dining display settings with defaults: a preselected time of "6:00 PM", and both the site
 * and time display flags switched on.
 */
package com.normevo.greyocc.dao.dining.model;

public class DiningProperties {


    /**
     * The default is a plain display string, not a parsed time, and the setters accept any value,
     * including null, without checks.
     */
    private String  defaultSelectedTime="6:00 PM";
    private boolean showSites=true;
    private boolean showTime =true;


    public String getDefaultSelectedTime() {
        return defaultSelectedTime;
    }

    public void setDefaultSelectedTime(String defaultSelectedTime) {
        this.defaultSelectedTime = defaultSelectedTime;
    }

    public boolean isShowSites() {
        return showSites;
    }

    public void setShowSites(boolean showSites) {
        this.showSites = showSites;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
