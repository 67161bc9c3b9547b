/*
 * Builds a big-text notification that opens SplashActivityCC with the serialized message. The
 * class is marked deprecated and its onMessageReceived does nothing, so ShowSimpleNotifications
 * runs only when other code calls it.
 */
package com.normevo.greyocc.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.activities.SplashActivityCC;
import com.normevo.greyocc.dao.notification.GCMNotification;

@Deprecated
@Instrumented
public class PushNotificationService extends FirebaseMessagingService {
    private GCMNotification gcmNotification;
    private BaseApplication baseApplication;

    /**
     * Every call uses notification id 11221 and request code 0. A new notification therefore
     * replaces the one shown, and FLAG_UPDATE_CURRENT overwrites the pending intent's extras with
     * the latest message. The builder is given no channel id, so on Android 8.0 and later the
     * notification names no channel.
     */
    public void ShowSimpleNotifications(String message, String title, String tickertext, GCMNotification gcmNotification) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setTicker(tickertext);
        // When expanded, the notification shows the full message under the title, and the summary
        // line repeats the message.
        NotificationCompat.BigTextStyle bigTextnotifications = new NotificationCompat.BigTextStyle();
        bigTextnotifications.bigText(message);
        bigTextnotifications.setBigContentTitle(title);
        bigTextnotifications.setSummaryText(message);
        notificationBuilder.setStyle(bigTextnotifications);
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // DEFAULT_SOUND also asks for the default sound, which matches the URI set just above.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);


        Intent resultIntent = new Intent(this, SplashActivityCC.class);
        resultIntent.putExtra("FROM_NOTIFICATION", true);
        Gson gson = new Gson();
        resultIntent.putExtra("BUNDLE_NOTIFICATION_DATA", GsonInstrumentation.toJson(gson, gcmNotification));

        TaskStackBuilder TSB = TaskStackBuilder.create(this);
        TSB.addParentStack(MainActivity.class);
        TSB.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = TSB.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(11221, notificationBuilder.build());
    }

    /**
     * Left empty, so messages routed to this service produce no notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
