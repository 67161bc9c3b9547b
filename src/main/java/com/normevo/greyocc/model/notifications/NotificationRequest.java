/*
 * Bundles a NotificationSettings with a RequestHeader into one mutable request. The public
 * constructor takes the member id from the member held by the Configuration singleton, so that
 * member must be set first, then hands both objects to the private constructor.
 */
package com.normevo.greyocc.model.notifications;

import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.dining.model.RequestHeader;

public class NotificationRequest   {
    private NotificationSettings notificationSettings;
    private RequestHeader requestHeader;

    public NotificationRequest(NotificationSettings notificationSetting)
    {
        this(notificationSetting, new RequestHeader(Configuration.getInstance().getMember().getMemberId()));
    }

    private NotificationRequest(NotificationSettings notificationSettings ,RequestHeader requestHeader){
        // Keeps the references as given, so later edits to either object show through this
        // request.
        this.notificationSettings=notificationSettings;
        this.requestHeader=requestHeader;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
