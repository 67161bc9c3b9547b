/*
 * Seeds the first club's data with reservations in several modules and with lottery requests, then
 * signs in as member 1001 and checks My Reservations. The list must gather only this member's
 * active, upcoming reservations across modules, in date and time order; the lottery tab must show
 * only this member's requests; and cancelling must change the stored status or show the server's
 * refusal. The seeded nodes for the court, the Grill Room table and the Garden are kept so the
 * test can read their status after a cancel or change it behind the app.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.fragments.reservations.MyReservationsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import clubserver.ClubServer;

/**
 * My reservations as John Carter (1001, member 501) of Cedar Ridge: the reservations of every
 * module gathered on one list, the lottery requests tab, and cancelling one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReservationsTest {

    /**
     * Assigned from AppDriver.serve() before each test and stopped after it.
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

    @Test
    public void myReservationsAreListedAndOneIsCancelled() {
        // Dining seed: ids 4 and 8 are upcoming for member 501, 5 is cancelled, 6 belongs to
        // member 503 and 7 lies two days back, so only 4 and 8 should be listed.
        ObjectNode club = server.getData().clubs().get(0);
        ArrayNode dining = (ArrayNode) club.path("dining").path("reservations");
        ObjectNode table = dining.addObject();
        table.put("reservationId", 4).put("memberId", 501).put("status", "Reserved").put("locationId", 1)
                .put("locationName", "The Grill Room").put("date", day(1)).put("time", "07:00 PM").put("partySize", 2);
        dining.addObject().put("reservationId", 5).put("memberId", 501).put("status", "Cancelled").put("locationId", 1)
                .put("locationName", "The Terrace").put("date", day(1)).put("time", "06:00 PM").put("partySize", 4);
        dining.addObject().put("reservationId", 6).put("memberId", 503).put("status", "Reserved").put("locationId", 1)
                .put("locationName", "The Library").put("date", day(1)).put("time", "06:00 PM").put("partySize", 3);
        ObjectNode garden = dining.addObject();
        garden.put("reservationId", 8).put("memberId", 501).put("status", "Reserved").put("locationId", 1)
                .put("locationName", "The Garden").put("date", day(1)).put("time", "08:00 PM").put("partySize", 2);
        dining.addObject().put("reservationId", 7).put("memberId", 501).put("status", "Reserved").put("locationId", 1)
                .put("locationName", "The Cellar").put("date", day(-2)).put("time", "06:00 PM").put("partySize", 3);
        // The court at 06:00 AM tomorrow sorts before both dining tables that evening, and the spa
        // booking two days out comes after them.
        ObjectNode court = ((ArrayNode) club.path("activityReservations")).addObject();
        court.put("reservationId", 90).put("memberId", 501).put("activityId", 1).put("areaId", 11).put("status", "Active")
                .put("reservationDate", day(1)).put("reservationStartTime", "06:00 AM").put("reservationEndTime", "07:00 AM");
        ((ArrayNode) club.path("spa").path("reservations")).addObject().put("reservationId", 9).put("memberId", 501)
                .put("status", "Reserved").put("serviceName", "Deep Tissue Massage").put("reservationDate", day(2))
                .put("reservationStartTime", "13:00").put("reservationEndTime", "14:30");
        // Only lottery request 1 belongs to member 501; request 2, of member 503 on day 7, must
        // not show.
        ArrayNode lotteryRequests = (ArrayNode) club.path("teeTimes").path("lotteryRequests");
        lotteryRequests.addObject().put("lotteryRequestId", 1).put("memberId", 501).put("lotteryId", 31).put("reservationDate", day(6))
                .putArray("times").addObject().put("requestStartTime", "07:00 AM").put("requestEndTime", "07:20 AM").put("priority", 1);
        lotteryRequests.addObject().put("lotteryRequestId", 2).put("memberId", 503).put("lotteryId", 31).put("reservationDate", day(7));

        // The data is seeded before sign-in, so the list built afterwards includes the new
        // entries.
        AppDriver app = signedIn();
        app.click("iconLeft").click("My Reservations");
        assertTrue(app.topScreen() instanceof MyReservationsFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("John Carter") && screen.contains("Table for 2 in The Grill Room")
                && screen.contains(day(1) + " 07:00 PM") && screen.contains("Deep Tissue Massage")
                && screen.contains(day(2) + " 13:00 - 14:30"));
        assertFalse("cancelled, another member's and past ones are not listed", screen.contains("The Terrace")
                || screen.contains("The Library") || screen.contains("The Cellar"));
        // Court 1, then the Grill Room at 07:00 PM, then the spa booking the next day, checked by
        // their positions in the screen text.
        assertTrue("by day and time", screen.indexOf("Court 1") < screen.indexOf("The Grill Room")
                && screen.indexOf("The Grill Room") < screen.indexOf("Deep Tissue Massage"));

        app.click("txtMyLotteryRequests");
        screen = app.screenText();
        // Lottery 31 is shown by name, with its date and its requested time window.
        assertTrue(screen, screen.contains("Saturday Morning Lottery") && screen.contains(day(6)) && screen.contains("07:00 AM - 07:20 AM"));
        assertFalse("another member's request is not listed", screen.contains(day(7)));
        app.click("txtMyReservations");

        // The morning's court first: an activity reservation is cancelled through the activities branch.
        app.click("Cancel");
        assertTrue(app.screenText(), app.screenText().contains("Are you sure, You want to cancel Court 1?"));
        app.click("Yes");
        assertTrue(app.screenText(), app.screenText().contains("Your reservation on " + day(1) + " at 06:00 AM has been cancelled."));
        assertEquals("Cancelled", court.path("status").asText());
        app.click("Ok");

        // With the court cancelled, the first Cancel is now the Grill Room table; after Ok it is
        // gone and the spa booking remains.
        app.click("Cancel");
        assertTrue(app.screenText(), app.screenText().contains("Are you sure, You want to cancel Table for 2 in The Grill Room?"));
        app.click("Yes");
        assertTrue(app.screenText(), app.screenText().contains("has been cancelled"));
        assertEquals("Cancelled", table.path("status").asText());
        app.click("Ok");
        screen = app.screenText();
        assertFalse(screen, screen.contains("The Grill Room"));
        assertTrue(screen, screen.contains("Deep Tissue Massage"));

        // Cancelled meanwhile elsewhere: the server's refusal is shown.
        garden.put("status", "Cancelled");
        // The Garden's status was changed in the server data only, so the app still lists it first
        // and its cancel meets the server's refusal message.
        app.click("Cancel").click("Yes");
        assertTrue(app.screenText(), app.screenText().contains("Dining reservation #8 was cancelled."));
    }

    private static String day(int days) {
        // Today plus the given number of days, formatted MM/dd/yyyy in the US locale as the seeded
        // dates and expected texts are; Calendar.add rolls over month and year ends, and day(-2)
        // gives two days back.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }
}
