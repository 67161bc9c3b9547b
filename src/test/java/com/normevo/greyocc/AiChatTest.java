package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.apiai.ApiAiChatFragment;
import com.normevo.greyocc.theme.ThemeManager;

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
        server = ClubServer.start(0);
        System.setProperty("greyocc.centralServer", server.getUrl() + "/central");
        System.setProperty("greyocc.assistantServer", server.getUrl() + "/assistant/");
        BaseApplication.theme = null;
        BaseApplication.themeManager = null;
        BaseApplication.dockActivity = null;
        BaseApplication.mainActivity = null;
        Configuration.instance = null;
        DBHelper.instance = null;
        ThemeManager.instance = null;
        DockActivity.showingTimeoutDialog = false;
        SideMenuFragment.currentTopFragment = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("greyocc.assistantServer");
        server.stop();
    }

    private AppDriver groupChat() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iconLeft").click("Buddy Groups");
        String groups = app.screenText();
        assertTrue(groups, groups.contains("Saturday Foursome") && groups.contains("Alan Brooks"));
        app.click("Saturday Foursome");
        assertTrue(topScreen(app) + app.screenText(), topScreen(app) instanceof ApiAiChatFragment);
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
    }

    @Test
    public void whenTheAssistantRefusesOnlyTheMembersLineShows() {
        AppDriver app = groupChat();
        // The club changed its assistant token after the app signed in with the old one.
        ((com.fasterxml.jackson.databind.node.ObjectNode) server.getData().root().path("clubs").get(0).path("settings")).put("clientAccessToken", "cedar-assistant-new");
        app.type("edtChat", "Can I book a lesson?").click("imgSend");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Can I book a lesson?"));
        assertFalse(screen, screen.contains("The pro shop is by the first tee"));
        assertEquals(ApiAiChatFragment.class, topScreen(app).getClass());
    }

    private static Fragment topScreen(AppDriver app) {
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
