/*
 * Robolectric tests that drive the app through AppDriver against a local ClubServer, which is
 * started before each test and stopped after it. Each test signs in and opens the activity sheet
 * through sheet(), taps views by their visible text or id name, and then checks both the screen
 * text and the JSON records the server stored. Several tests edit the server's data before or
 * during a flow to create a condition, such as a default type, a slot taken by someone else, or a
 * trainer's shortened hours. day() turns an offset from today into both the strip label and the
 * server date, so the tests do not depend on today's date. pick() drives the booking form's number
 * picker directly.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import clubserver.ClubServer;

/**
 * The activity sheet from the side menu as John Carter (1001): booking a court, the
 * member rule, a slot taken while the form is open, a trainer's session shared into a chat, his
 * own booking changed and its note cleared, a dependant in his place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivitySheetTest {

    /**
     * A new server for each test, so data edits made by one test never reach another.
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

    /** Signs in, then opens Activities. */
    private AppDriver sheet() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Activities");
        String screen = app.screenText();
        // The screen text is the assertion message, so a failure shows what was actually on
        // screen.
        assertTrue(screen, screen.contains("Activity Sheet") && screen.contains("Tennis") && screen.contains("Pickleball")
                && screen.contains("Court 1") && screen.contains("Morning"));
        return app;
    }

    /** Days from today, as the date strip's day number and as the server's date. */
    private static String[] day(int daysAhead) {
        // Locale.US keeps the "dd" strip label and the MM/dd/yyyy server date in fixed,
        // locale-independent form; the label is two digits, for example "05".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new String[]{new SimpleDateFormat("dd", Locale.US).format(day.getTime()),
                new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime())};
    }

    @Test
    public void aMemberBooksACourt() {
        AppDriver app = sheet();
        String[] day = day(2);
        // The date strip is tapped by its day-of-month label.
        app.click(day[0]);
        assertTrue(app.screenText().contains("Available Slot"));
        app.click("07:00 AM");
        String form = app.screenText();
        assertTrue(form, form.contains("Reservation for John Carter") && form.contains("Court 1") && form.contains("60 Mins"));
        // Matches a countdown between 04:59 and 04:50, which shows the hold timer has just started
        // at five minutes.
        assertTrue("the slot is held for five minutes: " + form, form.contains("04:5"));

        app.click("Confirm");
        // The first Confirm, without the waiver box ticked, must be refused with the waiver
        // message.
        assertTrue("the waiver first", app.screenText().contains("You must agree waiver statement"));
        app.click("Ok").click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Tennis reservation on Court 1 for " + day[1] + " at 07:00 AM is confirmed."));
        JsonNode booked = null;
        // Keeps the last stored reservation on the chosen date, which is the one just booked.
        for (JsonNode reservation : server.getData().clubs().get(0).path("activityReservations")) {
            if (day[1].equals(reservation.path("reservationDate").asText())) {
                booked = reservation;
            }
        }
        assertTrue(booked != null);
        assertEquals(501, booked.path("memberId").asInt());
        assertEquals(11, booked.path("areaId").asInt());
        // A 60-minute booking from 07:00 AM ends at 08:00 AM.
        assertEquals("08:00 AM", booked.path("reservationEndTime").asText());

        app.click("Ok");
        assertTrue("back on the sheet, the slot is John's", app.screenText().contains("Activity Sheet") && app.screenText().contains("John Carter"));
    }

    @Test
    public void aMemberFoundInTheSearchPlaysToo() {
        AppDriver app = sheet();
        String[] day = day(2);
        // Books the same slot, then opens the player search from the form.
        app.click(day[0]).click("07:00 AM").click("imgBtnAddGuests");
        assertTrue(app.topScreen() instanceof ActivityMemberSearchFragment);
        app.type("edtTxtMemberSearch", "brooks");
        app.click("Alan Brooks").click("iconRightButton");
        // Returning from the search must bring back the same form, with the slot still held.
        assertTrue("back on the form, still held", app.topScreen() instanceof ActivitiesDetailsFragmentExtendedView);
        String form = app.screenText();
        assertTrue(form, form.contains("John Carter") && form.contains("Alan Brooks") && form.contains("Tennis"));

        app.click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed."));
        JsonNode players = last(server.getData().clubs().get(0).path("activityReservations")).path("players");
        // Two players: the signed-in member first, then the member found in the search.
        assertEquals(2, players.size());
        assertEquals(503, players.get(1).path("referenceId").asInt());
    }

    @Test
    public void theActivitysDefaultTypeIsShownAndBooked() {
        // Doubles, Tennis's second type, is the club's default (the app reads the flag as "default").
        ((ObjectNode) server.getData().clubs().get(0).path("activities").get(0).path("types").get(1)).put("default", true);
        AppDriver app = sheet();
        app.click(day(2)[0]).click("07:00 AM");
        // The form must show the type flagged as default rather than the first one.
        assertEquals("Doubles", app.text("txtTypeValue"));
        app.click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("is confirmed."));
        JsonNode booked = last(server.getData().clubs().get(0).path("activityReservations"));
        assertEquals("Doubles", booked.path("reservationType").path("reservationTypeName").asText());
    }

    @Test
    public void theMemberRuleAndATakenSlotStopABooking() {
        AppDriver app = sheet();
        // Pickleball opens 3 days ahead at 11:59 PM: the last day of its strip is not open yet.
        app.click("Pickleball").click(day(3)[0]);
        // The message gives today's date as the day bookings open.
        assertTrue(app.screenText(), app.screenText().contains("Bookings for " + day(3)[1] + " open on " + day(0)[1] + " at 11:59 PM."));

        app.click("Tennis").click(day(2)[0]).click("07:00 AM");
        // Alan Brooks books the same court and time while John fills in the form.
        ObjectNode taken = server.getData().list(server.getData().clubs().get(0), "activityReservations").addObject();
        // This reservation is written straight into the server data after the form is open, so
        // only the server's check at Confirm can catch the clash.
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the area picker's values are measured, as on a device
    public void aTrainerSessionIsBookedAndSharedIntoAChat() {
        // The right header button switches from the activity sheet to the trainer sheet.
        AppDriver app = sheet().click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Trainer Sheet") && app.screenText().contains("Lisa Grant"));
        String[] day = day(3);
        app.click(day[0]).click("08:00 AM").click("txtAreaValue");
        // The trainer's slot has no court yet: the member picks one.
        pick(app, "Court 2");
        app.click("checkBoxAgree").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Tennis reservation on Court 2 for " + day[1] + " at 08:00 AM is confirmed."));
        JsonNode booked = last(server.getData().clubs().get(0).path("activityReservations"));
        assertEquals(31, booked.path("trainer").path("trainerId").asInt());
        // The stored area is the court picked on the form, not one taken from the trainer's slot.
        assertEquals(12, booked.path("areaId").asInt());

        // Shares the confirmed booking with one buddy and checks that the chat message stored on
        // the server is addressed to that member.
        app.click("Share").click("Alan Brooks").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Reservation shared with selected buddies/groups"));
        JsonNode message = last(server.getData().clubs().get(0).path("chatMessages"));
        assertEquals(210, message.path("messageType").asInt());
        assertEquals(503, message.path("recipientId").asInt());
    }

    @Test
    public void theMembersOwnBookingIsLengthenedAndItsWaiverRead() {
        ObjectNode own = server.getData().list(server.getData().clubs().get(0), "activityReservations").addObject();
        // Copies the first stored reservation into a new record with its own id, moved two days
        // ahead so it shows on the strip.
        own.setAll((ObjectNode) server.getData().clubs().get(0).path("activityReservations").get(0));
        own.put("reservationId", 7100);
        own.put("reservationDate", day(2)[1]);
        AppDriver app = sheet();
        app.click(day(2)[0]).click("John Carter").click("txtDurationValue");
        pick(app, "90 Mins");
        assertEquals("Bring new balls", app.text("edtComments"));
        app.type("edtComments", "").click("Update");
        // The copied booking starts at 09:00 AM; with 90 minutes it must end at 10:30 AM.
        assertTrue(app.screenText(), app.screenText().contains("Your Tennis reservation on Court 1 for " + day(2)[1] + " at 09:00 AM is confirmed."));
        assertEquals("10:30 AM", own.path("reservationEndTime").asText());
        // Clearing the text field must store an empty note, not keep the old one.
        assertEquals("the note cleared", "", own.path("reservationNote").asText());

        app.click("Ok");
        assertTrue("10:00 is inside the booking: " + app.screenText(), app.screenText().contains("10:00 AM\n11:00 AM\nJohn Carter"));
        // Opens the updated booking again and reads its waiver, then checks that back returns to
        // the form.
        app.click("John Carter").click("txtWaiverContent");
        assertTrue(app.screenText(), app.screenText().contains("Court Use Waiver") && app.screenText().contains("1 of 1"));
        assertTrue("back on the form", app.back().topScreen() instanceof ActivitiesDetailsFragmentExtendedView);
    }

    @Test
    public void aTrainerLengthNoLongerOfferedClearsTheTrainersDurationOnly() {
        // John's 90 minutes on Court 1 with Lisa Grant, whose hours now end at 10:00: 90 is no longer hers to give.
        ObjectNode own = server.getData().list(server.getData().clubs().get(0), "activityReservations").addObject();
        own.setAll((ObjectNode) server.getData().clubs().get(0).path("activityReservations").get(0));
        own.put("reservationId", 7100);
        own.put("reservationDate", day(2)[1]);
        own.put("reservationEndTime", "10:30 AM");
        own.putObject("trainer").put("trainerId", 31).put("trainerName", "Lisa Grant").put("startTime", "09:00 AM").put("endTime", "10:30 AM");
        ((ObjectNode) server.getData().clubs().get(0).path("activities").get(0).path("trainers").get(0)).put("endTime", "10:00 AM");
        AppDriver app = sheet();
        app.click(day(2)[0]).click("John Carter");
        // The booking's own duration is kept; only the trainer's duration, which no longer fits
        // those hours, is left empty.
        assertEquals("90 Mins", app.text("txtDurationValue"));
        assertEquals("", app.text("txtTrainerDurationValue"));
    }

    @Test
    public void aDependantPlaysInTheMembersPlace() {
        AppDriver app = sheet();
        // Pickleball lets a dependant play without the member: his own row opens the dependants.
        app.click("Pickleball").click(day(1)[0]).click("08:00 AM").click("John Carter");
        assertTrue(app.screenText(), app.screenText().contains("Dependants"));
        app.click("Helen Carter").click("Confirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Pickleball reservation on Pickleball Court A for " + day(1)[1] + " at 08:00 AM is confirmed."));
        JsonNode players = last(server.getData().clubs().get(0).path("activityReservations")).path("players");
        assertEquals(1, players.size());
        // Only the dependant is stored as a player; the member does not play.
        assertEquals(601, players.get(0).path("referenceId").asInt());
    }

    /** Turns the booking form's open picker to this value and taps Done; the form asks again after a pause. */
    private static void pick(AppDriver app, String value) {
        // The picker is looked up inside the fragment currently shown in the content frame.
        View screen = ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        NumberPicker picker = (NumberPicker) screen.findViewById(R.id.numberPickerNextGen);
        // Selects the wheel position whose displayed text equals the value.
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        screen.findViewById(R.id.txtNextGenPickerDone).performClick();
        // Moves the main looper one second ahead so the delayed step that follows Done runs before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
    }

    private static JsonNode last(JsonNode list) {
        // Expects a non-empty list and returns its final element, the most recently added record.
        return list.get(list.size() - 1);
    }
}
