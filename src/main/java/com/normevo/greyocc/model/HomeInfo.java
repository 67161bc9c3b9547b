/*
 * Home-screen data: a welcome message, a badge count and a string-to-string ssoParameters map,
 * each stored and returned as given.
 */
package com.normevo.greyocc.model;

import java.util.HashMap;

public class HomeInfo {
    private String welcomeMessage;
    /**
     * Defaults to 0 and accepts any int, negatives included, because the setter does no check.
     */
    private int notificationBadgeCount;
    private HashMap<String,String> ssoParameters;

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public int getNotificationBadgeCount() {
        return notificationBadgeCount;
    }

    public void setNotificationBadgeCount(int notificationBadgeCount) {
        this.notificationBadgeCount = notificationBadgeCount;
    }

    public HashMap<String,String> getSsoParameters() {
        return ssoParameters;
    }

    public void setSsoParameters(HashMap<String,String> ssoParameters) {
        this.ssoParameters = ssoParameters;
    }
}
