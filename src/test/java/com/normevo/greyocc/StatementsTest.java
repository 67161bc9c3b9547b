package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.statements.MonthStatementFragment;
import com.normevo.greyocc.fragments.statements.PayStatementFragment;
import com.normevo.greyocc.fragments.statements.RecentStatementFragment;
import com.normevo.greyocc.fragments.user.MyAccountsFragment;
import com.normevo.greyocc.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clubserver.ClubServer;

/**
 * My Account as John Carter (1001) of Cedar Ridge: recent activity, monthly statements,
 * transaction details, credit books, and paying with a saved or a new card or bank account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatementsTest {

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

    /** Signs in and opens My Account from the side menu. */
    private AppDriver myAccount() {
        AppDriver app = new AppDriver().start().type("edtClubId", "CEDAR").click("btnConnect")
                .type("edtUserName", "1001").type("edtPassword", "golf123").click("btnSignIn");
        assertTrue(app.current() instanceof MainActivity);
        app.click("iconLeft").click("My Account");
        assertTrue(app.screenText(), screen(app) instanceof MyAccountsFragment);
        return app;
    }

    private static Fragment screen(AppDriver app) {
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static Fragment tab(AppDriver app) {
        return screen(app).getChildFragmentManager().findFragmentById(R.id.frame_child_content);
    }

    private JsonNode accounting() {
        return server.getData().clubs().get(0).path("accounting");
    }

    @Test
    public void myAccountOpensOnTheStatementsTabAndSwitchesTabs() {
        AppDriver app = myAccount();
        assertTrue(tab(app) instanceof MonthStatementFragment);
        app.click("txtRecentTab");
        assertTrue(tab(app) instanceof RecentStatementFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("RECENT CHARGES"));
        app.click("txtPayTab");
        assertTrue(tab(app) instanceof PayStatementFragment);
    }
}
