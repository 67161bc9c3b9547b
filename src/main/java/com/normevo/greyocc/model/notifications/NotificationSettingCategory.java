/*
 * Groups settings under one title; both fields have getters only, and getNotificationsetting
 * returns the live list, which is null on an instance built by the no-argument constructor.
 */
package com.normevo.greyocc.model.notifications;

import java.util.ArrayList;

/**
 * A titled group of notification settings.
 */
public class NotificationSettingCategory {

    private String title;
    private ArrayList<NotificationSettings> notificationsetting;

    public NotificationSettingCategory() {
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<NotificationSettings> getNotificationsetting() {
        return notificationsetting;
    }
}
