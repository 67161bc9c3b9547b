package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clubserver.ClubServer;

/**
 * The member profile as John Carter (1001) of Cedar Ridge: his profile's tabs, personal data,
 * dependants, addresses, committees and education, the roster, the card, check-in and interests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {

    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClubServer.start(0);
        System.setProperty("greyocc.centralServer", server.getUrl() + "/central");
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
        server.stop();
    }

    private AppDriver signedIn() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        return app;
    }

    private AppDriver open(String menuItem) {
        return signedIn().click("iconLeft").click(menuItem);
    }

    @Test
    public void myProfileShowsItsTabs() {
        AppDriver app = open("My Profile");
        assertTrue(topScreen(app) instanceof ProfileAbstractFragment);
        String screen = app.screenText();
        System.out.println(screen);
        assertTrue(screen, screen.contains("Carter"));
        app.click("relCommittees");
        screen = app.screenText();
        assertTrue(screen, screen.contains("Greens Committee") && screen.contains("Chair"));
        app.click("relEducation");
        screen = app.screenText();
        assertTrue(screen, screen.contains("University of Georgia") && screen.contains("J.D., 1993"));
    }

    private static Fragment topScreen(AppDriver app) {
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
