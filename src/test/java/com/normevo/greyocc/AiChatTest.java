/*
 * Robolectric tests of a buddy group's chat and the club's assistant, run against a local
 * ClubServer. The assistant's address points at that server through a system property that is set
 * before each test and cleared after it. groupChat() signs in, opens a buddy group and checks that
 * the chat screen is on top. The tests then send messages and change the server's data, such as
 * intents, shared events and the access token, to check replies, the polling for shared events,
 * and what shows when the assistant refuses.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normevo.greyocc.fragments.apiai.ApiAiChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clubserver.ClubServer;

/** Chatting with a group through the club's assistant, as John Carter (1001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AiChatTest {

    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
        // Set in setUp, before any test starts the app, and cleared in tearDown, so it does not
        // affect other tests running in the same JVM.
        System.setProperty("greyocc.assistantServer", server.getUrl() + "/assistant/");
    }

    @After
    public void tearDown() {
        System.clearProperty("greyocc.assistantServer");
        server.stop();
    }

    private AppDriver groupChat() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Buddy Groups");
        String groups = app.screenText();
        assertTrue(groups, groups.contains("Saturday Foursome") && groups.contains("Alan Brooks"));
        app.click("Saturday Foursome");
        assertTrue(app.topScreen() + app.screenText(), app.topScreen() instanceof ApiAiChatFragment);
        return app;
    }

    @Test
    public void theAssistantAnswersInTheGroupChatAndSharedEventsShowUp() {
        AppDriver app = groupChat();
        app.type("edtChat", "What time does the pool open?").click("imgSend");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("What time does the pool open?"));
        assertTrue(screen, screen.contains("The clubhouse is open from 7 AM to 9 PM; the pool from 10 AM to 6 PM."));
        assertTrue("the event shared into the group", screen.contains("Member-Guest Tournament"));
        String groups = app.back().screenText();
        // Equal first and last positions mean the group appears only once in the list after coming
        // back from the chat.
        assertEquals("listed once on coming back", groups.indexOf("Saturday Foursome"), groups.lastIndexOf("Saturday Foursome"));
    }

    @Test
    public void backFromAnotherAppTheChatStillShowsNewSharedEvents() {
        AppDriver app = groupChat();
        // The member leaves the app for a moment and comes back to the chat.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.current());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.current());
        ((com.fasterxml.jackson.databind.node.ArrayNode) server.getData().root().path("clubs").get(0).path("assistantSharedEvents"))
                .addObject().put("referenceId", 1).put("referenceType", 2).put("seen", false)
                .putObject("event").put("referenceId", 12).put("referenceType", "Event").put("moduleId", 23)
                .put("title", "Spring Scramble").put("startTime", "05/23/2027 08:00 AM");
        // The chat looks for events shared into it every second.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Advancing the main looper one second lets one poll run before the screen is read.
        String screen = app.settle().screenText();
        assertTrue(screen, screen.contains("Spring Scramble"));
        // The event that was already shown must not be added a second time when the poll runs
        // again.
        assertEquals("an event shown once", screen.indexOf("Member-Guest Tournament"), screen.lastIndexOf("Member-Guest Tournament"));
    }

    @Test
    public void theChatOpensWhenTheMemberNumberReplyHasNoNumber() {
        // The club's assistant answers the chat's first query ("New Number") with another parameter.
        com.fasterxml.jackson.databind.node.ObjectNode intent = ((com.fasterxml.jackson.databind.node.ArrayNode) server.getData().root()
                .path("clubs").get(0).path("assistant").path("intents")).addObject().put("intentName", "member.number").put("speech", "");
        intent.putArray("keywords").add("number");
        intent.putObject("parameters").put("member-name", "John Carter");
        AppDriver app = groupChat();
        app.type("edtChat", "What time does the pool open?").click("imgSend");
        assertTrue(app.screenText().contains("The clubhouse is open from 7 AM to 9 PM; the pool from 10 AM to 6 PM."));
    }

    @Test
    public void whenTheAssistantRefusesOnlyTheMembersLineShows() {
        AppDriver app = groupChat();
        // The club changed its assistant token after the app signed in with the old one.
        ((com.fasterxml.jackson.databind.node.ObjectNode) server.getData().root().path("clubs").get(0).path("settings")).put("clientAccessToken", "cedar-assistant-new");
        app.type("edtChat", "Can I book a lesson?").click("imgSend");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Can I book a lesson?"));
        // The assistant's reply must not appear; only the member's own line shows.
        assertFalse(screen, screen.contains("The pro shop is by the first tee"));
        // Compares the exact class, so the test fails if any other screen replaced the chat.
        assertEquals(ApiAiChatFragment.class, app.topScreen().getClass());
    }
}
