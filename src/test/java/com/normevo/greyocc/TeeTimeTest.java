/*
 * Robolectric tests drive the tee sheet and its booking screens, checking the screen text and the
 * tee-time data held by a ClubServer that is started per test: reservations, slot locks, lottery
 * requests and chat messages. setUp also clears EventBus's default instance, so subscribers left
 * by an earlier test do not react to events in this one. The all and visible helpers walk the view
 * tree by id and visibility, slotAt finds a free sheet row by its time through the row tags, and
 * reservation looks up a stored booking by id. Several tests change the rules or the locks in the
 * server data during a run to steer the server's next answer.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.RTeeTimeFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import clubserver.ClubServer;

/**
 * Tee times as John Carter (1001) of Cedar Ridge: the tee sheet from the side menu, booking from
 * it, players, lottery and cancelling, against the club-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TeeTimeTest {

    /**
     * Started before and stopped after each test; the tests read its teeTimes and chatMessages
     * data directly.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
        // The sheet and its booking views of an earlier test stay subscribed to the default bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in as member number 1001 and opens the tee sheet from the side menu.
     */
    private AppDriver teeSheet() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Tee Times");
        assertTrue(app.topScreen() instanceof TeeSheetInfoFragment);
        return app;
    }

    /**
     * Formats the day offset days from today as "EEE dd MMM" in the default locale, the text the
     * sheet's day tabs show, so tests can click a tab by it.
     */
    private static String dayLabel(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void theSheetShowsCoursesConditionsRulesAndTimes() {
        AppDriver app = teeSheet();
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Cedar Course"));
        assertTrue(screen, screen.contains("Ridge Nine"));
        assertTrue(screen, screen.contains("Greens are rolling fast."));
        assertTrue(screen, screen.contains("Members may hold one tee time per day"));
        // The day tabs reach at least seven days ahead.
        assertTrue(screen, screen.contains(dayLabel(7)));

        // Picking a day loads that day's times, with booked names and free slots marked as
        // available.
        app.click(dayLabel(1));
        screen = app.screenText();
        assertTrue(screen, screen.contains("07:00 AM"));
        assertTrue(screen, screen.contains("Alan Brooks"));
        assertTrue(screen, screen.contains("Available"));

        // Switching course reloads the times, and the second course shows no course conditions.
        app.click("Ridge Nine");
        screen = app.screenText();
        assertTrue(screen, screen.contains("08:30 AM"));
        assertTrue(screen, !screen.contains("Greens are rolling fast."));
    }

    @Test
    public void aFreeSlotIsBookedInlineFromTheSheet() {
        AppDriver app = teeSheet();
        // Turning on calendar sync before booking makes the booking also download a calendar file.
        new BasePreferenceHelper(app.current()).putSyncCalendarStatus();
        app.click(dayLabel(1)).click("Available");
        assertTrue("the booking opens under the slot with the member as first player", app.screenText().contains("John Carter"));
        app.click("txtBookNow");
        DownloadManager downloads = (DownloadManager) app.current().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download shadow must record exactly one request for the calendar file.
        assertEquals("one calendar download", 1, shadowOf(downloads).getRequestCount());
        // The single request sits under whichever of the first two ids the shadow used, so both
        // ids are tried.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0) != null ? shadowOf(downloads).getRequest(0) : shadowOf(downloads).getRequest(1);
        ShadowDownloadManager.ShadowRequest calendar = shadowOf(request);
        // The calendar file is requested for member 501 and site 1.
        assertTrue("synced to the phone's calendar", calendar.getUri().toString().endsWith("/pages/calendar.ics?memberId=501&siteId=1"));
        // The date is read from the first stored reservation so that the expected message uses the
        // server's date format.
        String date = server.getData().clubs().get(0).path("teeTimes").path("reservations").get(0).path("date").asText();
        assertTrue(app.screenText(), app.screenText().contains("Your tee time at 07:00 AM on " + date + " is confirmed for 1 player."));
        app.click("Ok");

        // 7005 is the id that the first new booking gets in these tests, after the stored ones.
        JsonNode booked = reservation(7005);
        assertEquals(501, booked.path("memberId").asInt());
        assertEquals(date, booked.path("date").asText());
        assertEquals("John Carter", booked.path("players").get(0).path("displayName").asText());
        assertEquals("his own preferred resource", "Cart", booked.path("players").get(0).path("resource").path("resourceName").asText());
        // Booking clears the lock that opening the slot placed, so no locks remain.
        assertEquals("the slot's lock is released", 0, server.getData().clubs().get(0).path("teeTimes").path("locks").size());
        String screen = app.screenText();
        // The member's name appears after the time, which shows that the sheet reloaded with the
        // booking in place.
        assertTrue("the sheet shows the booking", screen.indexOf("John Carter") > screen.indexOf("07:00 AM"));
    }

    @Test
    public void theBookingStaysOpenForTheWholeHoldTime() {
        AppDriver app = teeSheet();
        app.click(dayLabel(1)).click("Available");
        // The hold runs 15 minutes when the club sets no hold of its own.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        app.settle().click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed for 1 player."));
    }

    @Test
    public void severalSlotsAreSelectedAndBookedTogether() {
        AppDriver app = teeSheet();
        ((ObjectNode) server.getData().clubs().get(0).path("teeTimes").path("rules")).put("maxReservationsPerDay", 2);
        app.click(dayLabel(1));
        // A long click selects a slot for a multiple booking, whereas a plain click opens a single
        // booking.
        slotAt(app, "07:00 AM").performLongClick();
        slotAt(app, "07:20 AM").performLongClick();
        assertTrue(app.settle().screenText(), app.screenText().contains("2 slot(s) selected"));
        app.click("btnBookMultipleSlots");
        assertTrue(app.screenText(), app.screenText().contains("07:20 AM Tee off"));
        // The second slot's first player.
        all(app.view("recyclerPlayerTeeTimes"), R.id.txtSelectPlayers).get(4).performClick();
        app.settle().click("Mary Carter");
        // A tap on the member's own row (not to be picked) leaves the search on the second slot.
        View own = all(app.view("recyclerPlayerTeeTimes"), R.id.txtSelectPlayers).get(0);
        assertEquals("John Carter", ((android.widget.TextView) own).getText().toString());
        own.performClick();
        app.settle().click("Alan Brooks").click("txtBookNow");
        // The confirmation names the first slot's time, and the day matches that of the existing
        // reservation 7001.
        assertTrue(app.screenText(), app.screenText().contains("Your tee time at 07:00 AM on " + reservation(7001).path("date").asText() + " is confirmed"));
        assertEquals("07:00 AM", reservation(7005).path("time").asText());
        assertEquals("07:20 AM", reservation(7006).path("time").asText());
        // The second slot's first player is member 502 and its second player is 503, as they were
        // picked above.
        assertEquals(502, reservation(7006).path("players").get(0).path("referenceId").asInt());
        assertEquals("the first slot keeps the member alone", 1, reservation(7005).path("players").size());
        assertEquals(503, reservation(7006).path("players").path(1).path("referenceId").asInt());
    }

    @Test
    public void aSlotAnotherMemberHoldsOrABrokenMemberRuleShowsTheReason() {
        AppDriver app = teeSheet();
        app.click(dayLabel(1));
        // A fresh lock by another member and client on the 07:00 slot makes the server refuse to
        // open that slot for this member.
        ObjectNode lock = ((ArrayNode) server.getData().clubs().get(0).path("teeTimes").path("locks")).addObject();
        lock.put("courseId", 1).put("date", reservation(7001).path("date").asText()).put("time", "07:00 AM").put("teeOff", 1)
                .put("memberId", 503).put("clientId", 99).put("heldAt", System.currentTimeMillis());
        app.click("Available");
        assertTrue(app.screenText(), app.screenText().contains("Slot not available at this time"));
        app.click("Ok");
        // The refused slot leaves the three stored reservations unchanged.
        assertEquals("nothing booked", 3, server.getData().clubs().get(0).path("teeTimes").path("reservations").size());

        // The club's holdTime (5 minutes) passes: the hold ends.
        lock.put("heldAt", System.currentTimeMillis() - 6 * 60000);
        app.click(dayLabel(1));
        slotAt(app, "07:00 AM").performClick();
        app.settle().click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Your tee time at 07:00 AM"));
        app.click("Ok");
        // A second booking on the same day breaks the one-per-day rule, and the server's reason is
        // shown.
        slotAt(app, "07:40 AM").performClick();
        app.settle().click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Member rule: you may hold 1 tee time a day, and you already have one on "
                + reservation(7001).path("date").asText() + "."));
        // Three stored reservations plus the one booked here make four; the refused second booking
        // adds none.
        assertEquals("one tee time a day", 4, server.getData().clubs().get(0).path("teeTimes").path("reservations").size());
    }

    @Test
    public void playersAreAddedFromTheMemberSearch() {
        AppDriver app = teeSheet();
        app.click(dayLabel(1)).click("Available");
        // Index 1 is the first open player field after the member's own row.
        all(app.view("recyclerPlayerTeeTimes"), R.id.txtSelectPlayers).get(1).performClick();
        app.settle();
        String screen = app.screenText();
        assertTrue("the club's members to pick from: " + screen, screen.contains("Mary Carter") && screen.contains("Grace Lee"));
        app.type("edtSearch", "Brooks");
        // The search runs after a typing pause.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        app.settle();
        assertTrue(app.screenText(), !app.screenText().contains("Grace Lee") && app.screenText().contains("Alan Brooks"));
        app.click("Alan Brooks");
        // The next row from the buddy list, the last one an external guest.
        app.click("Buddies").click("Mary Carter").click("Guests").click("btnAddbuddy");
        app.type("edtTextGuestName", "Sam Ortiz").type("edtTextGuestEmail", "sam@example.com").click("btnAddGuestNew");
        app.click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed for 4 players."));

        JsonNode players = reservation(7005).path("players");
        assertEquals(4, players.size());
        assertEquals(501, players.get(0).path("referenceId").asInt());
        assertEquals(503, players.get(1).path("referenceId").asInt());
        assertEquals("Alan Brooks", players.get(1).path("displayName").asText());
        // referenceType 1 marks a member and 2 marks a guest.
        assertEquals("a member, not a guest", 1, players.get(1).path("referenceType").asInt());
        assertEquals("Mary Carter", players.get(2).path("displayName").asText());
        assertEquals(502, players.get(2).path("referenceId").asInt());
        assertEquals("the external guest, as a guest", 2, players.get(3).path("referenceType").asInt());
    }

    @Test
    public void anOpenPlaceIsBookedAsTbd() {
        AppDriver app = teeSheet();
        app.click(dayLabel(1)).click("Available");
        // The first visible TBD button fills the next open place with a to-be-decided player.
        visible(all(app.view("recyclerPlayerTeeTimes"), R.id.btnTbd)).get(0).performClick();
        app.settle().click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed for 2 players."));
        JsonNode tbd = reservation(7005).path("players").get(1);
        assertTrue(tbd.path("toBeDecided").asBoolean());
        assertEquals("TBD", tbd.path("displayName").asText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the player rows are laid out as on a device
    public void aBookingOpensFullScreenAsTheCalendarAndChatOpenItAndIsShared() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        ((MainActivity) app.current()).handleTeeTimeNavigation(new ConciergeReservation(7004), false);
        app.settle();
        assertTrue(app.topScreen() instanceof RTeeTimeFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Update Booking") && screen.contains("07:40 AM") && screen.contains("Cedar Course"));
        assertTrue(screen, screen.indexOf("John Carter") < screen.indexOf("Mary Carter"));

        // The last visible delete button removes the last player, leaving the member alone.
        List<View> delete = visible(all(app.view("recyclerPlayerTeeTimes"), R.id.imgDeletePlayer));
        delete.get(delete.size() - 1).performClick();
        app.settle().click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed for 1 player."));
        JsonNode players = reservation(7004).path("players");
        assertEquals("Mary Carter left the booking", 1, players.size());
        assertEquals(501, players.get(0).path("referenceId").asInt());
        // Editing keeps the reservation count at 3, so the change updated 7004 instead of adding a
        // booking.
        assertEquals("edited, not booked again", 3, server.getData().clubs().get(0).path("teeTimes").path("reservations").size());

        // Share opens a buddy picker, and the right icon sends the booking as a chat message.
        app.click("Share").click("Alan Brooks").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Reservation shared with selected buddies/groups"));
        JsonNode chat = server.getData().clubs().get(0).path("chatMessages");
        JsonNode message = chat.get(chat.size() - 1);
        // The message type is 21, and the recipient is member 503, the buddy chosen for sharing.
        assertEquals(21, message.path("messageType").asInt());
        assertEquals(503, message.path("recipientId").asInt());
    }

    @Test
    public void theMembersOwnBookingIsCancelledFromTheSheet() {
        AppDriver app = teeSheet();
        String date = reservation(7004).path("date").asText();
        // Tapping a booked name on the sheet opens the member's own booking for editing.
        app.click(dayLabel(2)).click("Mary Carter");
        assertTrue("the member's own booking opens for editing", app.screenText().contains("Update Booking"));
        app.click("Cancel Booking").click("Yes");
        assertTrue(app.screenText(), app.screenText().contains("Your tee time at 07:40 AM on " + date + " has been cancelled."));
        app.click("Ok");
        // Every stored reservation is checked, and none may still carry id 7004.
        for (JsonNode reservation : server.getData().clubs().get(0).path("teeTimes").path("reservations")) {
            assertTrue("cancelled on the server", reservation.path("reservationId").asInt() != 7004);
        }
        assertTrue("the sheet no longer shows it", !app.screenText().contains("Mary Carter"));
    }

    @Test
    public void aLotteryIsRequestedWithAlternateTimes() {
        AppDriver app = teeSheet();
        // The day six ahead has a lottery open, marked "(Open)" on the sheet.
        app.click(dayLabel(6));
        assertTrue(app.screenText(), app.screenText().contains("(Open)"));
        app.click("Lottery");
        assertTrue("a lottery slot books a request", app.screenText().contains("Create Request"));
        app.click("txtLottery");
        // A lottery request asks for alternate times; the first is marked as required with "*".
        assertTrue(app.screenText(), app.screenText().contains("Alternate Time 1*") && app.screenText().contains("Alternate Time 3"));
        app.click("btnDone").click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Your request for the Saturday Morning Lottery has been received."));

        JsonNode requests = server.getData().clubs().get(0).path("teeTimes").path("lotteryRequests");
        assertEquals(1, requests.size());
        // The single stored request belongs to lottery 31 and member 501, and its first time is
        // the slot chosen.
        assertEquals(31, requests.get(0).path("lotteryId").asInt());
        assertEquals(501, requests.get(0).path("memberId").asInt());
        assertEquals("07:00 AM", requests.get(0).path("times").get(0).path("requestStartTime").asText());
    }

    @Test
    public void theLastPlayersAreAddedAgain() {
        AppDriver app = teeSheet();
        // "Last Reservations" lists the player groups of the member's earlier bookings, each
        // joined by " / ".
        app.click(dayLabel(1)).click("Available").click("Last Reservations");
        assertTrue("the member's last reservations", app.screenText().contains("John Carter / Mary Carter / Alan Brooks"));
        app.click("John Carter / Mary Carter / Alan Brooks").click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed for 3 players."));
        JsonNode players = reservation(7005).path("players");
        assertEquals(3, players.size());
        assertEquals(502, players.get(1).path("referenceId").asInt());
        assertEquals(503, players.get(2).path("referenceId").asInt());

        app.click("Share").click("Alan Brooks").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Reservation shared with selected buddies/groups"));
        JsonNode chat = server.getData().clubs().get(0).path("chatMessages");
        assertEquals(21, chat.get(chat.size() - 1).path("messageType").asInt());
        // The chat message body is JSON that names the new reservation's id.
        assertTrue("the booking is shared", chat.get(chat.size() - 1).path("message").asText().contains("\"reservationId\":7005"));
    }

    /**
     * Collects every view under root, root included, whose id matches, in depth-first order with
     * the parent before its children and children in index order.
     */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Keeps only the views whose own visibility is VISIBLE, without checking their parents.
     */
    private static List<View> visible(List<View> views) {
        List<View> shown = new ArrayList<>();
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                shown.add(view);
            }
        }
        return shown;
    }

    /** The sheet's free row of this time (a held row has no tag). */
    private static View slotAt(AppDriver app, String time) {
        for (View row : all(app.view("recycler_view"), R.id.linContent)) {
            Object slot = row.getTag() instanceof View ? ((View) row.getTag()).getTag() : null;
            if (slot instanceof TimeSlotTeeTime && time.equals(((TimeSlotTeeTime) slot).getTime())) {
                return row;
            }
        }
        throw new AssertionError("no slot at " + time);
    }

    /**
     * Returns the stored tee-time reservation with this id, or fails the test with an
     * AssertionError if none exists.
     */
    private JsonNode reservation(int id) {
        for (JsonNode reservation : server.getData().clubs().get(0).path("teeTimes").path("reservations")) {
            if (reservation.path("reservationId").asInt() == id) {
                return reservation;
            }
        }
        throw new AssertionError("no reservation " + id);
    }
}
