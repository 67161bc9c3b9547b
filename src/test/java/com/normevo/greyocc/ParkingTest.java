/*
 * Checks the parking map and the shuttle driver screen against a club server, which setUp obtains
 * and tearDown stops. Each test signs in as member 1001 and opens its screen from the side menu.
 * parking and shuttle read the first club's parking data straight from the server. One test
 * changes that data in place to stand for a lot filling up, then refreshes the map to see the
 * change. The other reads shuttle status and holder to confirm that the app's taps reached the
 * club.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.fragments.drivershuttle.DriverShuttleSettingsFragment;
import com.normevo.greyocc.fragments.parking.ParkingInfoMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clubserver.ClubServer;

/**
 * Parking and the shuttle as John Carter (1001, member 501, a shuttle driver) of Cedar Ridge:
 * the parking map with its sites, lots, occupancy, shuttles and directions; taking and leaving a
 * shuttle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ParkingTest {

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
    public void theMapShowsTheSitesLotsOccupancyAndShuttlesAndGivesDirections() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Parking");
        assertTrue(app.topScreen() instanceof ParkingInfoMapFragment);

        String screen = app.screenText();
        // Sites are listed in order, with the first one selected.
        assertTrue(screen, screen.contains("Clubhouse\nTennis Center"));
        // Only the selected site's lots are shown; Courtside Lot belongs to the second site.
        assertTrue(screen, screen.contains("North Lot") && screen.contains("Pro Shop Lot") && !screen.contains("Courtside Lot"));
        assertTrue("the shuttle in service: " + screen, screen.contains("Shuttle 2 - Reserved"));

        // The refresh (the minute's timer does the same) draws the lots again, with the lot's window.
        app.click("iconRightButton");
        assertEquals("North Lot", app.text("txtParkingLotName"));
        // 12 of 40 spaces free means 28 are occupied, and 28 / 40 = 70%, so the bar reads 70.
        assertEquals("12 of 40 spaces free", app.text("txtParkingPercentages"));
        assertEquals(70, ((SeekBar) app.view("seekBarPercentage")).getProgress());

        app.click("Tennis Center");
        screen = app.screenText();
        assertTrue(screen, screen.contains("Courtside Lot") && !screen.contains("North Lot\n"));
        assertEquals("Courtside Lot", app.text("txtParkingLotName"));
        // The second site shows its own lot with 24 of 30 spaces free.
        assertEquals("24 of 30 spaces free", app.text("txtParkingPercentages"));

        // The lot fills up; the next refresh shows it.
        ObjectNode courtside = (ObjectNode) parking().path("sites").get(1).path("lots").get(0);
        courtside.put("occupied", 30);
        app.click("iconRightButton");
        assertEquals("Courtside Lot", app.text("txtParkingLotName"));
        // 30 of 30 occupied leaves nothing free, shown as Full with the bar at 100.
        assertEquals("Full", app.text("txtParkingPercentages"));
        assertEquals(100, ((SeekBar) app.view("seekBarPercentage")).getProgress());

        ((View) app.view("txtParkingLotName").getParent()).performClick();
        app.settle();
        Intent directions = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination is the lot's coordinates, with the comma URL-encoded as %2C.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=35.2301%2C-80.8455", directions.getData().toString());

        // Leaving the map stops its minute's refresh.
        app.back();
        assertFalse(app.topScreen() instanceof ParkingInfoMapFragment);
    }

    @Test
    public void aDriverTakesAShuttleSwitchesToAnotherAndLeavesIt() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Shuttle Driver");
        assertTrue(app.topScreen() instanceof DriverShuttleSettingsFragment);
        String screen = app.screenText();
        // Shuttles are grouped by status; shuttle 2 is held by another driver, so its switch is
        // disabled.
        assertTrue(screen, screen.contains("Available\n Shuttle 1\n Shuttle 3\nReserved\n Shuttle 2"));
        assertFalse("another driver's shuttle can't be switched", app.view("Shuttle 2").isEnabled());

        // A tap on the row of another driver's shuttle is refused by the club.
        ((View) app.view("Shuttle 2").getParent()).performClick();
        app.settle();
        // The server still records member 502 as the holder.
        assertEquals(502, shuttle(2).path("memberId").asInt());

        app.click("Shuttle 1");
        // Taking a shuttle marks it Reserved under member 501 on the server and lists it as
        // Acquired on screen.
        assertTrue(app.screenText(), app.screenText().contains("Acquired\n Shuttle 1\nAvailable\n Shuttle 3\nReserved\n Shuttle 2"));
        assertEquals("Reserved", shuttle(1).path("status").asText());
        assertEquals(501, shuttle(1).path("memberId").asInt());

        // Taking another shuttle gives the first one back.
        app.click("Shuttle 3");
        assertEquals("Reserved", shuttle(3).path("status").asText());
        assertEquals(501, shuttle(3).path("memberId").asInt());
        assertEquals("Available", shuttle(1).path("status").asText());

        // Tapping the held shuttle again gives it back.
        app.click("Shuttle 3");
        assertEquals("Available", shuttle(3).path("status").asText());
        // The screen marks it free without asking the club again, in the order it held them.
        assertTrue(app.screenText(), app.screenText().contains("Available\n Shuttle 3\n Shuttle 1\nReserved\n Shuttle 2"));
        assertFalse(app.screenText(), app.screenText().contains("Acquired"));
    }

    /**
     * Returns the live node from the server's data, so a change made through it, as with the lot's
     * occupancy, reaches later responses.
     */
    private JsonNode parking() {
        return server.getData().clubs().get(0).path("parking");
    }

    /**
     * Matches shuttleId as an int and throws AssertionError when no shuttle has that id.
     */
    private JsonNode shuttle(int shuttleId) {
        for (JsonNode shuttle : parking().path("shuttles")) {
            if (shuttle.path("shuttleId").asInt() == shuttleId) {
                return shuttle;
            }
        }
        throw new AssertionError("no shuttle " + shuttleId);
    }
}
