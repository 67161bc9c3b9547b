/*
 * Robolectric tests that sign in through AppDriver and drive the app's web-page, PDF and image
 * screens against a ClubServer started before each test and stopped after it. A WebView has no
 * page engine under Robolectric, so the helpers play its part. openPortal hands the page client a
 * made-up POST request and reads the response it builds. engineShows then records the URL in the
 * shadow's history and reports the page loaded, and followLink asks the client where a tapped link
 * goes. Each test then checks the screen, the intents the shadow activity caught and the records
 * the server keeps in its data.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.fragments.HomeFragment;
import com.normevo.greyocc.fragments.PdfPageFragment;
import com.normevo.greyocc.fragments.ViewImageFragment;
import com.normevo.greyocc.fragments.WebPageFragment;
import com.normevo.greyocc.model.ImageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import clubserver.ClubServer;

/**
 * The member portal, a side-menu web page of Cedar Ridge, as John Carter (1001): what the app
 * sends with it, its links, and the PDF it links to. The test plays the web view's engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WebPagesTest {

    /**
     * Every page URL is built from this server's getUrl, and getData shows what it recorded of
     * visits, sessions and downloads.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before signedIn and any page URL is built, because both depend on the running
        // server.
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so no server is left running between tests.
        server.stop();
    }

    private AppDriver signedIn() {
        // All three tests sign in as this same seeded member, with member number and password.
        return AppDriver.signedIn("1001", "golf123");
    }

    @Test
    public void portalGetsTheParametersHeadersAndCookieAndItsLinksGoWhereTheySay() throws Exception {
        AppDriver app = signedIn();
        // The same URL openPortal loads, used later to report the portal shown again after going
        // back.
        String portal = server.getUrl() + "/cedar/pages/portal";
        String html = openPortal(app);
        assertEquals("Member Portal", app.text("txtTitle"));
        assertTrue(html, html.contains("Welcome to the member portal, John Carter."));
        assertTrue(html, html.contains("<li>parameter source = app</li>"));
        // The member id (501) and the member number (1001) are different values, and the page must
        // receive both.
        assertTrue("the member's sign-on values from home", html.contains("<li>parameter memberId = 501</li>")
                && html.contains("<li>parameter memberNumber = 1001</li>") && html.contains("<li>parameter clubId = CEDAR</li>"));
        assertTrue("the club's header from the settings", html.contains("<li>header x-club-id = CEDAR</li>"));
        assertTrue(html.contains("<li>header x-requested-with = com.normevo.greyocc</li>"));
        // The visit counter belongs to the server session, and the second open below expects it to
        // reach 2.
        assertTrue(html, html.contains("Visit 1 of this session."));
        JsonNode visit = server.getData().clubByUniqueId("CEDAR").path("portalVisits").get(0);
        assertEquals("POST", visit.path("method").asText());
        // The first request carries no cookie; the session cookie set by this visit only comes
        // back on the next open.
        assertEquals(0, visit.path("cookies").size());

        WebView web = (WebView) app.view("webView");
        // The bar stays hidden while the history holds only the portal itself.
        assertEquals("nothing to go back to yet", View.GONE, app.view("relWpNavigation").getVisibility());
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // mail intent.
        followLink(web, "tel:5552001010");
        Intent dial = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5552001010"), dial.getData());
        followLink(web, "mailto:frontdesk@cedarridge.example");
        Intent mail = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:frontdesk@cedarridge.example", mail.getDataString());

        String hours = server.getUrl() + "/cedar/pages/portal-hours";
        // A link to one of the server's own pages stays in the web view, so the shadow records it
        // as loaded instead of an intent being started.
        followLink(web, hours);
        assertEquals(hours, shadowOf(web).getLastLoadedUrl());
        // The shadow loads nothing itself, so the page is fetched plainly and reported as shown,
        // which gives the history a second entry.
        engineShows(app, web, hours, get(hours));
        assertEquals(View.VISIBLE, app.view("relWpNavigation").getVisibility());
        assertTrue(app.view("navigateBack").isEnabled());
        assertFalse(app.view("navigateForward").isEnabled());
        app.click("navigateBack");
        // goBack loads nothing in the shadow, so the next line reports the portal shown again
        // before the buttons are checked.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        app.pageLoaded("webView", portal, html);
        assertFalse(app.view("navigateBack").isEnabled());
        assertTrue(app.view("navigateForward").isEnabled());
        app.click("navigateForward");
        assertEquals(1, shadowOf(web).getGoForwardInvocations());

        // iconLeft acts as back here and returns to the home screen the portal was opened from.
        app.click("iconLeft");
        assertTrue(app.topScreen() instanceof HomeFragment);
        // A second open within the same server session, checked below as one session with two
        // visits.
        String again = openPortal(app);
        assertTrue("the session cookie goes back", again.contains("<li>cookie portalSession = s1-501</li>"));
        assertTrue(again, again.contains("Visit 2 of this session."));
        JsonNode sessions = server.getData().clubByUniqueId("CEDAR").path("portalSessions");
        assertEquals(1, sessions.size());
        assertEquals(2, sessions.get(0).path("visits").asInt());
    }

    @Test
    public void aPdfLinkOpensTheDocumentMadeForTheMemberWhoseMailLinkWritesAnEmailAndAMissingOneSaysSo() throws Exception {
        AppDriver app = signedIn();
        openPortal(app);
        // The server has no such document, so the PDF screen shows its error and Ok takes the app
        // back to the web page.
        followLink((WebView) app.view("webView"), server.getUrl() + "/cedar/pages/winter-menu.pdf");
        app.settle();
        assertTrue(app.topScreen() instanceof PdfPageFragment);
        assertTrue(app.screenText(), app.screenText().contains("something went wrong"));
        app.click("Ok");
        assertTrue("confirming leaves the document", app.topScreen() instanceof WebPageFragment);

        followLink((WebView) app.view("webView"), server.getUrl() + "/cedar/pages/dining-menu.pdf");
        app.settle();
        assertTrue(app.topScreen() instanceof PdfPageFragment);
        assertEquals("Member Portal", app.text("txtTitle"));
        assertEquals(View.VISIBLE, app.view("pdfView").getVisibility());
        // The PDF screen's own view named webview stays hidden while pdfView shows the document.
        assertEquals(View.GONE, app.view("webview").getVisibility());
        File[] files = new File(app.current().getCacheDir(), "clubNow").listFiles();
        // Exactly one file also shows that the failed download above left nothing in the folder.
        assertEquals(1, files.length);
        // ISO-8859-1 maps each byte to one char, so the binary PDF survives as text that can be
        // searched.
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // PDF string literals escape parentheses with a backslash, written here as \\( in Java
        // source.
        assertTrue("made for the member the page's parameters name", pdf.contains("(Prepared for John Carter \\(member 1001\\)) Tj"));
        JsonNode downloads = server.getData().clubByUniqueId("CEDAR").path("portalDownloads");
        assertEquals(1, downloads.size());
        assertEquals("dining-menu.pdf", downloads.get(0).path("document").asText());
        // The server records the member id taken from the page's parameters, not the member
        // number.
        assertEquals(501, downloads.get(0).path("memberId").asInt());

        // On the PDF screen the mail link is a view found by its text, and tapping it wraps the
        // SENDTO intent in a chooser, unlike the portal's direct SENDTO.
        app.view("mailto:dining@cedarridge.example").performClick();
        Intent chooser = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:dining@cedarridge.example", mail.getDataString());
    }

    @Test
    public void anImageOpensFullScreenWithItsTitleAndDescription() {
        AppDriver app = signedIn();
        ImageInfo clubhouse = new ImageInfo();
        clubhouse.setImageUrl(server.getUrl() + "/cedar/pages/clubhouse.png");
        clubhouse.setTitle("Clubhouse");
        clubhouse.setImageDescription("The clubhouse from the 18th green");
        // As the profile, roster, event and chat screens call it.
        ((MainActivity) app.current()).showImageView(clubhouse);
        app.settle();
        // The image loader delivers its result asynchronously, so settle alone would still leave
        // the placeholder on screen.
        aSecondPasses(app);
        assertTrue(app.topScreen() instanceof ViewImageFragment);
        assertEquals("Clubhouse", app.text("txtTitle"));
        assertEquals("The clubhouse from the 18th green", app.text("txtImageDescription"));
        assertEquals(View.GONE, app.view("btnReset").getVisibility());
        CircleGestureImageView image = (CircleGestureImageView) app.view("imageFull");
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A 64 x 48 bitmap can only be the served image, which tells it apart from the
        // placeholder.
        assertEquals("the served image (64 x 48), not the placeholder", 64, shown.getWidth());
        assertEquals(48, shown.getHeight());
        // INSIDE keeps the whole image visible, scaled to fit inside the view.
        assertEquals(Settings.Fit.INSIDE, image.getController().getSettings().getFitMethod());
        app.click("iconLeft");
        assertTrue(app.topScreen() instanceof HomeFragment);
    }

    /** Opens the portal from the side menu and plays the engine's first request, the POST the page intercepts. */
    private String openPortal(AppDriver app) throws Exception {
        // The first click opens the side menu and the second picks its entry.
        app.click("iconLeft").click("Member Portal");
        assertTrue(app.topScreen() instanceof WebPageFragment);
        WebView web = (WebView) app.view("webView");
        final String portal = server.getUrl() + "/cedar/pages/portal";
        // Calls the app's client as the engine would for the main-frame request, so that the app
        // itself fetches the page.
        WebResourceResponse response = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(portal);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                // POST, because the server logs the portal visit's method and the first test
                // expects POST.
                return "POST";
            }

            public Map<String, String> getRequestHeaders() {
                // Only Accept is given here, so the parameters, club header and cookie the page
                // receives must all come from the app.
                return Collections.singletonMap("Accept", "text/html");
            }
        });
        // A null response would leave the request to the engine, and the app would then have added
        // nothing.
        assertNotNull("the page's first POST goes through the app", response);
        assertEquals("the served page's type and status", "text/html", response.getMimeType());
        assertEquals(200, response.getStatusCode());
        String html = new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
        engineShows(app, web, portal, html);
        return html;
    }

    /** A second of the display: the image loader hands over what it fetched in batches. */
    private static void aSecondPasses(AppDriver app) {
        // 60 frames of 16 ms, about 0.96 s. The looper clock advances and real time passes as
        // well, so work off the main thread can finish and post its results.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of losing it, and the loop goes on with its
                // remaining frames.
                Thread.currentThread().interrupt();
            }
        }
        app.settle();
    }

    private static void engineShows(AppDriver app, WebView web, String url, String html) {
        // The entry is pushed first, so the history already holds it when the page-loaded report
        // updates the navigation buttons.
        shadowOf(web).pushEntryToHistory(url);
        app.pageLoaded("webView", url, html);
    }

    /** A tap on a link of the page: the app's page client decides where it goes. */
    private static void followLink(WebView web, String url) {
        // The returned boolean is ignored; callers check the effects instead, the started intents
        // or the shadow's last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String get(String url) throws Exception {
        // A plain GET sent without the app's parameters, headers or cookie, giving only the HTML
        // the engine would display.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
