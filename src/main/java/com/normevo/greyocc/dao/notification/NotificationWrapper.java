/*
 * Wraps a list of notifications in one mutable field; the list is null until set, and the setter
 * keeps the caller's list itself, so later changes to that list show here too.
 */
package com.normevo.greyocc.dao.notification;

import java.util.ArrayList;

/**
 * The notifications picked in the list, sent to read or delete them together.
 */
public class NotificationWrapper {

    private ArrayList<Notification> notifications;

    public NotificationWrapper() {
    }

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<Notification> notifications) {
        this.notifications = notifications;
    }
}
