/*
 * Tests the app's background parts under Robolectric against a fresh ClubServer per test: Firebase
 * push handling, beacon sightings and the connectivity receiver. Push tests build the messaging
 * service directly, call onMessageReceived, then read posted notifications from the shadow
 * NotificationManager and replay their saved content intents. The beacon test runs the monitor
 * service that sign-in started and feeds sightings through BeaconManager.sighted, advancing the
 * looper clock between them. The connectivity test only checks which receivers are registered for
 * the broadcast.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.eddystone.Eddystone;
import com.fasterxml.jackson.databind.JsonNode;

import com.google.firebase.messaging.RemoteMessage;
import com.normevo.greyocc.activities.SplashActivityCC;
import com.normevo.greyocc.service.EddyStoneBeaconMonitorService;
import com.normevo.greyocc.services.AndroidFirebaseMessagingService;
import com.normevo.greyocc.utils.NetworkChangeReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import clubserver.ClubServer;

/** Background services: push messages, beacon sightings and connectivity, as John Carter (1001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ServicesTest {

    /**
     * Started in setUp and stopped in tearDown, so each test begins from the seeded data.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in as 1001, member 501 in the server's data.
     */
    private AppDriver signedIn() {
        return AppDriver.signedIn("1001", "golf123");
    }

    @Test
    public void aPushMessageUpdatesTheBadgeAndPostsANotificationThatOpensTheApp() {
        AppDriver app = signedIn();
        // The badge shown before any push arrives.
        assertEquals("2", ((TextView) app.view("txtNotification")).getText().toString());

        // The messaging host hands the message to the app's service.
        AndroidFirebaseMessagingService service = Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get();
        // The data carries the new badge count, the notification text and the notification id that
        // opening it will use.
        service.onMessageReceived(new RemoteMessage.Builder("club@push").addData("badge", "3")
                .addData("content", "Your tee time on Saturday is confirmed.").addData("id", "1").build());
        app.settle();

        // The pushed badge value replaces the shown one.
        assertEquals("3", ((TextView) app.view("txtNotification")).getText().toString());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your tee time on Saturday is confirmed.", shadowOf(notification).getContentText().toString());
        // The last saved intent of the notification's PendingIntent is the activity it starts; it
        // must be the splash activity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntents()[shadowOf(notification.contentIntent).getSavedIntents().length - 1];
        assertEquals(SplashActivityCC.class.getName(), opens.getComponent().getClassName());

        // Starting it as a tap would routes the app to the notification's detail screen, which
        // reports it read.
        app.current().startActivity(opens);
        app.settle();
        assertTrue(app.topScreen() instanceof com.normevo.greyocc.fragments.WPageNotificationDetailFragment);
        assertTrue("its notification is opened and read", server.getData().clubs().get(0).path("notifications").get(0).path("read").asBoolean());
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsOpensItsOwnMessage() {
        AppDriver app = signedIn();
        AndroidFirebaseMessagingService service = Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get();
        // Two pushes with ids 1 and 2, each settled before the next.
        service.onMessageReceived(new RemoteMessage.Builder("club@push").addData("badge", "3")
                .addData("content", "Your tee time on Saturday is confirmed.").addData("id", "1").build());
        app.settle();
        service.onMessageReceived(new RemoteMessage.Builder("club@push").addData("badge", "4")
                .addData("content", "Your November statement is ready.").addData("id", "2").build());
        app.settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification older = null;
        // Finds the older notification by its text; ids were different, so both stay posted.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("Your tee time on Saturday is confirmed.".equals(String.valueOf(shadowOf(notification).getContentText()))) {
                older = notification;
            }
        }
        Intent[] opens = shadowOf(older.contentIntent).getSavedIntents();
        // Starts the last saved intent of the older notification only.
        app.current().startActivity(opens[opens.length - 1]);
        app.settle();
        JsonNode notifications = server.getData().clubs().get(0).path("notifications");
        assertTrue("the tapped one is opened and read", notifications.get(0).path("read").asBoolean());
        assertFalse("the newer one is left unread", notifications.get(1).path("read").asBoolean());
    }

    @Test
    public void aMessageWithoutABadgePostsItsNotificationAndLeavesTheBadge() {
        AppDriver app = signedIn();
        AndroidFirebaseMessagingService service = Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get();
        // A push with neither badge nor id.
        service.onMessageReceived(new RemoteMessage.Builder("club@push").addData("content", "No count").build());
        app.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("No count", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        // Without a badge key the shown count stays as it was.
        assertEquals("2", ((TextView) app.view("txtNotification")).getText().toString());
    }

    @Test
    public void nearTheFrontDeskBeaconTheMembersLocationIsReportedAndCheckInOffered() {
        AppDriver app = signedIn();
        // The first service started after sign-in must be the beacon monitor.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EddyStoneBeaconMonitorService.class.getName(), started.getComponent().getClassName());
        // The system creates the service the app started; it loads the club's beacons and starts scanning.
        Robolectric.buildService(EddyStoneBeaconMonitorService.class, started).create().startCommand(0, 1);
        app.settle();

        Eddystone frontDesk = new Eddystone();
        // The instance id of the beacon the club knows as its front desk.
        frontDesk.instance = "A1B2C3D4E5F6";
        // Advancing 4 s before each sighting spaces them out as the service expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        BeaconManager.sighted(Collections.singletonList(frontDesk));
        app.settle();
        // One sighting alone records nothing on the server.
        assertEquals("a first sighting is only held", 0, server.getData().root().path("clubs").get(0).path("beaconSightings").size());

        // A second sighting after another 4 s is reported with member 501 and the device's name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        BeaconManager.sighted(Collections.singletonList(frontDesk));
        app.settle();
        JsonNode locations = server.getData().root().path("clubs").get(0).path("beaconSightings");
        assertEquals(1, locations.size());
        assertEquals(501, locations.get(0).path("memberId").asInt());
        assertEquals("Front Desk", locations.get(0).path("deviceName").asText());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean checkIn = false;
        // Any posted notification with the check-in text passes.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            checkIn |= "By tapping you will be able to check-in".equals(String.valueOf(shadowOf(notification).getContentText()));
        }
        assertTrue("the front desk's check-in is offered", checkIn);

        // The phone also sees a beacon the club does not know, listed before the front desk's.
        Eddystone other = new Eddystone();
        other.instance = "112233445566";
        // Two rounds, since a first sighting is only held.
        for (int sighting = 0; sighting < 2; sighting++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            BeaconManager.sighted(Arrays.asList(other, frontDesk));
            app.settle();
        }
        locations = server.getData().root().path("clubs").get(0).path("beaconSightings");
        // Two rows in all, the front desk's at index 1.
        assertEquals(2, locations.size());
        assertEquals("Front Desk", locations.get(1).path("deviceName").asText());
    }

    @Test
    public void connectivityChangesReachTheNetworkReceiver() {
        boolean registered = false;
        // Passes if any receiver registered for the connectivity broadcast is a
        // NetworkChangeReceiver.
        for (android.content.BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            registered |= receiver instanceof NetworkChangeReceiver;
        }
        assertTrue(registered);
    }
}
