/*
 * Covers starting the app. That includes connecting to a club by id or by URL, the club's theme
 * and fonts, signing in, and the sign-in screen's password toggle, forgotten-password page, guest
 * links and settings gear. The helpers connected and signedIn chain the driver through the connect
 * and sign-in screens, so each test starts where it needs to. A restart is resetStatics followed
 * by a new driver, so only what the app saved carries into the next start. Each test has its own
 * local club server, and seeded members and recorded password resets are read or changed through
 * getData.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.ConnectLoginActivity;
import com.normevo.greyocc.activities.LoginActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.activities.WebViewActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.theme.Font;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import clubserver.ClubServer;

/** Program start: connect to a club, its theme and fonts, sign in, and what the sign-in screen offers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started per test, so saved members, passwords and reset requests never carry over.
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

    private AppDriver connected() {
        // CEDAR is a club id the server's directory knows, and connecting with it ends on the
        // sign-in screen.
        return new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect");
    }

    private AppDriver signedIn() {
        return connected().type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
    }

    @Test
    public void startWithoutClubConnectsThenRestartsStraightIntoTheSavedSession() {
        // With no saved club the first screen is the connect screen.
        AppDriver app = new AppDriver().start();
        assertTrue(app.current() instanceof ConnectLoginActivity);

        app.type("edtClubId", "CEDAR").click("btnConnect");
        assertTrue(app.current() instanceof LoginActivity);
        // resetStatics clears in-memory state, so the next start sees only what was saved.
        AppDriver.resetStatics();
        app = new AppDriver().start();
        assertTrue("a saved club without a member opens sign-in", app.current() instanceof LoginActivity);

        app.type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        AppDriver.resetStatics();
        app = new AppDriver().start();
        // After a sign-in the saved member skips the sign-in screen on restart, and the main
        // screen greets the member.
        assertTrue("a saved member is signed in again", app.current() instanceof MainActivity);
        // 501 is the member record id behind member number 1001.
        assertEquals(501, (int) Configuration.getInstance().getMember().getMemberId());
        assertTrue(app.screenText(), app.screenText().contains("Welcome back, John!"));
    }

    @Test
    public void savedMemberWhosePasswordChangedGetsTheSignInScreen() {
        signedIn();
        ((com.fasterxml.jackson.databind.node.ObjectNode) member("1001")).put("password", "changed1");
        AppDriver.resetStatics();
        AppDriver app = new AppDriver().start();
        assertTrue(app.current() instanceof LoginActivity);
        // No member is configured after the refused automatic sign-in.
        assertNull(Configuration.getInstance().getMember());
    }

    @Test
    public void connectByClubUrlOrByClubIdThroughTheDirectory() {
        // An unknown id gets the invalid-id alert.
        AppDriver app = new AppDriver().start().type("edtClubId", "NOCLUB").click("btnConnect");
        assertTrue(app.screenText().contains("You have entered an invalid Club ID, please contact your club to get the correct ID"));
        // A club that exists but is not on the app gets its own message and stays on the connect
        // screen.
        app.click("Ok").type("edtClubId", "LAKESIDE").click("btnConnect");
        assertTrue(app.screenText(), app.screenText().contains(
                "Lakeside Golf Club is not available on the mobile app at present. Please contact the club."));
        assertTrue(app.current() instanceof ConnectLoginActivity);

        // A full club URL typed in the same field connects too, and the saved client's root URL is
        // exactly the URL typed.
        String url = server.getUrl() + "/cedar";
        app.click("Ok").type("edtClubId", url).click("btnConnect");
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue("the club's own guest links", app.screenText().contains("About the Club"));
        assertEquals(url, new ClientManager(RuntimeEnvironment.getApplication()).getDefaultClient().getApplicationRootURL());
    }

    @Test
    public void clubThemeAndFontsLoadOnConnect() throws Exception {
        AppDriver app = connected();
        // The primary colour is kept as text and is also applied to the screen background as an
        // int with full alpha, 0xFF in front of 1F4E3D.
        assertEquals("#1F4E3D", BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
        assertEquals(0xFF1F4E3D, ((ColorDrawable) app.view("linBackground").getBackground()).getColor());
        // The fields box uses a second colour of the club's palette.
        assertEquals(0xFF2E6B55, ((ColorDrawable) app.view("linFieldsBox").getBackground()).getColor());

        // Only fonts whose file exists in the seed folder count as served, so a listed font
        // without a file is not expected in the cache.
        List<String> served = new ArrayList<>();
        for (JsonNode font : server.getData().clubByUniqueId("CEDAR").path("fonts")) {
            if (Files.isRegularFile(server.getData().seedDir().resolve(font.path("file").asText()))) {
                served.add(font.path("fontName").asText());
            }
        }
        List<String> cached = new ArrayList<>();
        for (Font font : new BasePreferenceHelper(app.current()).getClientFontFamily()) {
            cached.add(font.getFontName());
        }
        // The same names in the same order, so the cache keeps the order in which fonts are
        // listed.
        assertEquals(served, cached);
        // The loaded typography holds one font for each served file.
        assertEquals(served.size(), BaseApplication.theme.getTypography().getFontFamily().getFontList().size());
    }

    @Test
    public void signInWithMemberNumberShowsTheServersMessageOnAWrongPassword() {
        AppDriver app = connected().type("edtUserName", "1001").type("edtPassword", "wrong");
        EditText password = (EditText) app.view("edtPassword");
        // The password starts masked, and each tap on the eye switches between no transformation
        // and the password mask.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click("imgEye");
        assertNull("shown", password.getTransformationMethod());
        app.click("imgEye");
        assertTrue("hidden again", password.getTransformationMethod() instanceof PasswordTransformationMethod);

        app.click("btnSignIn");
        // A wrong password keeps the sign-in screen open and shows the server's message.
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(app.screenText().contains("The member number or password is incorrect."));

        // Ok dismisses the alert, and typing the right password then signs in.
        app.click("Ok").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.screenText().contains("Welcome back, John!"));
    }

    @Test
    public void forgotPasswordPageRecordsTheRequestAndSignInSaysSo() throws Exception {
        AppDriver app = connected().click("txtForgotPassword");
        assertTrue(app.current() instanceof WebViewActivity);
        assertTrue(app.screenText().contains("Forget Password"));
        String page = shadowOf((WebView) app.view("webView")).getLastLoadedUrl();
        // The page is the club's forgot-password page under the cedar root.
        assertEquals(server.getUrl() + "/cedar/pages/forgot-password", page);

        // The form is posted outside the web view, as a browser would send it, and the driver then
        // reports the page with that reply as loaded.
        String answer = post(page, "memberNumber=1001");
        app.pageLoaded("webView", page, answer);
        JsonNode resets = server.getData().clubByUniqueId("CEDAR").path("passwordResets");
        // One reset request is recorded for member 501, and the app returns to sign-in with the
        // confirmation.
        assertEquals(1, resets.size());
        assertEquals(501, resets.get(0).path("memberId").asInt());
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(app.screenText().contains("A password reset link has been sent to your email."));
    }

    @Test
    public void guestLinksOpenTheirPages() {
        AppDriver app = connected();
        // The three active guest links fill the first three buttons in order, and an inactive link
        // is not shown.
        assertEquals("About the Club", ((TextView) app.view("btnLink1")).getText().toString());
        assertEquals("Membership", ((TextView) app.view("btnLink2")).getText().toString());
        assertEquals("Contact Us", ((TextView) app.view("btnLink3")).getText().toString());
        assertFalse("an inactive link is left out", app.screenText().contains("Winter Hours"));
        app.click("btnLink3");
        assertTrue(app.current() instanceof WebViewActivity);
        assertTrue(app.screenText().contains("Contact Us"));
        // Each link opens its page under the club root in the web view screen.
        assertEquals(server.getUrl() + "/cedar/pages/contact",
                shadowOf((WebView) app.view("webView")).getLastLoadedUrl());
    }

    @Test
    public void settingsGearEntersTheAppWithoutSigningIn() {
        AppDriver app = connected();
        // The gear is hidden, yet a click on it still enters the app, so the test clicks it
        // directly.
        assertEquals("hidden, as the sign-in screen sets it", View.GONE, app.view("imgSettings").getVisibility());
        app.click("imgSettings");
        assertTrue(app.current() instanceof MainActivity);
        // KEY_FROM_LOGIN set to "1" marks entry from the sign-in screen, with no member
        // configured.
        assertEquals("1", app.current().getIntent().getStringExtra(LoginActivity.KEY_FROM_LOGIN));
        assertNull(Configuration.getInstance().getMember());
        // A visitor sees public tiles but not members-only ones.
        assertTrue("a visitor's tile", app.screenText().contains("Events"));
        assertFalse("a members-only tile", app.screenText().contains("Tee Times"));
    }

    private JsonNode member(String number) {
        // Looks the member up by number in the CEDAR club, and a number not found fails the test
        // with that number as the message.
        for (JsonNode member : server.getData().clubByUniqueId("CEDAR").path("members")) {
            if (number.equals(member.path("memberNumber").asText())) {
                return member;
            }
        }
        throw new AssertionError(number);
    }

    /** The web page's form as the browser sends it. */
    private static String post(String url, String form) throws Exception {
        // Sends the form URL-encoded and returns the reply body as UTF-8 text; an HTTP error
        // status makes getInputStream throw.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
