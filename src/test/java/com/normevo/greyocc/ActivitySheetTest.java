package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.theme.ThemeManager;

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
 * The activity sheet from the side menu as John Carter (1001): booking a court, the
 * member rule, a slot taken while the form is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivitySheetTest {

    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClubServer.start(0);
        System.setProperty("greyocc.centralServer", server.getUrl() + "/central");
        BaseApplication.theme = null;
        BaseApplication.themeManager = null;
        BaseApplication.dockActivity = null;
        BaseApplication.mainActivity = null;
        Configuration.instance = null;
        DBHelper.instance = null;
        ThemeManager.instance = null;
        DockActivity.showingTimeoutDialog = false;
        SideMenuFragment.currentTopFragment = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppDriver sheet() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iconLeft").click("Activities");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Activity Sheet") && screen.contains("Tennis") && screen.contains("Pickleball")
                && screen.contains("Court 1") && screen.contains("Morning"));
        return app;
    }

    /** Days from today, as the date strip's day number and as the server's date. */
    private static String[] day(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new String[]{new SimpleDateFormat("dd", Locale.US).format(day.getTime()),
                new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime())};
    }

    @Test
    public void aMemberBooksACourt() {
        AppDriver app = sheet();
        String[] day = day(2);
        app.click(day[0]);
        assertTrue(app.screenText().contains("Available Slot"));
        app.click("07:00 AM");
        String form = app.screenText();
        assertTrue(form, form.contains("Reservation for John Carter") && form.contains("Court 1") && form.contains("60 Mins"));

        app.click("Confirm");
        assertTrue("the waiver first", app.screenText().contains("You must agree waiver statement"));
        app.click("Ok").click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Tennis reservation on Court 1 for " + day[1] + " at 07:00 AM is confirmed."));
        JsonNode booked = null;
        for (JsonNode reservation : server.getData().clubs().get(0).path("activityReservations")) {
            if (day[1].equals(reservation.path("reservationDate").asText())) {
                booked = reservation;
            }
        }
        assertTrue(booked != null);
        assertEquals(501, booked.path("memberId").asInt());
        assertEquals(11, booked.path("areaId").asInt());
        assertEquals("08:00 AM", booked.path("reservationEndTime").asText());

        app.click("Ok");
        assertTrue("back on the sheet, the slot is John's", app.screenText().contains("Activity Sheet") && app.screenText().contains("John Carter"));
    }

    @Test
    public void theMemberRuleAndATakenSlotStopABooking() {
        AppDriver app = sheet();
        // Pickleball opens 3 days ahead at 11:59 PM: the last day of its strip is not open yet.
        app.click("Pickleball").click(day(3)[0]);
        assertTrue(app.screenText(), app.screenText().contains("Bookings for " + day(3)[1] + " open on " + day(0)[1] + " at 11:59 PM."));

        app.click("Tennis").click(day(2)[0]).click("07:00 AM");
        // Alan Brooks books the same court and time while John fills in the form.
        ObjectNode taken = server.getData().list(server.getData().clubs().get(0), "activityReservations").addObject();
        taken.put("reservationId", 7100);
        taken.put("memberId", 503);
        taken.put("activityId", 1);
        taken.put("areaId", 11);
        taken.put("reservationDate", day(2)[1]);
        taken.put("reservationStartTime", "07:00 AM");
        taken.put("reservationEndTime", "08:00 AM");
        taken.put("status", "Active");
        app.click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("Court 1 is already reserved from 07:00 AM to 08:00 AM on " + day(2)[1] + "."));
    }
}
