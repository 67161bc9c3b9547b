/*
 * Starts the app from nothing against a ClubServer, connects to club CEDAR, and covers the sign-up
 * form and the update prompt shown after sign-in. fillSignUp and signInWithRelease build the
 * shared path, and the tests check the screen text, the current activity and the CEDAR club's
 * registrations list on the server. The release tests change the club's settings before the app
 * starts, so the app sees the new values when it signs in.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.LoginActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.activities.RegistrationActivity;

import clubserver.ClubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Program start: signing up from the sign-in screen, and the update prompt after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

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

    private ArrayNode registrations() {
        // Looked up by the same unique id CEDAR that the app types into edtClubId, so these are
        // the requests the app sent.
        ObjectNode club = server.getData().clubByUniqueId("CEDAR");
        return server.getData().list(club, "registrations");
    }

    /** Connects to CEDAR, opens sign-up and fills the form, the pickers through their Done button. */
    private AppDriver fillSignUp(String lastName) {
        AppDriver app = new AppDriver().start()
                .type("edtClubId", "CEDAR").click("btnConnect")
                .click("btnSignUp");
        // btnSignUp must open RegistrationActivity before the form fields are typed into.
        assertTrue(app.current() instanceof RegistrationActivity);
        // Each picker is opened and closed with Done without being turned, so the request carries
        // its starting entries: member type Social, address type Home, country United States and
        // state Florida, as the first test asserts.
        app.type("edtFirstName", "Emma").type("edtLastName", lastName)
                .type("edtEmail", "emma.hughes@mail.example").type("edtEmailConfirm", "emma.hughes@mail.example")
                .type("edtPhone", "912-555-0142")
                .click("txtMemberType").click("Done")
                .click("txtAddresType").click("Done")
                .type("edtAddress1", "12 Oak Lane").type("edtCity", "Savannah")
                .click("txtCountry").click("Done")
                .click("txtState").click("Done")
                .type("edtZipCode", "31401");
        return app;
    }

    @Test
    public void signUpSendsTheRequestToTheClub() {
        // iconRightButton sends the form; the club's full name in the thank-you text comes from
        // the server's answer.
        AppDriver app = fillSignUp("Hughes").click("iconRightButton");

        assertTrue(app.screenText(), app.screenText().contains("Thank you, Emma. Your sign-up request has been sent to Cedar Ridge Country Club"));
        // Exactly one registration is stored, with status Pending and the guest and address
        // details in their own objects.
        assertEquals(1, registrations().size());
        JsonNode stored = registrations().get(0);
        assertEquals("Pending", stored.path("status").asText());
        assertEquals("Hughes", stored.path("guest").path("lastName").asText());
        assertEquals("Social", stored.path("guest").path("memberTypeName").asText());
        assertEquals("Home", stored.path("address").path("addressTypeName").asText());
        assertEquals("Florida", stored.path("address").path("stateName").asText());
        assertEquals("United States", stored.path("address").path("countryName").asText());

        // Dismissing the confirmation returns to LoginActivity.
        app.click("Ok");
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** The code only shakes an empty required field (no message) and does not send the form. */
    @Test
    public void anEmptyRequiredFieldStopsTheSignUp() {
        // Every field but the last name is filled as fillSignUp does.
        AppDriver app = fillSignUp("").click("iconRightButton");

        // The form stays, marking the field required; no request went out, so no server answer shows.
        assertTrue(app.current() instanceof RegistrationActivity);
        // The hint's trailing asterisk marks the field required; the registration count staying at
        // 0 shows nothing was sent.
        assertEquals("Last Name*", ((TextView) app.view("edtLastName")).getHint().toString());
        assertFalse(app.screenText(), app.screenText().contains("Please enter"));
        assertEquals(0, registrations().size());
    }

    /** A club without address types leaves the address fields off the form, and they are not required. */
    @Test
    public void signUpWithoutAddressFieldsSendsTheRequest() {
        // Emptying the club's addressTypes list before the app starts removes the address section,
        // so the form is sent with only name, e-mail, phone and member type.
        server.getData().list(server.getData().clubByUniqueId("CEDAR"), "addressTypes").removeAll();
        AppDriver app = new AppDriver().start()
                .type("edtClubId", "CEDAR").click("btnConnect")
                .click("btnSignUp")
                .type("edtFirstName", "Emma").type("edtLastName", "Hughes")
                .type("edtEmail", "emma.hughes@mail.example").type("edtEmailConfirm", "emma.hughes@mail.example")
                .type("edtPhone", "912-555-0142")
                .click("txtMemberType").click("Done")
                .click("iconRightButton");

        assertTrue(app.screenText(), app.screenText().contains("Thank you, Emma. Your sign-up request has been sent to Cedar Ridge Country Club"));
        assertEquals(1, registrations().size());
    }

    /** Signs John Carter in after the club's release configuration gets this Android tag. */
    private AppDriver signInWithRelease(String androidTag, boolean mandatory) {
        // The cast assumes the club's settings already hold an appReleaseConfiguration object;
        // both values are set before the app starts and signs in.
        ObjectNode club = server.getData().clubByUniqueId("CEDAR");
        ((ObjectNode) club.path("settings").path("appReleaseConfiguration")).put("androidTag", androidTag)
                .put("androidUpdateMandatory", mandatory);
        AppDriver app = new AppDriver().start()
                .type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        // Sign-in must reach MainActivity before the prompt is checked.
        assertTrue(app.current() instanceof MainActivity);
        return app;
    }

    /** Program start: a newer Android release in the club's app settings prompts after sign-in. */
    @Test
    public void aNewerAndroidTagPromptsForTheUpdate() {
        // Tag 1.1 is newer than the app and not mandatory, so the prompt offers Maybe later, which
        // dismisses it.
        AppDriver app = signInWithRelease("1.1", false);

        String screen = app.screenText();
        assertTrue(screen, screen.contains("Update available"));
        assertTrue(screen, screen.contains("A new version of the Cedar Ridge app is available."));
        assertTrue(screen, screen.contains("Update Now"));
        app.click("Maybe later");
        assertFalse(app.screenText().contains("Update Now"));
    }

    /** A mandatory update (1.0.1 is above the app's 1.0) offers no way past the prompt. */
    @Test
    public void aMandatoryUpdateKeepsThePromptUp() {
        // With the mandatory flag there is no Maybe later, and even after Update Now the prompt's
        // text stays on screen.
        AppDriver app = signInWithRelease("1.0.1", true);

        assertFalse(app.screenText(), app.screenText().contains("Maybe later"));
        app.click("Update Now");
        assertTrue(app.screenText(), app.screenText().contains("A new version of the Cedar Ridge app is available."));
    }
}
