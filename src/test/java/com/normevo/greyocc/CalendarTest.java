/*
 * Checks the club calendar screen against the test server. calendarOpened() adds a dining and a
 * spa reservation for member 501 to the server's data before sign-in, then opens the calendar from
 * the side menu. One test reads the month list and works the type filter menu, the location search
 * and the text search. The other opens each kind of item in its own screen and returns with back,
 * then subscribes. It then checks the download request and the calendar file the server serves at
 * that address.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.fragments.OfflineContentWebPageFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.greyocc.fragments.calendar.CalendarFragment;
import com.normevo.greyocc.fragments.events.EventDetailsFragment;
import com.normevo.greyocc.fragments.reservations.ReservationDetailsFragment;
import com.normevo.greyocc.fragments.spa.SpaReservationFragment;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.RTeeTimeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import clubserver.ClubServer;

/**
 * The club calendar as John Carter (1001, member 501) of Cedar Ridge: the month's club items and
 * his own reservations by day, the type and location filters and the search, items opened in their
 * modules, and subscribing to the calendar file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarTest {

    /**
     * The club server for the current test; its data is edited before the app signs in.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        // serve() also clears the app's statics, so every test starts as a new process would.
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signed in with a table booked for tomorrow and a massage the day after, the calendar opened from the side menu. */
    private AppDriver calendarOpened() {
        // Both reservations go into the first club before sign-in, so they are in the server's
        // data when the calendar loads.
        ObjectNode club = server.getData().clubs().get(0);
        ((ArrayNode) club.path("dining").path("reservations")).addObject().put("reservationId", 4).put("memberId", 501)
                .put("status", "Reserved").put("locationId", 1).put("locationName", "The Grill Room").put("siteId", 1)
                .put("date", day(1)).put("time", "07:00 PM").put("partySize", 2).put("comments", "Window table");
        ((ArrayNode) club.path("spa").path("reservations")).addObject().put("reservationId", 9).put("memberId", 501)
                .put("status", "Reserved").put("spaActivityId", 1).put("serviceId", 12).put("serviceName", "Deep Tissue Massage")
                .put("duration", 90).put("reservationDate", day(1)).put("reservationStartTime", "13:00")
                .put("reservationEndTime", "14:30").put("providerId", 1);
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Calendar");
        assertTrue(app.topScreen() instanceof CalendarFragment);
        return app;
    }

    @Test
    public void theMonthIsBrowsedFilteredAndSearched() {
        AppDriver app = calendarOpened();
        String screen = app.screenText();
        // The header shows the current month as its full name and year, in US English.
        assertTrue(screen, screen.contains(new SimpleDateFormat("MMMM yyyy", Locale.US).format(Calendar.getInstance().getTime())));
        assertTrue(screen, screen.contains(day(1)) && screen.contains("Dining: Table for 2 in The Grill Room")
                && screen.contains("Spa: Deep Tissue Massage at the spa") && screen.contains("Club Night Recap")
                && screen.contains("Friday Seafood Buffet"));
        // Both items are tomorrow, and the 13:00 massage comes before the 07:00 PM table; both
        // must come before Club Night Recap.
        assertTrue("by day and time", screen.indexOf("Deep Tissue Massage") < screen.indexOf("The Grill Room")
                && screen.indexOf("The Grill Room") < screen.indexOf("Club Night Recap"));

        // The club's item is a line of its own; the member's reservation for it stays under My Reservations.
        assertTrue(screen, screen.contains("\nFriday Seafood Buffet\n"));
        // imgMenu opens the type filter, and tapping Club Events switches that type.
        app.click("imgMenu").click("Club Events");
        screen = app.screenText();
        assertFalse(screen, screen.contains("\nFriday Seafood Buffet\n"));
        assertTrue(screen, screen.contains("Club Night Recap") && screen.contains("The Grill Room")
                && screen.contains("Friday Seafood Buffet: 1 attending in Cedar Room"));
        // Tapping Club Events again and closing the menu brings the type back before the searches.
        app.click("Club Events").click("imgMenu");
        // The location search keeps only the items at Cedar Room.
        app.click("imgSearch").type("txtSite", "Cedar Room").click("btnSearch");
        screen = app.screenText();
        assertTrue(screen, screen.contains("\nFriday Seafood Buffet\n"));
        assertFalse(screen, screen.contains("Club Night Recap") || screen.contains("The Grill Room"));
        // btnRemoveFilter clears the search, so the next one starts from the whole month.
        app.click("imgSearch").click("btnRemoveFilter");

        app.click("imgSearch").type("edtSearch", "recap").click("btnSearch");
        screen = app.screenText();
        assertTrue(screen, screen.contains("Club Night Recap"));
        assertFalse(screen, screen.contains("Friday Seafood Buffet") || screen.contains("The Grill Room"));
        app.click("imgSearch").click("btnRemoveFilter");
        assertTrue(app.screenText(), app.screenText().contains("Friday Seafood Buffet"));
    }

    @Test
    public void itemsOpenInTheirModulesAndTheCalendarIsSubscribed() throws Exception {
        ArrayNode activities = (ArrayNode) server.getData().clubs().get(0).path("activityReservations");
        // A deep copy of the first activity reservation, moved to tomorrow with its own id, so a
        // Tennis item appears; the seeded original is left as it was.
        activities.add(((ObjectNode) activities.get(0).deepCopy()).put("reservationId", 91).put("reservationDate", day(1)).put("date", day(1)));
        AppDriver app = calendarOpened();
        // Each item opens the screen of its own kind; back returns to the calendar before the next
        // tap.
        app.click("Dining: Table for 2 in The Grill Room");
        assertTrue(app.topScreen() instanceof ReservationDetailsFragment);
        assertTrue(app.screenText(), app.screenText().contains("The Grill Room") && app.screenText().contains("Window table"));
        app.back();
        app.click("Spa: Deep Tissue Massage at the spa");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        app.back();
        app.click("Tennis: Court 1");
        assertTrue(app.topScreen() instanceof ActivitiesDetailsFragment);
        app.back();
        app.click("Friday Seafood Buffet");
        assertTrue(app.topScreen() instanceof EventDetailsFragment);
        app.back();
        app.click("Club Night Recap");
        assertTrue(app.topScreen() instanceof OfflineContentWebPageFragment);
        assertTrue(app.screenText(), app.screenText().contains("Club Night Recap"));
        app.back();

        assertTrue(app.topScreen() instanceof CalendarFragment);
        // iconRightButton on the calendar asks whether to subscribe.
        app.click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Subscribe to the calendar?"));
        app.click("Subscribe");
        DownloadManager downloads = (DownloadManager) app.current().getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with the DownloadManager.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        String url = request.getUri().toString();
        // The address carries member 501 and site 1 as query parameters.
        assertEquals(server.getUrl() + "/cedar/pages/calendar.ics?memberId=501&siteId=1", url);
        String ics;
        // Fetches the same address from the test server to check the file it serves.
        try (InputStream in = new URL(url).openStream()) {
            ics = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR") && ics.contains("SUMMARY:Dining: Table for 2 in The Grill Room")
                && ics.contains("SUMMARY:Club Night Recap") && ics.contains("LOCATION:The Grill Room"));
        // Subscribing also stores the sync flag in the app's preferences.
        assertTrue(new com.normevo.greyocc.utils.BasePreferenceHelper(app.current()).getSyncCalendarStatus());

        app.click("Tee Time: 2 players, 18 holes on Cedar Course");
        // The tee time item opens the tee time screen, and back returns to the calendar.
        assertTrue(app.topScreen() instanceof RTeeTimeFragment);
        app.back();
        assertTrue(app.topScreen() instanceof CalendarFragment);
    }

    private static String day(int days) {
        // Calendar.add moves into the next month or year when needed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The MM/dd/yyyy form the server's data uses and the list shows.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }
}
