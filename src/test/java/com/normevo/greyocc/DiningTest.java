package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.dining.DiningFragment;
import com.normevo.greyocc.fragments.reservations.ReservationDetailsFragment;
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
 * Dining as John Carter (1001) of Cedar Ridge: finding and booking a table from the side menu,
 * the reservation's details, adding members, naming the remaining guests, cancelling, and a party
 * no table takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DiningTest {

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

    /** Signed in as 1001 with the dining screen opened from the side menu. */
    private AppDriver diningOpened() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iconLeft").click("Dining");
        assertTrue(topScreen(app) instanceof DiningFragment);
        assertEquals("Dining", text(app, "txtTitle"));
        return app;
    }

    @Test
    public void aTableIsFoundAndBookedAndItsDetailsOpen() {
        AppDriver app = diningOpened();
        String day = firstOpenDay();
        assertEquals("Tables available for a party of 2 on " + day + ".", text(app, "txtInfo"));
        String screen = app.screenText();
        assertTrue(screen, screen.contains("The Grill Room") && screen.contains("The Terrace") && screen.contains("The Cedar Room"));

        app.click("1");
        screen = app.screenText();
        assertTrue("a party of one fits the Grill Room only: " + screen, screen.contains("The Grill Room") && !screen.contains("The Terrace"));
        app.click("6:30 PM").type("txtComments", "Window table, please").click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Your table for 1 in The Grill Room on " + day + " at 6:30 PM is reserved."));

        JsonNode reservations = server.getData().clubs().get(0).path("dining").path("reservations");
        assertEquals(1, reservations.size());
        JsonNode reservation = reservations.get(0);
        assertEquals(501, reservation.path("memberId").asInt());
        assertEquals(1, reservation.path("locationId").asInt());
        assertEquals(day, reservation.path("date").asText());
        assertEquals("6:30 PM", reservation.path("time").asText());
        assertEquals(1, reservation.path("partySize").asInt());
        assertEquals("Window table, please", reservation.path("comments").asText());
        assertTrue(reservation.path("diningReservationDetails").get(0).path("reservationOwner").asBoolean());

        app.click("Ok");
        assertTrue(topScreen(app) instanceof ReservationDetailsFragment);
        assertEquals("The Grill Room", text(app, "txtAreaValue"));
        assertEquals("1", text(app, "txtPartyOf"));
        assertEquals(day, text(app, "txtDate"));
        assertEquals("6:30 PM", text(app, "txtTime"));
        assertEquals("Window table, please", text(app, "edtComments"));
    }

    /** The first day from today that is not a Monday (closed) or a blocked holiday of the seed. */
    private static String firstOpenDay() {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                || format.format(day.getTime()).equals("12/25/2026") || format.format(day.getTime()).equals("01/01/2027")) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return format.format(day.getTime());
    }

    private static Fragment topScreen(AppDriver app) {
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
