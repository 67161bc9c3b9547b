/*
 * Defines the notification requests a backend must offer. NotificationManagerNS calls them and
 * NotificationOperationsNorthstarJSON implements them over the network. Every method returns void
 * and reports its outcome only through the given OnFetchData. Implementations may therefore finish
 * asynchronously, and callers must not expect the result when the call returns.
 */
package com.normevo.greyocc.dao.notification;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.model.notifications.NotificationRequest;

public interface NotificationOperationsProtocol {
    void loadNotifications(int memberId, OnFetchData callBack);

    void getUnreadNotifications(int memberId, OnFetchData callBack);

    void deleteNotification(Notification notification, OnFetchData callBack);

    void getNotificationSettingCategories(int memberUniqueId, OnFetchData callBack);

    void saveNotificationSettings(NotificationRequest notificationRequest, OnFetchData callBack);

    void deleteAllNotifications(int memberUniqueId, OnFetchData callBack);

    void getNotificationDetails(int notificationId, OnFetchData callBack);

    void readSingleNotification(int notificationId, OnFetchData callBack);

    void readAllNotifications(int memberUniqueId, OnFetchData callBack);

    void deleteNotifications(NotificationWrapper wrapper, OnFetchData callBack);

    void readSpecificNotificaitons(NotificationWrapper wrapper, OnFetchData callBack);
}
