/*
 * Drives the notification list and the settings hub as a signed-in member, with each test against
 * a fresh local club server. The driver's click, type and back calls act by view id or visible
 * text. Each result is checked on the screen and also in the server's first club, through the club
 * and notification helpers. The switches helper walks the view tree to collect the visible toggles
 * on the campaign screen.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.fragments.NotificationsFragment;
import com.normevo.greyocc.fragments.WPageNotificationDetailFragment;
import com.normevo.greyocc.fragments.settings.SettingsNotificationsTutorialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import clubserver.ClubServer;

/** Notifications and the settings hub, as John Carter (1001) of Cedar Ridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsTest {

    /**
     * Started before each test and stopped after it, so read flags, deletions and saved choices
     * never carry over between tests.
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

    private AppDriver signedIn() {
        return AppDriver.signedIn("1001", "golf123");
    }

    /**
     * One seeded list is used for three checks: the order on screen, the read flags after opening
     * one entry and after read-all, and what remains after delete-all.
     */
    @Test
    public void notificationsAreReadOneByOneAllAtOnceAndDeleted() {
        AppDriver app = signedIn();
        app.click("txtNotification");
        assertTrue(app.topScreen() instanceof NotificationsFragment);
        String screen = app.screenText();
        // The index comparisons check that the three titles appear in this top-to-bottom order in
        // the screen text.
        assertTrue(screen, screen.indexOf("Your tee time on Saturday is confirmed") < screen.indexOf("Statement for last month is ready")
                && screen.indexOf("Statement for last month is ready") < screen.indexOf("Welcome to the new app"));
        // An entry's body text is shown in the list as well as its title.
        assertTrue(screen, screen.contains("North Course, 8:10 AM, four players."));

        app.click("Your tee time on Saturday is confirmed");
        assertTrue(app.topScreen() instanceof WPageNotificationDetailFragment);
        assertEquals("Your tee time on Saturday is confirmed", app.text("txtTitle"));
        // The flag is read from the server by notification id, so opening the detail screen must
        // send the read to the server.
        assertTrue("opening it marks it read", notification(1).path("read").asBoolean());
        assertFalse(notification(2).path("read").asBoolean());

        // back returns to the list, where the read-all button is pressed.
        app.back().click("btnReadAll");
        assertTrue(notification(2).path("read").asBoolean());
        // Notification 4 belongs to another member, so read-all only marks the signed-in member's
        // entries.
        assertFalse("another member's stays unread", notification(4).path("read").asBoolean());

        app.click("btnDeleteAll");
        assertTrue(app.screenText().contains("Are you sure you want to delete all notifications?"));
        // Delete-all asks first, and only the Yes click removes anything.
        app.click("Yes");
        // One notification is left on the server, so delete-all does not empty the club's whole
        // list.
        assertEquals(1, server.getData().root().path("clubs").get(0).path("notifications").size());
        // The empty-state image appears once the list has nothing left to show.
        assertEquals(View.VISIBLE, app.view("imgEmpty").getVisibility());
    }

    @Test
    public void theSettingsHubSavesNotificationChoicesPreferencesAndCampaigns() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Settings");
        String hub = app.screenText();
        // The six rows are checked by text only, in any order.
        for (String row : new String[]{"Clubs", "Location Services", "Notifications", "Preferences", "Campaigns", "App Info"}) {
            assertTrue(hub, hub.contains(row));
        }

        // The tap toggles the row, and the saved status of false for module 21 shows the tap
        // turned these reminders off.
        app.click("Notifications").click("Tee time reminders");
        JsonNode choice = club().path("notificationChoices").get(0);
        assertEquals(21, choice.path("moduleId").asInt());
        assertFalse(choice.path("status").asBoolean());
        // txtInfo opens a tutorial that explains how to allow notifications in the system
        // settings.
        app.click("txtInfo");
        assertTrue(app.topScreen() instanceof SettingsNotificationsTutorialFragment);
        String tutorial = app.screenText();
        assertTrue(tutorial, tutorial.contains("Step 1") && tutorial.contains("Tap Notifications and turn on Allow notifications."));
        assertTrue(((ImageView) app.view("imgStep2")).getDrawable() != null);
        // The colour is compared as an ARGB int, taken as the default of the gradient background's
        // colour state list.
        assertEquals("Go to settings stands on the club's accent colour", 0xFFC9A227, ((GradientDrawable) app.view("txtGoToDetails").getBackground()).getColor().getDefaultColor());
        app.click("Go to settings");
        // The button leaves the app. The driver records such intents in outside, and the first one
        // must open the system's app-details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.outside.get(0).getAction());

        // Two backs leave the tutorial and then the notification choices, which returns to the
        // hub.
        app.back().back();
        // Showing a screen again must rebuild its list rather than append to it, and six matches
        // the six rows checked above.
        assertEquals("the hub shown again lists its rows once", 6, ((RecyclerView) app.view("listRecyclerSettings")).getAdapter().getItemCount());
        app.click("Preferences");
        // The Preferences count is taken once, so the return from its info screen can be compared
        // with it without a fixed number.
        int preferences = ((RecyclerView) app.view("listRecyclerSettings")).getAdapter().getItemCount();
        app.click("txtInfo").back();
        assertEquals("Preferences shown again lists its rows once", preferences, ((RecyclerView) app.view("listRecyclerSettings")).getAdapter().getItemCount());
        app.click("Paper statement");
        // The choice is stored with its key chain as given and a value of 1 after the tap.
        JsonNode setting = club().path("settingChoices").get(0);
        assertEquals("/1/5/10", setting.path("keyChain").asText());
        assertEquals(1, setting.path("settingValue").asInt());

        app.back().click("Campaigns");
        // Collected from the root view, exactly two visible switches are expected on the campaign
        // screen.
        List<CompoundButton> campaigns = switches(app.view("rootView"), new ArrayList<CompoundButton>());
        assertEquals(2, campaigns.size());
        assertTrue("subscribed to the golf newsletter", campaigns.get(0).isChecked());
        // performClick toggles the second campaign, and settle lets the save reach the server.
        campaigns.get(1).performClick();
        app.settle();
        JsonNode subscriptions = club().path("campaignSubscriptions");
        // Two subscriptions exist afterwards: the one already held plus category 2 with status 1
        // from the tap.
        assertEquals(2, subscriptions.size());
        assertEquals(2, subscriptions.get(1).path("categoryId").asInt());
        assertEquals(1, subscriptions.get(1).path("status").asInt());
    }

    @Test
    public void aMemberWithoutAnEmailIsAskedForOneInCampaigns() {
        // A different member who has no e-mail on file; only the section text of the campaign
        // screen is checked.
        AppDriver app = AppDriver.signedIn("2002", "dining555");
        app.click("iconLeft").click("Settings").click("Campaigns");
        assertEquals("No e-mail address is on file to subscribe with. Tap here to add one.", app.text("txtSection"));
    }

    @Test
    public void switchingSiteRestartsTheAppAtTheChosenSite() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Settings").click("Clubs");
        assertTrue(app.screenText().contains("Cedar Ridge Country Club"));
        // Choosing the other site restarts into the main screen with site 2 configured, while the
        // member record stays 501.
        app.click("Cedar Ridge Lakeshore");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(2, (int) Configuration.getInstance().getClient().getSiteId());
        assertEquals(501, Configuration.getInstance().getMember().getMemberId().intValue());
    }

    /**
     * The first club on the server, which is the one every test signs in to.
     */
    private JsonNode club() {
        return server.getData().root().path("clubs").get(0);
    }

    /**
     * A linear search by notificationId. It returns null when no entry has that id, so a wrong id
     * ends the test with an exception at the caller's path call.
     */
    private JsonNode notification(int id) {
        for (JsonNode notification : club().path("notifications")) {
            if (notification.path("notificationId").asInt() == id) {
                return notification;
            }
        }
        return null;
    }

    /**
     * A depth-first walk that collects visible compound buttons in layout order. A hidden button
     * is skipped, and the same list is filled and returned at every level of the recursion.
     */
    private static List<CompoundButton> switches(View view, List<CompoundButton> found) {
        if (view instanceof CompoundButton && view.getVisibility() == View.VISIBLE) {
            found.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                switches(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
