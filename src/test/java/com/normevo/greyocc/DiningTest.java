/*
 * Drives the dining screens under Robolectric against a fresh local club server for each test,
 * signed in as 1001, who is member 501 on the server. Tests choose a party size and time and then
 * book, edit or cancel through the UI. Afterwards they read the club's dining reservations node in
 * the server's JSON data to confirm what was stored. firstOpenDay gives the date the screens are
 * expected to name, and pick drives the number picker used for both party size and time.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.fragments.dining.AddRemainingGuestsFragment;
import com.normevo.greyocc.fragments.dining.DiningFragment;
import com.normevo.greyocc.fragments.dining.DiningMemberSearchFragment;
import com.normevo.greyocc.fragments.reservations.ReservationDetailsFragment;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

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

    /**
     * Created in setUp and stopped in tearDown, so every test starts from a seed with no
     * reservations, as the size checks rely on.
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

    /** Signed in as 1001 with the dining screen opened from the side menu. */
    private AppDriver diningOpened() {
        // Also checks the title, so a failure points at navigation rather than at the later steps.
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Dining");
        assertTrue(app.topScreen() instanceof DiningFragment);
        assertEquals("Dining", app.text("txtTitle"));
        return app;
    }

    @Test
    public void aTableIsFoundAndBookedAndItsDetailsOpen() {
        AppDriver app = diningOpened();
        // The info line must name this day, the first open one from today.
        String day = firstOpenDay();
        assertEquals("Tables available for a party of 2 on " + day + ".", app.text("txtInfo"));
        String screen = app.screenText();
        assertTrue(screen, screen.contains("The Grill Room") && screen.contains("The Terrace") && screen.contains("The Cedar Room"));

        // Clicking the text 1 picks a party of one, and only the Grill Room is left for it.
        app.click("1");
        screen = app.screenText();
        assertTrue("a party of one fits the Grill Room only: " + screen, screen.contains("The Grill Room") && !screen.contains("The Terrace"));
        app.click("6:30 PM").type("txtComments", "Window table, please").click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Your table for 1 in The Grill Room on " + day + " at 6:30 PM is reserved."));

        // Only the new booking is stored, with location 1, the open day, 6:30 PM, a party of 1 and
        // the comment. Its first detail row marks member 501 as owner.
        assertEquals(1, reservations().size());
        JsonNode reservation = reservations().get(0);
        assertEquals(501, reservation.path("memberId").asInt());
        assertEquals(1, reservation.path("locationId").asInt());
        assertEquals(day, reservation.path("date").asText());
        assertEquals("6:30 PM", reservation.path("time").asText());
        assertEquals(1, reservation.path("partySize").asInt());
        assertEquals("Window table, please", reservation.path("comments").asText());
        assertTrue(reservation.path("diningReservationDetails").get(0).path("reservationOwner").asBoolean());

        // Ok on the confirmation opens the reservation's details showing the same values.
        app.click("Ok");
        assertTrue(app.topScreen() instanceof ReservationDetailsFragment);
        assertEquals("The Grill Room", app.text("txtAreaValue"));
        assertEquals("1", app.text("txtPartyOf"));
        assertEquals(day, app.text("txtDate"));
        assertEquals("6:30 PM", app.text("txtTime"));
        assertEquals("Window table, please", app.text("edtComments"));
    }

    @Test
    public void theDetailsAreChangedAndConfirmedThenTheReservationIsCancelled() {
        AppDriver app = diningOpened();
        String day = firstOpenDay();
        app.click("1").click("6:30 PM").click("txtBookNow").click("Ok");
        assertTrue(app.topScreen() instanceof ReservationDetailsFragment);

        // A party of 1 has no room for guests, so the add button only shows a message.
        app.click("imgBtnAddGuests");
        assertTrue(app.screenText(), app.screenText().contains("A party of 1 has room for 0 guests."));
        // linOneH1 opens the party size picker. Raising the party to 3 makes room for two guests,
        // and each press of add gives one more field.
        app.click("Ok").click("linOneH1");
        pick(app, "3");
        assertEquals("3", app.text("txtPartyOf"));
        app.click("imgBtnAddGuests").click("imgBtnAddGuests");
        LinearLayout guests = (LinearLayout) app.view("linGuestFields");
        assertEquals(2, guests.getChildCount());
        ((TextView) guests.getChildAt(0)).setText("Pat Doyle");
        // linThreeH1 opens the time picker.
        app.click("linThreeH1");
        pick(app, "7:30 PM");
        app.type("edtComments", "Birthday dinner").click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Your table for 3 in The Grill Room on " + day + " at 7:30 PM is confirmed."));
        JsonNode reservation = reservations().get(0);
        assertEquals(3, reservation.path("partySize").asInt());
        assertEquals("7:30 PM", reservation.path("time").asText());
        assertEquals("Birthday dinner", reservation.path("comments").asText());
        JsonNode details = reservation.path("diningReservationDetails");
        assertEquals("the owner and the one guest named", 2, details.size());
        assertEquals("Pat Doyle", details.get(1).path("name").asText());
        app.click("Ok");
        assertTrue(app.topScreen() instanceof DiningFragment);

        // A chat message about the reservation opens it again; the top bar cancels it.
        final MainActivity main = (MainActivity) app.current();
        // handleDiningNavigation with the stored id loads the reservation into the details screen,
        // which must show the new time and guest.
        main.handleDiningNavigation(new ConciergeReservation(reservation.path("reservationId").asInt()));
        app.settle();
        assertEquals("7:30 PM", app.text("txtTime"));
        assertEquals("Pat Doyle", ((TextView) ((LinearLayout) app.view("linGuestFields")).getChildAt(0)).getText().toString());
        app.click("Cancel");
        assertTrue(app.screenText().contains("Are you sure you want to cancel this reservation?"));
        app.click("Yes");
        assertTrue(app.screenText(), app.screenText().contains("Your reservation in The Grill Room on " + day + " at 7:30 PM has been cancelled."));
        assertEquals("Cancelled", reservations().get(0).path("status").asText());
        app.click("Ok");
        assertTrue(app.topScreen() instanceof DiningFragment);

        // Once the reservation is cancelled, opening it again shows a notice and leaves the dining
        // screen on top.
        main.handleDiningNavigation(new ConciergeReservation(reservation.path("reservationId").asInt()));
        app.settle();
        assertTrue(app.screenText(), app.screenText().contains("Dining reservation #1 was cancelled."));
        assertTrue(app.topScreen() instanceof DiningFragment);
    }

    @Test
    public void aMemberFoundInTheSearchDinesWithTheParty() {
        AppDriver app = diningOpened();
        // imgAddGuests opens member search; typing filters the list down to the matching member.
        app.click("imgAddGuests");
        assertTrue(app.topScreen() instanceof DiningMemberSearchFragment);
        app.type("edtTxtMemberSearch", "brooks");
        assertTrue(app.screenText(), app.screenText().contains("Alan Brooks") && !app.screenText().contains("Grace Lee"));
        app.click("Alan Brooks").click("iconRightButton");
        assertTrue(app.topScreen() instanceof DiningFragment);
        assertTrue(app.screenText(), app.screenText().contains("Alan Brooks"));

        // Booked without picking a time, so the reservation keeps 7:00 PM. With both members named
        // it goes straight to the details screen.
        app.click("txtBookNow").click("Ok");
        assertTrue("a party of two, both named, goes to the details", app.topScreen() instanceof ReservationDetailsFragment);
        assertEquals("2", app.text("txtPartyOf"));
        assertEquals("7:00 PM", app.text("txtTime"));
        assertEquals("Alan Brooks", ((TextView) ((LinearLayout) app.view("linGuestFields")).getChildAt(0)).getText().toString());
        JsonNode details = reservations().get(0).path("diningReservationDetails");
        // The second detail row is the found member, 503.
        assertEquals(503, details.get(1).path("memberId").asInt());
    }

    @Test
    public void theRemainingGuestsOfAPartyAreNamedThenDiningShowsAgain() {
        AppDriver app = diningOpened();
        // A party of 4 with only the owner named opens the screen for the remaining guests.
        app.click("4").click("txtBookNow").click("Ok");
        assertTrue(app.topScreen() instanceof AddRemainingGuestsFragment);
        LinearLayout rows = (LinearLayout) app.view("linAddGuestsRoot");
        // Four children: one heading plus three guest rows, because the owner fills one of the
        // four places.
        assertEquals("the heading and a row for each of the three guests", 4, rows.getChildCount());
        // Leaving the guests unnamed returns to dining, while the stored party size stays 4.
        app.click("txtLoadReservationDetails");
        assertTrue(app.topScreen() instanceof DiningFragment);
        assertEquals(4, reservations().get(0).path("partySize").asInt());
    }

    @Test
    public void aPartyNoTableTakesGetsTheMessageAndATakenTableIsRefused() {
        AppDriver app = diningOpened();
        String day = firstOpenDay();
        // No location fits a party of 7, so the list is empty and booking first asks for a time.
        app.click("7");
        assertEquals("No tables are available for a party of 7 on " + day + ". Please choose another day or party size.",
                app.text("txtInfo"));
        assertEquals(0, ((ListView) app.view("listReservations")).getAdapter().getCount());
        app.click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("Please choose a time."));
        app.click("Ok");

        // The Terrace's one table at 8:00 PM is taken by someone else while the list is shown.
        app.click("6").click("8:00 PM");
        // The conflicting row is written straight into the server's data after the time was
        // chosen. The app still offers 8:00 PM, so the refusal must come from the server's check
        // at booking.
        ObjectNode taken = ((ArrayNode) reservations()).addObject();
        taken.put("reservationId", 9).put("memberId", 502).put("locationId", 2).put("date", day).put("time", "8:00 PM");
        app.click("txtBookNow");
        assertTrue(app.screenText(), app.screenText().contains("There is no table left in The Terrace at 8:00 PM on " + day + ". Please choose another time."));
        // Only the injected row remains, which shows the refused booking stored nothing.
        assertEquals(1, reservations().size());
    }

    /** Picks a value in the screen's own picker and presses Done. */
    private static void pick(AppDriver app, String value) {
        // Looks the picker up in the top screen's own view, since each screen carries it in its
        // layout.
        View screen = app.topScreen().getView();
        NumberPicker picker = (NumberPicker) screen.findViewById(R.id.numberPickerNextGen);
        String[] values = picker.getDisplayedValues();
        // setValue takes an index into the displayed values, so the loop maps the label to its
        // position. A missing label leaves the picker unchanged, and Done still commits the
        // current value.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                picker.setValue(i);
            }
        }
        // Done commits the value, and settle lets the screen redraw with it.
        screen.findViewById(R.id.txtNextGenPickerDone).performClick();
        app.settle();
    }

    private JsonNode reservations() {
        // path returns a missing node rather than null when a step is absent, so an absent list
        // reads as size 0.
        return server.getData().clubs().get(0).path("dining").path("reservations");
    }

    /** The first day from today that is not a Monday (closed) or a blocked holiday of the seed. */
    private static String firstOpenDay() {
        // Locale.US fixes the digits and the MM/dd/yyyy layout, the form in which the screens and
        // the stored reservations show dates.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        // Steps forward one day at a time while the day is a Monday or one of the seed's two
        // blocked holidays. For example, a Monday today moves to Tuesday, and if that Tuesday is a
        // blocked holiday it moves again.
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                || format.format(day.getTime()).equals("12/25/2026") || format.format(day.getTime()).equals("01/01/2027")) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return format.format(day.getTime());
    }
}
