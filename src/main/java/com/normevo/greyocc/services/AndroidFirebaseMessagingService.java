/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification.
 * onMessageReceived wraps the message data in a GCMNotification and passes its badge to the
 * application's badge observable and to the launcher icon. It then hands the content to
 * ShowSimpleNotifications, which builds a notification that opens SplashActivityCC with the
 * serialized message. The baseApplication field is set in onMessageReceived and read by getSound,
 * so the sound lookup depends on a message having arrived first; without one, getSound falls back
 * to the system default. sendNotification and showNotification build simpler notifications with
 * fixed ids, so each of their posts replaces the one before.
 */
package com.normevo.greyocc.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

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
import com.normevo.greyocc.utils.BasePreferenceHelper;

import java.util.Date;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

@Instrumented
public class AndroidFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AndroidFCM";
    /**
     * Set on each received message; getSound reads it to reach the preferences.
     */
    private BaseApplication baseApplication;
    /**
     * Holds the most recently received message and is replaced on every call to onMessageReceived.
     */
    private GCMNotification gcmNotification;
    /**
     * Recreated on every getSound call rather than kept between messages.
     */
    private BasePreferenceHelper preferenceHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception but the badge's (below) is printed and swallowed, so that message
        // produces no notification.
        try {

            String from = remoteMessage.getFrom();
            // The key-value payload is the only input GCMNotification is built from, so the
            // notification body logged below is never shown to the user.
            Map<String, String> data = remoteMessage.getData();
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            }
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }
            gcmNotification = new GCMNotification(data);
            baseApplication = (BaseApplication) getApplication();
            // Observers receive the badge as the raw string, before the numeric parse below, so
            // they get it even when it is not a number.
            baseApplication.getBadgeCounterObservable().notifyOthers(gcmNotification.getBadge());
            // A message without a numeric badge leaves the launcher's count as it is and is still shown.
            try {
                // A badge of "5" sets the launcher count to 5. A null badge makes parseInt throw
                // NumberFormatException, which the catch below also absorbs.
                if (baseApplication.getApplicationContext() != null)
                    ShortcutBadger.applyCount(baseApplication.getApplicationContext(), Integer.parseInt(gcmNotification.getBadge()));
            } catch (NumberFormatException e) {
            }


            Log.e("Push Notification: ", gcmNotification.getContent());
            gcmNotification = new GCMNotification(data);
            baseApplication = (BaseApplication) getApplication();
            baseApplication.getBadgeCounterObservable().notifyOthers(gcmNotification.getBadge());
            Log.e("Push Notification: ", gcmNotification.getContent());
            // The message content becomes the text, the app name becomes the title, and the app
            // name followed by " Notification" becomes the ticker.
            ShowSimpleNotifications(gcmNotification.getContent(), getResources().getString(R.string.app_name), getResources().getString(R.string.app_name) + " Notification", gcmNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification that opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
     * MainActivity in the task is brought forward and the activities above it are closed. Fixed id
     * 0 and request code 0 mean each call replaces the previous notification, and FLAG_ONE_SHOT
     * lets its PendingIntent fire only once.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Posts one notification per call on channel "channel-01". Any failure while building or
     * posting is printed, and that notification is dropped.
     */
    public void ShowSimpleNotifications(String message, String title, String tickertext, GCMNotification gcmNotification) {
        try {
            String channelId = "channel-01";
            String channelName = getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setTicker(tickertext);
            // Uses the chat notification tone the user stored, or the system default when there is
            // none.
            notificationBuilder.setSound(getSound());


            Intent resultIntent = new Intent(this, SplashActivityCC.class);
            resultIntent.putExtra("FROM_NOTIFICATION", true);
            Gson gson = new Gson();
            // SplashActivityCC receives a flag marking the launch as coming from a notification,
            // plus the whole GCMNotification as a Gson JSON string written through New Relic's
            // instrumented wrapper.
            resultIntent.putExtra("BUNDLE_NOTIFICATION_DATA", GsonInstrumentation.toJson(gson, gcmNotification));

            TaskStackBuilder TSB = TaskStackBuilder.create(this);
            // Adds the parent chain declared for MainActivity in the manifest ahead of the splash
            // intent, which ends up on top of the back stack.
            TSB.addParentStack(MainActivity.class);
            TSB.addNextIntent(resultIntent);
            // Milliseconds since the epoch; the modulo keeps the value within int. It is the
            // notification's id and its request code, so each notification keeps its own
            // PendingIntent and a tap on an older one delivers that one's message.
            int randomId = (int) (new Date().getTime() % Integer.MAX_VALUE);
            // If two posts produce the same request code, FLAG_UPDATE_CURRENT makes them share one
            // PendingIntent, and the newer extras replace the older ones.
            PendingIntent resultPendingIntent = TSB.getPendingIntent(randomId, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android 8.0 (API 26), and there a notification must name an
            // existing channel, so the channel is created before notify. Calling this on every
            // post reuses the channel once it exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mNotificationManager.notify(randomId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored chat notification tone parsed as a Uri. A null tone, or any exception
     * (for example baseApplication still being null), falls back to
     * Settings.System.DEFAULT_NOTIFICATION_URI.
     */
    private Uri getSound() {
        try {
            preferenceHelper = new BasePreferenceHelper(baseApplication.getApplicationContext());
            String ringTone = preferenceHelper.getChatNotificationTone();
            if (ringTone != null)
                return Uri.parse(preferenceHelper.getChatNotificationTone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Settings.System.DEFAULT_NOTIFICATION_URI;

    }

    /**
     * Posts a notification with fixed id 1 on "channel-01", so each call replaces the previous one
     * from this method. A tap opens SplashActivityCC with no extras and no parent stack.
     * Auto-cancel is not set, so the notification stays after it is tapped.
     */
    public void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = 1;
        String channelId = "channel-01";
        String channelName = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);

        Intent resultIntent = new Intent(this, SplashActivityCC.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across every call.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);


        notificationManager.notify(notificationId, mBuilder.build());
    }
}
