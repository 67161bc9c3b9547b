package com.normevo.greyocc.dao.announcements;

import com.normevo.greyocc.dao.notification.Notification;

/**
 * A club announcement as the announcements service lists it. It is shown in the notifications
 * list (NotificationsBinder), so it is the same record as a Notification.
 */
public class Notificaitons extends Notification {
}
