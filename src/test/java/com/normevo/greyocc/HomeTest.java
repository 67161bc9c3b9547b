/*
 * Checks the home dashboard, the side menu, the bug report form and a social member's limited
 * access. Each test signs in through AppDriver against a server that setUp obtains and tearDown
 * stops. Assertions read visible text, particular views, the fragment on top and, for bug reports,
 * the tickets array stored at the root of the server's data.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.LoginActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.fragments.HomeFragment;
import com.normevo.greyocc.fragments.ReportBugFragment;
import com.normevo.greyocc.fragments.WebPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clubserver.ClubServer;

/**
 * The home dashboard, the side menu and reporting a bug, as John Carter (1001) of Cedar Ridge, on
 * a phone tall enough to show the whole side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTest {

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
     * Defaults to member 1001; the social-member test passes its own credentials to the
     * two-argument form.
     */
    private AppDriver signedIn() {
        return signedIn("1001", "golf123");
    }

    private AppDriver signedIn(String memberNumber, String password) {
        return AppDriver.signedIn(memberNumber, password);
    }

    @Test
    public void homeShowsTheClubsTilesAndBanners() {
        AppDriver app = signedIn();
        String screen = app.screenText();
        // The greeting uses the member's first name along with the club's name and hours.
        assertTrue(screen, screen.contains("Welcome back, John! Cedar Ridge Country Club is open today from 7 AM to 9 PM."));
        // The four tiles in order; the social member later sees them shift.
        assertEquals("Tee Times", app.text("txtZero"));
        assertEquals("Dining", app.text("txtOne"));
        assertEquals("Events", app.text("txtTwo"));
        assertEquals("My Account", app.text("txtThree"));
        ViewPager banners = (ViewPager) app.view("pagerBanners");
        // The banner count depends on the member: 2 here, 1 for the social member.
        assertEquals("the active banners for a Full Golf member", 2, banners.getAdapter().getCount());
        assertTrue(screen, screen.contains("Member-Guest Tournament"));
        assertEquals("unread notifications", "2", app.text("txtNotification"));

        app.click("txtZero");
        // Tee Times opens its screen, or the app says "Content not found" when it has none for the item.
        assertTrue(app.screenText(), app.screenText().contains("Content not found") || "Tee Times".equals(app.text("txtTitle")));
    }

    @Test
    public void sideMenuOpensTheClubsItemsAndLogsOut() {
        AppDriver app = signedIn();
        app.click("iconLeft");
        DrawerLayout drawer = (DrawerLayout) app.view("drawer_layout");
        assertTrue("the top bar's menu button opens the side menu", drawer.isDrawerOpen(GravityCompat.START));
        ListAdapter menu = ((ListView) app.view("listMenu")).getAdapter();
        List<String> names = new ArrayList<>();
        // Names come from the adapter as SideMenuItem, so items below the visible area are
        // included.
        for (int i = 0; i < menu.getCount(); i++) {
            names.add(((SideMenuItem) menu.getItem(i)).getAppMenuItemName());
        }
        // The exact menu and its order, including the entries placed after Logout.
        assertEquals(Arrays.asList("Home", "Tee Times", "Dining", "Events", "Spa", "Activities", "My Account", "Calendar",
                "Member Roster", "Club Activity", "Club News", "Member Portal", "Settings", "Report a Bug", "Chat", "Logout",
                "My Profile", "Check In", "My Interests", "My Requests", "Parking", "Shuttle Driver", "Buddy Groups", "My Reservations"), names);

        app.click("Club News");
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(app.topScreen() instanceof WebPageFragment);
        assertEquals("Club News", app.text("txtTitle"));
        // The page URL is the server's base URL followed by the club's path. shadowOf exposes the
        // last URL the WebView loaded.
        assertEquals(server.getUrl() + "/cedar/pages/news", shadowOf((WebView) app.view("webView")).getLastLoadedUrl());

        app.click("iconLeft");
        assertTrue("on an inner screen the left button goes back", app.topScreen() instanceof HomeFragment);
        // Home picked from the menu closes the drawer and shows the dashboard, not the
        // missing-content message.
        app.click("iconLeft").click("Home");
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(app.screenText(), app.screenText().contains("Content not found"));
        assertTrue(app.topScreen() instanceof HomeFragment);

        app.click("iconLeft").click("Logout");
        assertTrue(app.screenText().contains("Are you sure you want to log out?"));
        // Confirming logout returns to the login screen and clears the member held by the
        // Configuration singleton.
        app.click("Yes");
        assertTrue(app.current() instanceof LoginActivity);
        assertNull(Configuration.getInstance().getMember());
    }

    @Test
    public void bugReportIsFiledAsATicketAndHomeFollows() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Report a Bug");
        assertEquals("Report a Problem", app.text("txtTitle"));
        app.type("edtBugSubject", "Tee sheet is blank")
                .type("edtBugDescription", "Saturday's tee sheet shows no times.")
                .click("btnSubmit");
        assertTrue(app.screenText(), app.screenText().contains("Your request has been submitted."));
        // Tickets are stored at the root of the server data, not under a club.
        JsonNode tickets = server.getData().root().path("tickets");
        assertEquals(1, tickets.size());
        JsonNode ticket = tickets.get(0);
        assertEquals("Tee sheet is blank", ticket.path("subject").asText());
        String description = ticket.path("description").asText();
        // The description is built from labelled parts joined by <br/>; it ends with the typed
        // text and also carries the member number.
        assertTrue(description, description.endsWith("<br/>Description : Saturday's tee sheet shows no times."));
        assertTrue("the member who filed it", description.contains("Member Number : 1001"));
        assertEquals("admin@cedarridge.example", ticket.path("email").asText());
        assertEquals("Cedar Ridge Country Club", ticket.path("club").asText());
        // The ticket records the endpoint it was posted to.
        assertTrue(ticket.path("url").asText().endsWith("/api/v2/tickets"));

        // Dismissing the confirmation returns to the home dashboard.
        app.click("Ok");
        assertTrue(app.topScreen() instanceof HomeFragment);
        assertTrue(app.screenText().contains("Welcome back, John!"));
    }

    @Test
    public void aSocialMemberGetsNoGolfTileOrBannerAndTeeTimesIsRefused() {
        // Member 2001 is the social member.
        AppDriver app = signedIn("2001", "social789");
        // Without the golf tile the others move up one slot: Dining first and My Account third.
        // The fourth slot is INVISIBLE, so it keeps its space.
        assertEquals("Dining", app.text("txtZero"));
        assertEquals("My Account", app.text("txtTwo"));
        assertEquals(View.INVISIBLE, app.view("linThree").getVisibility());
        ViewPager banners = (ViewPager) app.view("pagerBanners");
        assertEquals(1, banners.getAdapter().getCount());
        assertTrue(app.screenText().contains("Friday Seafood Buffet"));

        // A refused menu item shows a message and leaves the home screen on top.
        app.click("iconLeft").click("Tee Times");
        assertTrue(app.screenText(), app.screenText().contains("This feature is not available to you."));
        assertTrue(app.topScreen() instanceof HomeFragment);
    }

    @Test
    public void aBugReportWithoutDescriptionIsNotSent() {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Report a Bug");
        // With no description, focus moves to that field, nothing is posted and the form stays on
        // top.
        app.type("edtBugSubject", "Tee sheet is blank").click("btnSubmit");
        assertTrue(app.view("edtBugDescription").hasFocus());
        assertEquals(0, server.getData().root().path("tickets").size());
        assertTrue(app.topScreen() instanceof ReportBugFragment);
    }
}
