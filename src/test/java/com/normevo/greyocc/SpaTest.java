/*
 * Robolectric tests drive the app's spa screens through AppDriver against a ClubServer that is
 * started before each test and stopped after it, and they check both the text on screen and the
 * spa reservations that the server holds. Each test signs in and reaches either the spa details
 * screen or a loaded reservation. It then picks a spa type, service, day or time through the
 * pickers and confirms, reading the first club's spa reservations array straight from the server
 * data. The slot search is delayed, so every change of selection is followed by waitForSlots. A
 * search for today may first show a no-slots dialog, which dismissNoSlots closes. Days are counted
 * from today, and openDayAhead skips Mondays and two listed holidays so that a bookable day is
 * chosen.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.gson.Gson;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.concierge.ConciergeManager;
import com.normevo.greyocc.dao.spa.SpaManager;
import com.normevo.greyocc.fragments.spa.SpaDetailsFragment;
import com.normevo.greyocc.fragments.spa.SpaReservationFragment;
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
 * Spa as John Carter (1001, member 501) of Cedar Ridge: booking an appointment from the side menu,
 * viewing, changing and cancelling one, and a day or time no provider has free.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpaTest {

    /**
     * Set in setUp and stopped in tearDown; reservations() reads this server's data, and the tests
     * rely on that data being live, so nodes they add or read reflect what the app sends.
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
        // Every test in this class signs in as member number 1001, whose member id 501 appears in
        // the stored reservations.
        return AppDriver.signedIn("1001", "golf123");
    }

    /** Signed in with the spa opened from the side menu, on the given day (days from today). */
    private AppDriver spaOpenedOn(int daysAhead) {
        AppDriver app = signedIn();
        // The left icon opens the side menu, and the "Spa" entry opens the details screen, which
        // starts a slot search for today.
        app.click("iconLeft").click("Spa");
        assertTrue(app.topScreen() instanceof SpaDetailsFragment);
        waitForSlots(app);
        // Must run before the title check below, because the no-slots dialog would otherwise be
        // part of the screen text.
        dismissNoSlots(app);
        assertEquals(app.screenText(), "Spa", app.text("txtTitle"));
        assertEquals("Massage", app.text("txtSelectSpaType"));
        assertEquals("Swedish Massage", app.text("txtSelectService"));
        assertEquals("Any", app.text("txtSelectProvider"));
        // Tapping the date row opens the date picker, and a second tap on the row closes it and
        // applies the value.
        app.click("linDateTime");
        ((NumberPicker) app.view("picker_date")).setValue(daysAhead);
        app.click("linDateTime");
        // Changing the day starts a new delayed search, so the slot list must be waited for again
        // before it is read.
        waitForSlots(app);
        return app;
    }

    @Test
    public void anAppointmentIsFoundAndBooked() {
        // A day that is not closed, so the slot list below is expected to be non-empty.
        int ahead = openDayAhead();
        AppDriver app = spaOpenedOn(ahead);
        String day = day(ahead);
        String screen = app.screenText();
        // Slots from both spas are listed, from the first hour to the last one checked.
        assertTrue(screen, screen.contains("Cedar Ridge Spa") && screen.contains("Lakeside Spa") && screen.contains("09:00 AM")
                && screen.contains("04:00 PM"));

        // Tapping a listed slot opens the reservation form for that time and the provider who has
        // it free.
        app.click("10:00 AM");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        assertEquals("Swedish Massage", app.text("txtService"));
        assertEquals("Anna", app.text("txtProvider"));
        assertEquals("60 mints", app.text("txtDuration"));
        assertEquals("10:00", app.text("txtTime"));
        app.type("edtComments", "Light pressure, please").click("btnConfirm");
        // The slot list shows 12-hour times, but the confirmation and the stored record use
        // 24-hour times.
        assertTrue(app.screenText(), app.screenText().contains("Your Swedish Massage with Anna on " + day + " at 10:00 is reserved."));

        // Exactly one record on the server shows that the confirm button booked once.
        assertEquals(1, reservations().size());
        JsonNode reservation = reservations().get(0);
        assertEquals(501, reservation.path("memberId").asInt());
        assertEquals(11, reservation.path("serviceId").asInt());
        assertEquals(1, reservation.path("providerId").asInt());
        assertEquals(day, reservation.path("reservationDate").asText());
        // The end time is derived from the start and the duration shown on the form: 10:00 plus 60
        // minutes gives 11:00.
        assertEquals("11:00", reservation.path("reservationEndTime").asText());
        assertEquals("Light pressure, please", reservation.path("comment").asText());
        // Dismissing the confirmation returns to the details screen rather than staying on the
        // form.
        app.click("Ok");
        assertTrue(app.topScreen() instanceof SpaDetailsFragment);
    }

    @Test
    public void aFacialGoesToTheClubWithTheChosenProviderGender() {
        AppDriver app = spaOpenedOn(openDayAhead());
        // Index 1 of the spa type picker is the type asserted as "Facial" below; closing the
        // picker starts a new search.
        app.click("linSpaTypes");
        ((NumberPicker) app.view("picker_spa_types")).setValue(1);
        app.click("linSpaTypes");
        waitForSlots(app);
        assertEquals("Facial", app.text("txtSelectSpaType"));
        app.click("10:00 AM");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        // The female switch sets the provider preference, which is stored under
        // providerPreference.providerGender rather than as a provider id.
        app.click("switchFemale").click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("is reserved."));
        assertEquals("Female", reservations().get(0).path("providerPreference").path("providerGender").asText());
    }

    /** The service tab, whose tab header the details screen hides: opened as its header would. */
    @Test
    public void theServiceTabBooksAServiceWithAChosenTime() throws Exception {
        AppDriver app = signedIn();
        app.click("iconLeft").click("Spa");
        SpaDetailsFragment details = (SpaDetailsFragment) app.topScreen();
        // The tab is switched by calling handleTabs directly, because no visible header exists to
        // click.
        details.handleTabs(1);
        waitForSlots(app);
        dismissNoSlots(app);
        assertEquals("Swedish Massage", app.text("txtSelectService"));
        int ahead = openDayAhead();
        String day = day(ahead);
        app.click("linDateTime");
        ((NumberPicker) app.view("picker_date")).setValue(ahead);
        app.click("linDateTime");
        waitForSlots(app);
        // The date wheel turned by a finger (which tells its listener) loads that day's times; closing books nothing.
        app.click("linDateTime");
        // NumberPicker.setValue does not notify the value-change listener, so the private
        // setValueInternal is called with notify set to true instead.
        java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(app.view("picker_date"), ahead + 1, true);
        app.click("linDateTime");
        // Closing the picker after only a day change must leave the details screen in place, with
        // no form opened and nothing booked.
        assertTrue(app.topScreen() instanceof SpaDetailsFragment);
        waitForSlots(app);
        dismissNoSlots(app);
        // The test goes back to the open day so that the time picker below lists that day's slots.
        app.click("linDateTime");
        ((NumberPicker) app.view("picker_date")).setValue(ahead);
        app.click("linDateTime");
        waitForSlots(app);
        app.click("linDateTime");
        NumberPicker times = (NumberPicker) app.view("picker_time");
        // Each time entry joins the slot time with the provider's full name, and entry 1 is the
        // first slot.
        assertEquals("09:00 AM Marco Silva", times.getDisplayedValues()[1]);
        times.setValue(1);
        // Closing the time picker with a time chosen goes straight to the reservation form for
        // that slot's provider.
        app.click("linDateTime");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        assertEquals("Marco", app.text("txtProvider"));
        app.click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Swedish Massage with Marco on " + day + " at 09:00 is reserved."));
        // Provider id 2 confirms that the provider chosen through the time picker was booked, not
        // the default "Any".
        assertEquals(2, reservations().get(0).path("providerId").asInt());
    }

    @Test
    public void aReservationIsViewedChangedAndCancelled() {
        int ahead = openDayAhead();
        String day = day(ahead);
        ArrayNode reservations = reservations();
        // The booking is added to the server data before sign-in, so the app loads it as an
        // existing reservation owned by member 501.
        ObjectNode seeded = reservations.addObject();
        // The times agree with the duration: 13:00 plus 90 minutes gives 14:30.
        seeded.put("reservationId", 7).put("memberId", 501).put("status", "Reserved").put("spaActivityId", 1)
                .put("serviceId", 12).put("serviceName", "Deep Tissue Massage").put("duration", 90)
                .put("reservationDate", day).put("reservationStartTime", "13:00").put("reservationEndTime", "14:30")
                .put("providerId", 1).put("comment", "Quiet room");
        AppDriver app = signedIn();
        openReservationAsTheCalendarDoes(app, 7);
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        assertEquals("Deep Tissue Massage", app.text("txtService"));
        assertEquals("Anna", app.text("txtProvider"));
        assertEquals("13:00", app.text("txtTime"));
        assertEquals("Quiet room", app.text("edtComments"));
        // An existing reservation opens read-only, so the confirm button is not visible until the
        // edit action is used.
        assertTrue(app.view("btnConfirm").getVisibility() != View.VISIBLE);

        // The right icon starts an edit, which reopens the slot search seeded with the booking's
        // service.
        app.click("iconRightButton");
        assertTrue(app.topScreen() instanceof SpaDetailsFragment);
        waitForSlots(app);
        assertEquals("the search starts from the booking", "Deep Tissue Massage", app.text("txtSelectService"));
        app.click("03:00 PM");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        assertEquals("Deep Tissue Massage", app.text("txtService"));
        assertEquals("15:00", app.text("txtTime"));
        // In edit mode the same button reads "Update", and confirming changes the record instead
        // of adding one.
        assertEquals("Update", app.text("btnConfirm"));
        app.type("edtComments", "Quiet room, later").click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Deep Tissue Massage with Anna on " + day + " at 15:00 is updated."));
        // The count stays at 1, and the seeded node itself holds the new values, so the update
        // changes the record in place on the server.
        assertEquals(1, reservations.size());
        assertEquals("15:00", seeded.path("reservationStartTime").asText());
        assertEquals(12, seeded.path("serviceId").asInt());
        assertEquals(day, seeded.path("reservationDate").asText());
        assertEquals("Quiet room, later", seeded.path("comment").asText());
        app.click("Ok");

        // The cancel request is sent through ConciergeManager directly, with the spa activity
        // type, the reservation id and a reason.
        ConciergeReservation cancel = new ConciergeReservation();
        cancel.setActivityType(ConciergeReservation.ACTIVITY_TYPE_SPA);
        cancel.setReservationId(7);
        cancel.setCancelReservationText("Travelling");
        // A one-element array lets the anonymous callback hand its response back to the test
        // method.
        final Response[] answer = new Response[1];
        new ConciergeManager(app.current()).cancelReservation(cancel, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                answer[0] = response;
            }
        });
        // Settling runs the pending request and its callback, so answer[0] is filled before it is
        // read.
        app.settle();
        assertTrue(answer[0].isValid());
        // The cancellation message uses the updated time of 15:00, which shows that the server
        // cancelled the edited record.
        assertEquals("Your Deep Tissue Massage on " + day + " at 15:00 has been cancelled.", answer[0].getResponseMessage());
        assertEquals("Cancelled", seeded.path("status").asText());
        assertEquals("Travelling", seeded.path("cancelReason").asText());
    }

    @Test
    public void aClosedDayHasNoSlotsAndATimeTakenMeanwhileIsRefused() {
        // The search starts at 1, so it finds the first Monday after today, which takes at most
        // seven steps.
        int monday = 1;
        while (dayOfWeek(monday) != Calendar.MONDAY) {
            monday++;
        }
        AppDriver app = spaOpenedOn(monday);
        // The no-slots message formats the day as "EEE, MMM dd" in English, so the expected text
        // is built the same way.
        assertTrue(app.screenText(), app.screenText().contains("No time slots are available for Swedish Massage on "
                + new SimpleDateFormat("EEE, MMM dd", Locale.ENGLISH).format(dayAhead(monday).getTime())
                + ". Please choose another day or provider."));
        app.click("Ok");

        int ahead = openDayAhead();
        String day = day(ahead);
        app.click("linDateTime");
        ((NumberPicker) app.view("picker_date")).setValue(ahead);
        app.click("linDateTime");
        waitForSlots(app);
        app.click("10:00 AM");
        assertTrue(app.topScreen() instanceof SpaReservationFragment);
        // Another member's 90-minute booking with the same provider, starting at 09:00, runs until
        // 10:30 and covers the 10:00 slot already on the form.
        ObjectNode other = reservations().addObject();
        other.put("reservationId", 3).put("memberId", 503).put("status", "Reserved").put("spaActivityId", 1)
                .put("serviceId", 12).put("duration", 90).put("reservationDate", day)
                .put("reservationStartTime", "09:00").put("providerId", 1);
        app.click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Anna is not free at 10:00 on " + day + ". Please choose another time."));
        // The refused confirm adds nothing, so only the other member's booking is stored.
        assertEquals(1, reservations().size());
        app.click("Ok");
        assertTrue("the screen stays to try again", app.topScreen() instanceof SpaReservationFragment);
    }

    /** What CalendarFragment does for a spa entry (module 29): load it and open it to view or edit. */
    private static void openReservationAsTheCalendarDoes(AppDriver app, int reservationId) {
        final MainActivity main = (MainActivity) app.current();
        new SpaManager(main).loadReservationById(501, reservationId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The assertion runs inside the callback, so a failed load surfaces while
                // app.settle() is running.
                assertTrue(response.getResponseMessage(), response.isValid());
                Bundle bundle = new Bundle();
                bundle.putString("SPA_RESERVATION", new Gson().toJson(response.getResponse()));
                bundle.putInt("KEY_FROM", 1);
                SpaReservationFragment fragment = new SpaReservationFragment();
                fragment.setArguments(bundle);
                main.replaceFragment(fragment);
            }
        });
        // Nothing is shown until the load has answered, so callers can check the top screen as
        // soon as this returns.
        app.settle();
    }

    /** The slot search waits 1.5 s before it asks the server. */
    private static void waitForSlots(AppDriver app) {
        // Two settle rounds are made, and callers expect the slot list or the no-slots dialog to
        // be on screen once this returns.
        app.settle().settle();
    }

    /** Late in the day today may have no time left. */
    private static void dismissNoSlots(AppDriver app) {
        // Only the start of the message is matched, so the check covers any service and day, and
        // it does nothing when slots exist.
        if (app.screenText().contains("No time slots are available")) {
            app.click("Ok");
        }
    }

    private ArrayNode reservations() {
        // Reads spa.reservations of the first club; the cast to ArrayNode lets tests append
        // records that the server then sees.
        return (ArrayNode) server.getData().clubs().get(0).path("spa").path("reservations");
    }

    /** Days from today to the first day ahead that is not a Monday (closed) or a blocked holiday. */
    private static int openDayAhead() {
        // Starts at 1, so today is never chosen.
        int ahead = 1;
        while (dayOfWeek(ahead) == Calendar.MONDAY || day(ahead).equals("12/25/2026") || day(ahead).equals("01/01/2027")) {
            ahead++;
        }
        return ahead;
    }

    private static Calendar dayAhead(int days) {
        // Uses the device's current time and default time zone; adding days rolls over the month
        // and year boundaries as needed.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static int dayOfWeek(int days) {
        // The result is one of Calendar's day constants, from SUNDAY (1) to SATURDAY (7).
        return dayAhead(days).get(Calendar.DAY_OF_WEEK);
    }

    private static String day(int days) {
        // The MM/dd/yyyy format with a US locale matches how the server stores reservationDate and
        // how the confirmation messages print the day.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(dayAhead(days).getTime());
    }
}
