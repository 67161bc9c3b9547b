/*
 * Drives the app through the event screens against a club server and checks both what the screens
 * show and what the server's data recorded. setUp asks AppDriver for a server before each test and
 * tearDown stops it. upcomingEvents signs member 1001 in and opens the events list, which is where
 * most tests start. eventNames reads that list from its adapter rather than from the screen text.
 * reservationOf looks a saved reservation up in the server data, and answer taps an option inside
 * one block of the questionnaire.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import clubserver.ClubServer;

/**
 * Events as John Carter (1001) of Cedar Ridge: the upcoming events from the side menu, an event's
 * details, reserving, editing and cancelling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EventsTest {

    /**
     * The server the app talks to; tests read its data directly to see what the app actually sent.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        // JUnit runs tearDown even when setUp throws, so the null check covers a server that was
        // never assigned.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Signs in with the member number and password, then opens the side menu through the top bar's
     * left icon and taps its Events entry.
     */
    private AppDriver upcomingEvents() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        return app.click("iconLeft").click("Events");
    }

    /**
     * Reads names from the adapter, so events scrolled out of view are counted too and the list
     * keeps the adapter's order. Every item is cast to Event, so the adapter must hold only
     * events.
     */
    private static List<String> eventNames(AppDriver app) {
        ListAdapter list = ((ListView) app.view("listUpComingEvents")).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((Event) list.getItem(i)).getEventName());
        }
        return names;
    }

    @Test
    public void upcomingEventsFilteredByTitleLocationAndDate() {
        AppDriver app = upcomingEvents();
        List<String> names = eventNames(app);
        // The unfiltered names are kept to compare against once the location filter is cleared.
        assertEquals(names.toString(), "Club Night Recap", names.get(0));
        assertTrue(names.toString(), names.contains("Member-Guest Tournament"));

        app.click("txtSearchQuery").type("txtEventTitle", "dinner").click("txtSearch");
        // Typing a title and searching narrows the list to the single matching event.
        assertEquals("[Winemaker Dinner]", eventNames(app).toString());

        // The title filter is removed first, so the location search starts from the full list.
        app.click("btnRemoveFilter");
        assertTrue("the filter removed, all come back", eventNames(app).size() > 1);
        // The location picker confirmed on its first location, unturned.
        app.click("txtSearchQuery").click("txtEventLocation").click("picker_generic").click("txtSearch");
        assertEquals("[Member-Guest Tournament, Junior Golf Clinic]", eventNames(app).toString());
        // Clearing the only filter by its cross shows every event again.
        app.click("txtSearchQuery").click("imgCrossLocation");
        // Comparing the whole list checks both the same events and the same order as before any
        // filter.
        assertEquals(names, eventNames(app));
        app.click("btnRemoveFilter");
        // Up to today (the date picker starts on today): every event is later.
        app.click("txtSearchQuery").click("txtTo").click("picker_days").click("txtSearch");
        // A search whose only bound is today's end date leaves the list empty.
        assertEquals("[]", eventNames(app).toString());
    }

    /**
     * Searches the first club's eventReservations and compares memberId and eventId as ints,
     * returning the first match. It throws AssertionError rather than returning null, so a missing
     * reservation fails the test at this call with both ids in the message.
     */
    private JsonNode reservationOf(int memberId, int eventId) {
        for (JsonNode reservation : server.getData().clubs().get(0).path("eventReservations")) {
            if (reservation.path("memberId").asInt() == memberId && reservation.path("eventId").asInt() == eventId) {
                return reservation;
            }
        }
        throw new AssertionError("no reservation of " + memberId + " for " + eventId);
    }

    @Test
    public void eventsThatCannotBeReservedSayWhy() {
        // Three events, three refusals: no registration needed (button shown but disabled),
        // capacity full (alert, then the button INVISIBLE), reservations not allowed (alert, then
        // the button GONE).
        AppDriver app = upcomingEvents().click("Sunset Yoga on the Lawn");
        TextView reserve = (TextView) app.view("txtLoadReservationDetails");
        assertEquals("No Registration Required", reserve.getText().toString());
        assertFalse(reserve.isEnabled());

        app.back().click("Winemaker Dinner");
        assertTrue(app.screenText(), app.screenText().contains("Event Capacity is Full. You can not make reservation."));
        app.click("Ok");
        assertEquals(View.INVISIBLE, app.view("txtLoadReservationDetails").getVisibility());

        // The gala is reached through a title search before it is tapped.
        app.back().click("txtSearchQuery").type("txtEventTitle", "gala").click("txtSearch").click("Spring Gala");
        assertTrue(app.screenText(), app.screenText().contains("Reservations not allowed in Event"));
        app.click("Ok");
        assertEquals(View.GONE, app.view("txtLoadReservationDetails").getVisibility());
        // The first club still holds two reservations, so none of the three attempts saved one.
        assertEquals("nothing was reserved", 2, server.getData().clubs().get(0).path("eventReservations").size());
    }

    @Test
    public void pickMyReservationAndCancelIt() {
        // The member already holds a reservation here, so opening the event shows a notice first;
        // New and then txtViewReservations lead to the existing reservations.
        AppDriver app = upcomingEvents().click("Friday Seafood Buffet");
        assertTrue(app.screenText(), app.screenText().contains("You already have a reservation for this event."));
        app.click("New").click("txtViewReservations");
        String list = app.screenText();
        assertTrue(list, list.contains("John Carter\nConfirmed >"));

        // Opening an existing reservation loads its details for editing, which the Update label
        // shows.
        app.click("Confirmed >").click("View").click("txtLoadReservationDetails");
        assertEquals("the reservation is edited", "Update", ((TextView) app.view("txtCreateBtn")).getText().toString());
        app.click("txtCancel");
        assertTrue(app.screenText(), app.screenText().contains("Are you sure you want to cancel this reservation?"));
        app.click("Yes");
        // 501 is the signed-in member's id. The cancel is checked in the server's stored status,
        // not only on screen.
        assertEquals("Cancelled", reservationOf(501, 302).path("status").asText());
        assertTrue("back on the events", app.screenText().contains("Search Upcoming Events"));
    }

    @Test
    public void reserveWithAMemberFoundInTheSearchWaiversAndQuestions() {
        AppDriver app = upcomingEvents().click("Member-Guest Tournament");
        // The event spans two days and both start selected; the saved schedule later holds both.
        assertTrue(app.screenText(), app.screenText().contains("2 Days selected"));
        app.click("txtLoadReservationDetails");
        assertTrue("the member is on his own reservation", app.screenText().contains("Carter, John"));

        // The member search filters on the typed text, so only matching members are offered.
        app.click("imgBtnAddGuests").type("edtTxtMemberSearch", "brooks");
        assertTrue(app.screenText(), app.screenText().contains("Alan Brooks") && !app.screenText().contains("Grace Lee"));
        // Picks the found member, adds a named guest marked as a child, confirms the guest, then
        // returns through the top bar's right button.
        app.click("Alan Brooks").type("edtTextGuestName", "Emma Carter").click("checkBoxChild").click("btnAddGuest").click("iconRightButton");
        // Coming back, the screen keeps its list and does not offer the member again.
        assertTrue(app.screenText(), app.screenText().contains("Brooks, Alan") && !app.screenText().contains("already on"));
        assertTrue(app.screenText(), app.screenText().contains("Carter, Emma\nChild"));

        // The info label opens the waivers, two pages stepped through with btnNext.
        app.click("txtLabelInfo");
        assertEquals("1 of 2", ((TextView) app.view("txtPageNumber")).getText().toString());
        assertEquals("Release of liability", ((TextView) app.view("txtTitle")).getText().toString());
        app.click("btnNext");
        assertEquals("2 of 2", ((TextView) app.view("txtPageNumber")).getText().toString());
        assertEquals("Guest conduct", ((TextView) app.view("txtTitle")).getText().toString());
        app.back();

        // Reserving before the terms box is checked is refused with an alert. After Ok and the
        // checkbox, Reserve moves on to the per-attendee questions.
        app.click("txtCreateBtn");
        assertTrue(app.screenText(), app.screenText().contains("Please select Terms & Conditions"));
        app.click("Ok").click("checkBox").click("txtCreateBtn");
        assertTrue(app.screenText(), app.screenText().contains("Questions for Brooks, Alan"));
        // Back from the questions and Reserve again: the guests are still on the reservation.
        app.back().click("txtCreateBtn");
        assertTrue(app.screenText(), app.screenText().contains("Questions for Brooks, Alan"));
        answer(app, 0, "L");
        answer(app, 1, "XL");
        answer(app, 2, "M");
        app.click("Finish");
        assertTrue(app.screenText(), app.screenText().contains("Your event reservation has been saved."));
        // Attendees are saved in order: index 0 the signed-in member, 1 the searched member 503, 2
        // the child guest.
        JsonNode saved = reservationOf(501, 301);
        assertEquals("Confirmed", saved.path("status").asText());
        assertEquals("both days", 2, saved.path("eventSchedule").size());
        assertEquals(3, saved.path("eventAttendees").size());
        assertTrue("the guest marked child", saved.path("eventAttendees").path(2).path("isChild").asBoolean());
        assertEquals(503, saved.path("eventAttendees").path(1).path("memberId").asInt());
        assertEquals("Alan's shirt", "13", saved.path("eventAttendees").path(1).path("questionAnswersList").path(0).path("answer").asText());
        // John and his guest Emma share a last name; each keeps only his own answer.
        assertEquals("John's shirt", "[12]", saved.path("eventAttendees").path(0).path("questionAnswersList").findValuesAsText("answer").toString());
        assertEquals("Emma's shirt", "[11]", saved.path("eventAttendees").path(2).path("questionAnswersList").findValuesAsText("answer").toString());
    }

    /** Taps an option of the questionnaire's n-th question block. */
    private static void answer(AppDriver app, int question, String option) {
        // The question's block is taken to be the n-th child of linParent. findViewsWithText
        // matches case-insensitive substrings, so "L" also finds "XL"; the equals check keeps only
        // exact labels.
        android.view.ViewGroup block = (android.view.ViewGroup) ((android.view.ViewGroup) app.view("linParent")).getChildAt(question);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        block.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Every exact match in the block is clicked, not only the first, and each found view
            // is assumed to be a TextView.
            if (((TextView) view).getText().toString().equals(option)) {
                view.performClick();
            }
        }
        // Clicks made directly on views are followed by settle before the screen is read again.
        app.settle();
    }

    @Test
    public void saleItemsChosenForAnAttendeeAddTheirCharges() {
        AppDriver app = upcomingEvents().click("Member-Guest Tournament").click("txtLoadReservationDetails");
        // Tapping the member's row on the reservation opens that attendee's sale items.
        app.click("Carter, John");
        assertEquals("John Carter", ((TextView) app.view("txtTitle")).getText().toString());
        assertTrue(app.screenText(), app.screenText().contains("Dinner after play\n0\n$25.00"));
        // The item starts at count 0 and costs $25.00; a count of 2 gives 2 × 25.00 = $50.00.
        app.type("txtCount", "2");
        assertEquals("$50.00", ((TextView) app.view("txtTotalChargesAmount")).getText().toString());
        app.click("iconRightButton");
        // The chosen items counted once on John's row, then the event's add-on, then both together.
        assertTrue(app.screenText(), app.screenText().contains("Adult\n$50.00\nAdd New\nAdd-on Charges\n$20.00\nTotal Charges\n$70.00"));
    }

    @Test
    public void aReservationSharedInAChatOpensItsEvent() {
        // Signs in through the club id and login screens step by step instead of using
        // AppDriver.signedIn.
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        // As the chat does (ChatFragment.navigateToEventDetails).
        ((MainActivity) app.current()).handleEventNavigation(new ConciergeReservation(2));
        // Lets the navigation finish before the screen is read.
        app.settle();
        assertTrue(app.screenText(), app.screenText().contains("Friday Seafood Buffet"));
        // Reservation 2 opens its event, the buffet, with its status and count shown.
        assertEquals("Confirmed : 1", ((TextView) app.view("txtLblStatus")).getText().toString());
        // The button reading Next instead of a reserve label shows the reservation was opened for
        // editing.
        assertEquals("the reservation opens to be edited", "Next", ((TextView) app.view("txtLoadReservationDetails")).getText().toString());
    }
}
