/*
 * Robolectric UI tests for club activities and shared activity reservations. Each test gets a
 * fresh club server, signs one member in through AppDriver, drives screens by view id or visible
 * text, and asserts on the collected screen text. Expected dates are read from the server's own
 * data, so the assertions follow the fixture instead of hard-coding it.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.greyocc.fragments.clubactivity.ClubActivityDetailFragment;
import com.normevo.greyocc.fragments.clubactivity.ClubActivityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clubserver.ClubServer;

/**
 * Activities as John Carter (1001) of Cedar Ridge: the club-activity tracker from the side menu and
 * an activity reservation opened the way a shared chat message opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivitiesTest {

    /**
     * A new server for every test, so no state carries over between tests.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before sign-in, so the app's requests during the test reach it.
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppDriver signedIn() {
        // Credentials of the fixture member that every test signs in as.
        return AppDriver.signedIn("1001", "golf123");
    }

    @Test
    public void clubActivityShowsWhoIsAtWhichVenueAndOneMembersDetail() {
        String day = server.getData().clubs().get(0).path("activityReservations").path(0).path("date").asText();
        AppDriver app = signedIn();
        // Opens the side menu through the left icon, then picks the menu entry by its label.
        app.click("iconLeft").click("Club Activity");
        assertTrue(app.topScreen() instanceof ClubActivityFragment);
        String screen = app.screenText();
        for (String name : new String[]{"John Carter", "Mary Carter", "Alan Brooks", "Grace Lee"}) {
            assertTrue(screen, screen.contains(name));
        }
        // Here the date is expected exactly as stored, not reformatted as in the reservation
        // detail screen.
        assertTrue("Mary's reservation under her name", screen.contains("- Tennis, Court 1 on " + day + " at 09:00 AM"));

        // The venue filter: the search bar, the venue dialog (headers by venue type), search.
        app.click("txtSearchQuery").click("txtEventLocation");
        String dialog = app.screenText();
        assertTrue(dialog, dialog.contains("All Locations") && dialog.contains("Racquets") && dialog.contains("Driving Range"));
        // Choosing a venue only fills the location field, checked next. The list is filtered once
        // search is clicked.
        app.click("Tennis Courts");
        assertEquals("Tennis Courts", ((TextView) app.view("txtEventLocation")).getText().toString());
        app.click("txtSearch");
        screen = app.screenText();
        // After the tennis filter, only members with a tennis reservation should remain.
        assertTrue(screen, screen.contains("Mary Carter") && screen.contains("Alan Brooks"));
        assertFalse(screen, screen.contains("John Carter") || screen.contains("Grace Lee"));

        // Tapping a member's name opens that member's detail screen.
        app.click("Mary Carter");
        assertTrue(app.topScreen() instanceof ClubActivityDetailFragment);
        screen = app.screenText();
        assertTrue(screen, screen.contains("Member Type: Spouse") && screen.contains("Email: mary.carter@cedarridge.example"));
        assertTrue("her own club-activity reservations", screen.contains("Tennis, Court 1 on " + day + " at 09:00 AM"));
    }

    @Test
    public void aSharedActivityReservationOpensReadOnly() throws Exception {
        String date = server.getData().clubs().get(0).path("activityReservations").path(0).path("date").asText();
        // Converts the stored MM/dd/yyyy date into the detail screen's EEE, MMM dd form. Locale.US
        // keeps the weekday and month names English on any device.
        String day = new SimpleDateFormat("EEE, MMM dd", Locale.US).format(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date));
        AppDriver app = signedIn();
        // The cast is needed because the navigation handler is declared on MainActivity.
        MainActivity main = (MainActivity) app.current();
        // As a reservation shared in a chat opens it.
        main.handleActivitiesNavigationExtended(shared(7001));
        // Lets pending work finish before the screen is inspected.
        app.settle();
        assertTrue(app.topScreen() instanceof ActivitiesDetailsFragment);
        String screen = app.screenText();
        for (String shown : new String[]{"Reservation for John Carter", "Court 1", day, "09:00 AM", "60 Mins",
                "Doubles", "John Carter", "Mary Carter", "Bring new balls"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        // The check is for INVISIBLE exactly, so a button hidden with GONE would fail it.
        assertEquals("view only: no confirm", View.INVISIBLE, app.view("btnConfirm").getVisibility());
        assertFalse(app.view("edtComments").isEnabled());
    }

    /**
     * Builds a reservation carrying only its id. The details asserted in the test are therefore
     * not read from this object.
     */
    private static ConciergeReservation shared(int reservationId) {
        ConciergeReservation reservation = new ConciergeReservation();
        reservation.setReservationId(reservationId);
        return reservation;
    }
}
