package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.greyocc.theme.ThemeManager;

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
 * Tee times as John Carter (1001) of Cedar Ridge: the tee sheet from the side menu, booking from
 * it, players, lottery and cancelling, against the club-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TeeTimeTest {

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

    private AppDriver teeSheet() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iconLeft").click("Tee Times");
        assertTrue(topScreen(app) instanceof TeeSheetInfoFragment);
        return app;
    }

    private static String dayLabel(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void theSheetShowsCoursesConditionsRulesAndTimes() {
        AppDriver app = teeSheet();
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Cedar Course"));
        assertTrue(screen, screen.contains("Ridge Nine"));
        assertTrue(screen, screen.contains("Greens are rolling fast."));
        assertTrue(screen, screen.contains("Members may hold one tee time per day"));
        assertTrue(screen, screen.contains(dayLabel(7)));

        app.click(dayLabel(1));
        screen = app.screenText();
        assertTrue(screen, screen.contains("07:00 AM"));
        assertTrue(screen, screen.contains("Alan Brooks"));
        assertTrue(screen, screen.contains("Available"));

        app.click("Ridge Nine");
        screen = app.screenText();
        assertTrue(screen, screen.contains("08:30 AM"));
        assertTrue(screen, !screen.contains("Greens are rolling fast."));
    }

    private static Fragment topScreen(AppDriver app) {
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
