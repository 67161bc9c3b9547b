/*
 * Runs the launch sequence as a chain of callbacks: onCreate reads the saved club, getAppTheme
 * fetches the theme, then either cached fonts or getFontFamily settle the fonts, and
 * handleLoginFlow validates the saved member before startNext leaves the screen. Each step starts
 * the next only from inside its callback, so onCreate returns before any screen switch happens.
 * The steps share state through BaseApplication.theme, which is never null once getAppTheme's
 * callback has run, and through the Configuration singleton, which holds the club and later the
 * member. Every path ends in exactly one startNext call.
 */
package com.normevo.greyocc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.theme.Font;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

/**
 * The launcher. It restores the saved club; with none it opens the club connect screen. With one
 * it loads the club's theme and fonts, then signs the saved member in again and opens the main
 * screen, or opens the sign-in screen when there is no saved member or the sign-in fails. A tap
 * on a push message starts here too; its extras go on to the main screen.
 */
public class SplashActivityCC extends DockActivity {

    public static final String KEY_FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String KEY_NOTIFICATION_DATA = "BUNDLE_NOTIFICATION_DATA";

    /**
     * These three are set only on the path where a saved club exists, which is also the only path
     * that reaches the callbacks using them.
     */
    private ClientManager clientManager;
    private MemberManager memberManager;
    private BasePreferenceHelper preferenceHelper;

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BaseApplication.dockActivity = this;
        preferenceHelper = new BasePreferenceHelper(this);

        // The saved club must be loaded into the singleton before getClient can return it; with no
        // saved club getClient gives null.
        Configuration.getInstance().loadClient();
        Client client = Configuration.getInstance().getClient();
        if (client == null) {
            startNext(ConnectLoginActivity.class);
            return;
        }
        // This is the theme left in memory by an earlier run, or the default one, so the splash
        // background can be coloured before the theme fetch below finishes.
        Theme splashTheme = BaseApplication.theme != null ? BaseApplication.theme : new Theme();
        ((RelativeLayout) findViewById(R.id.relSplash)).setBackgroundColor(
                Color.parseColor(splashTheme.getMemberLoginTheme().getSplashBackgroundColor().getColorCode()));
        Utilities.displayImage(this, client.getLogoImageURL(), (ImageView) findViewById(R.id.imgSplashLogo));
        clientManager = new ClientManager(getApplicationContext());
        memberManager = new MemberManager(this);
        // This starts the asynchronous chain; everything after it happens in callbacks.
        getAppTheme(client);
    }

    /**
     * Theme "2" of the club, or the default theme when it cannot be had; the fonts saved before are
     * kept when they hold every font the theme's styles name.
     */
    private void getAppTheme(final Client client) {
        clientManager.getAppTheme("2", new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // An invalid response and a valid one with a null payload are treated alike and
                // both fall back to the default theme.
                Theme theme = response.isValid() ? (Theme) response.getResponse() : null;
                BaseApplication.theme = theme != null ? theme : new Theme();
                ArrayList<Font> fonts = preferenceHelper.getClientFontFamily();
                // Cached fonts are reused only when the list is non-empty, the theme has
                // typography and every style's font appears in the list; failing any of these, the
                // fonts are fetched again.
                if (fonts != null && !fonts.isEmpty() && BaseApplication.theme.getTypography() != null
                        && hasStyleFonts(BaseApplication.theme, fonts)) {
                    BaseApplication.theme.getTypography().getFontFamily().setFontList(fonts);
                    handleLoginFlow(client);
                } else {
                    getFontFamily(client);
                }
            }
        });
    }

    /**
     * This checks B1, B2, Button, H1, H2 and TopBar in that order and stops at the first font not
     * accepted by validateFonts. Each style object is dereferenced, so all six must be present in
     * the typography.
     */
    private boolean hasStyleFonts(Theme theme, ArrayList<Font> fonts) {
        return validateFonts(theme.getTypography().getFontStyle().getB1().getFontName(), fonts)
                && validateFonts(theme.getTypography().getFontStyle().getB2().getFontName(), fonts)
                && validateFonts(theme.getTypography().getFontStyle().getButton().getFontName(), fonts)
                && validateFonts(theme.getTypography().getFontStyle().getH1().getFontName(), fonts)
                && validateFonts(theme.getTypography().getFontStyle().getH2().getFontName(), fonts)
                && validateFonts(theme.getTypography().getFontStyle().getTopBar().getFontName(), fonts);
    }

    /**
     * The club's fonts, saved for the next start; without them the theme keeps the fonts it has.
     */
    private void getFontFamily(final Client client) {
        // Integer.toString(2) yields "2", the same id that getAppTheme passes for the theme.
        clientManager.getClientFontFamily(Integer.toString(2), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid() && response.getResponse() != null) {
                    ArrayList<Font> fonts = (ArrayList<Font>) response.getResponse();
                    // This saved list is what getAppTheme checks on the next start, letting that
                    // start skip this request.
                    preferenceHelper.putClientFontFamily(fonts);
                    if (BaseApplication.theme.getTypography() != null) {
                        BaseApplication.theme.getTypography().getFontFamily().setFontList(fonts);
                    }
                }
                // This runs whether or not the fonts arrived, so a failed font request never
                // blocks sign-in.
                handleLoginFlow(client);
            }
        });
    }

    /**
     * Signs the saved member in again with the saved credentials.
     */
    private void handleLoginFlow(final Client client) {
        // The ThemeManager is built here from the final theme so that it exists before either the
        // sign-in or the main screen opens.
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
        final MemberCD memberCD = memberManager.getDefaultMember(client.getClientId());
        if (memberCD == null) {
            startNext(LoginActivity.class);
            return;
        }
        // The member number and password come from the saved record, while the company and site
        // come from the current club.
        Member member = new Member();
        member.setMemberNumber(memberCD.getMemberNumber());
        member.setPassword(memberCD.getPassword());
        member.setCompanyId(client.getCompanyId());
        member.setSiteId(client.getSiteId());
        memberManager.validateMember(member, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Member validMember = response.isValid() ? (Member) response.getResponse() : null;
                if (validMember == null) {
                    startNext(LoginActivity.class);
                    return;
                }
                // The password is copied from the saved record rather than taken from the
                // response, and the refreshed record is stored before the member is published.
                validMember.setMemberUK(validMember.getMemberId());
                validMember.setClientId(client.getClientId());
                validMember.setPassword(memberCD.getPassword());
                memberManager.updateMember(validMember.getMemberCd());
                // The member must be in the singleton before MainActivity starts.
                Configuration.getInstance().setMember(validMember);
                startNext(MainActivity.class);
            }
        });
    }

    /**
     * Opens the next screen with this screen's extras (a push message's among them) and closes
     * this one.
     */
    private void startNext(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // All extras are copied whole, so a push message's data reaches whichever screen opens,
        // including the connect and sign-in screens.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing here means going back from the next screen does not return to the splash.
        finish();
    }
}
