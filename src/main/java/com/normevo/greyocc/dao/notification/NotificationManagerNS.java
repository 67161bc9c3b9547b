/*
 * Gives callers one entry point for notification requests. Each call, with its arguments and
 * callback unchanged, goes to a NotificationOperationsProtocol that Operations supplies when the
 * manager is built. No method returns a value. Results reach the caller only through the
 * OnFetchData callback it passes in. Each call stands alone, so no call order is required.
 */
package com.normevo.greyocc.dao.notification;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.model.notifications.NotificationRequest;

public class NotificationManagerNS {

    private final Context context;
    /**
     * Package-private, so code in the same package can swap in another implementation after
     * construction. Every public method here delegates to whatever this field holds at the time of
     * the call.
     */
    NotificationOperationsProtocol notificationOperationsProtocol;

    public NotificationManagerNS(Context context) {
        this.context = context;
        // The implementation is chosen once here, and the manager never fetches it again.
        notificationOperationsProtocol = Operations.getNotificationOperations();
    }

    public void loadNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperationsProtocol.loadNotifications(memberId, callBack);
    }

    public void getUnreadNotifications(int memberId, OnFetchData callBack) {
        this.notificationOperationsProtocol.getUnreadNotifications(memberId, callBack);
    }

    public void deleteNotification(Notification notification, OnFetchData callBack) {
        this.notificationOperationsProtocol.deleteNotification(notification, callBack);
    }

    public void getNotificationSettingCategories(int memberUniqueId, OnFetchData callBack) {
        this.notificationOperationsProtocol.getNotificationSettingCategories(memberUniqueId, callBack);
    }

    public void saveNotificationSettings(NotificationRequest notificationRequest, OnFetchData callBack) {
        this.notificationOperationsProtocol.saveNotificationSettings(notificationRequest, callBack);
    }

    public void deleteAllNotifications(int memberUniqueId, OnFetchData callBack) {
        this.notificationOperationsProtocol.deleteAllNotifications(memberUniqueId, callBack);
    }

    public void getNotificationDetails(int notificationId, OnFetchData callBack) {
        this.notificationOperationsProtocol.getNotificationDetails(notificationId, callBack);
    }

    public void readSingleNotification(int notificationId, OnFetchData callBack) {
        this.notificationOperationsProtocol.readSingleNotification(notificationId, callBack);
    }

    public void readAllNotifications(int memberUniqueId, OnFetchData callBack) {
        this.notificationOperationsProtocol.readAllNotifications(memberUniqueId, callBack);
    }

    /**
     * Forwards to the protocol's deleteNotifications, so the manager's method and the protocol's
     * method have different names for the same request.
     */
    public void deleteCustomNotifications(NotificationWrapper wrapper, OnFetchData callBack) {
        this.notificationOperationsProtocol.deleteNotifications(wrapper, callBack);
    }

    public void readSpecificNotificaitons(NotificationWrapper wrapper, OnFetchData callBack) {
        this.notificationOperationsProtocol.readSpecificNotificaitons(wrapper, callBack);
    }
}
