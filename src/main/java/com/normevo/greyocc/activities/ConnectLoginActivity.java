/*
 * Connects the app to a club: the user enters a club ID, the activity loads that client from the
 * server and stores it, then fetches the app theme and, unless every themed font is already
 * cached, the font list. The calls form a chain of callbacks: getClient leads to getAppTheme,
 * which goes either straight to handleLoginFlow or through getFontFamily to it. Results live in
 * shared static state: the Configuration singleton and BaseApplication's theme, themeManager and
 * dockActivity fields. handleLoginFlow opens MainActivity when a stored default member for the
 * client re-validates, and LoginActivity otherwise, finishing this screen either way.
 */
package com.normevo.greyocc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.theme.Font;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import java.util.ArrayList;

public class ConnectLoginActivity extends DockActivity implements View.OnClickListener{

    @BindView(R.id.edtClubId)
    AnyEditTextView edtClubId;
    @BindView(R.id.btnConnect)
    Button btnConnect;

    @BindView(R.id.linRoot)
    RelativeLayout linRoot;

    ClientManager clientManager;
    /**
     * Created only in getClient once a client has loaded; handleLoginFlow relies on it being set
     * by then.
     */
    MemberManager memberManager;
    /**
     * Holds the cached client font list that getAppTheme checks and getFontFamily refreshes.
     */
    private BasePreferenceHelper preferenceHelper;
    private Typeface fontMontserratBold;

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these two calls
        // come ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_login);
        preferenceHelper=new BasePreferenceHelper(this);
        // Stores this activity in a static BaseApplication field, where other code can reach it.
        BaseApplication.dockActivity = this;
        // Fills the @BindView fields; the listener and text setup below would hit null views if
        // this ran later.
        ButterKnife.bind(this);
        btnConnect.setOnClickListener(this);
        clientManager = new ClientManager(getApplicationContext());
        fontMontserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
        // The club ID field always starts empty and is drawn in white.
        edtClubId.setText("");
        edtClubId.setTextColor(Color.parseColor("#FFFFFF"));
        // The keyboard's Done or Enter key starts the same validation and login as the Connect
        // button.
        setEditDoneListener();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConnect:
                validateAndLoginClient();
                break;
        }
    }

    private void validateAndLoginClient(){
        // The server is only called when validateField accepts the club ID field.
        if (validateField(edtClubId)) {
            getClient(getText(edtClubId));
        }
    }
    private void getClient(final String clubId) {
        // Every path through the callback calls hideLoader first, so the loader never stays up
        // after the reply arrives.
        showLoader();
        clientManager.loadCient(clubId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();

                if(response.isValid()){
                    Client client = (Client) response.getResponse();

                    if(client != null){
                        // The client's id is copied into its UK field before the client is stored
                        // and published.
                        client.setClientUK(client.getClientId());
                        Configuration.getInstance().setClient(client);
                        memberManager = new MemberManager(ConnectLoginActivity.this);
                        // The save callback does nothing, so the theme fetch starts without
                        // waiting for the save to finish.
                        clientManager.saveClient(client, new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {

                            }
                        });
                        getAppTheme(client);
                    }else{
                        // A valid reply that carries no client is treated as a wrong club ID.
                        showDialog("You have entered an invalid Club ID, please contact your club to get the correct ID");
                    }
                }else{
                    // An invalid reply shows the server's own message instead of a fixed text.
                    showDialog(response.getResponseMessage());
                }
            }
        });
    }

    private void setEditDoneListener() {
        edtClubId.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    validateAndLoginClient();
                }
                return false;
            }
        });
    }

    /**
     * Shows a one-button alert titled "Alert" with the given message; the cancel text is empty and
     * all three callbacks do nothing, so the dialog only informs.
     */
    public void showDialog(String message) {
        GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();
        Bundle bdl = new Bundle();
        bdl.putString("title", "Alert");
        bdl.putString("info", message);
        bdl.putString("cancel_info", "");
        bdl.putString("okay_info", "Ok");
        warningDialog.setArguments(bdl);
        warningDialog.setCallBack(new OnClickListener() {

            @Override
            public void onOkayPressed() {

            }

            @Override
            public void onCancelledPressed() {

            }

            @Override
            public void onCrossClicked() {

            }
        });

        // The dialog is tagged with its class's simple name in the fragment manager.
        warningDialog.show(getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Loads the theme into BaseApplication.theme, falling back to a new Theme when the reply is
     * invalid or empty, so the field is non-null afterwards. It then decides whether the cached
     * fonts can be used. For example, with six cached-font checks all passing, the cached list is
     * set on the theme and login continues with no font request. With no cache, an empty cache, a
     * theme without typography or any failed check, getFontFamily fetches the fonts first.
     */
    public void getAppTheme(final Client client) {
        showLoader();
        clientManager.getAppTheme("2", new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // Starts true, but every branch below except a full set of passing font checks
                // sets it to false.
                boolean clearToLoad = true;
                ArrayList<Font> fontArrayList=null;
                if(response.isValid()){
                    Theme theme = (Theme) response.getResponse();
                    if(theme != null){
                        BaseApplication.theme = (Theme) response.getResponse();
                    }else{
                        BaseApplication.theme = new Theme();
                    }
                }else{
                    BaseApplication.theme = new Theme();
                }
                if (preferenceHelper.getClientFontFamily()==null)
                {
                    // no cached fonts: they are fetched below
                    clearToLoad = false;
                }
                else if(preferenceHelper.getClientFontFamily()!=null && !preferenceHelper.getClientFontFamily().isEmpty()){
                    fontArrayList=preferenceHelper.getClientFontFamily();
                    if(BaseApplication.theme != null && BaseApplication.theme.getTypography()!=null) {
                        // Every style's font must check out against the cache for clearToLoad
                        // to stay true; any failing check makes it false.
                        clearToLoad=false;
                        // Each following && stops at the first failing check, so the later checks
                        // are skipped once one font fails.
                        clearToLoad = validateFonts(BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName(), fontArrayList);
                        clearToLoad = clearToLoad && validateFonts(BaseApplication.theme.getTypography().getFontStyle().getB2().getFontName(), fontArrayList);
                        clearToLoad = clearToLoad && validateFonts(BaseApplication.theme.getTypography().getFontStyle().getButton().getFontName(), fontArrayList);
                        clearToLoad = clearToLoad && validateFonts(BaseApplication.theme.getTypography().getFontStyle().getH1().getFontName(), fontArrayList);
                        clearToLoad = clearToLoad && validateFonts(BaseApplication.theme.getTypography().getFontStyle().getH2().getFontName(), fontArrayList);
                        clearToLoad = clearToLoad && validateFonts(BaseApplication.theme.getTypography().getFontStyle().getTopBar().getFontName(), fontArrayList);

                    }
                    else {
                        clearToLoad = false;
                    }
                }
                else {
                    clearToLoad = false;
                }
                if (clearToLoad) {
                    // fontArrayList is non-null here, since clearToLoad can only stay true in the
                    // branch that reads it from the cache.
                    BaseApplication.theme.getTypography().getFontFamily().setFontList(fontArrayList);
                    handleLoginFlow(client);
                }
                else {
                    getFontFamily(client);
                }
            }
        });
    }
    /**
     * Fetches the client font list, caches it in preferences and, when the theme has typography,
     * sets it on the theme. Login continues whether or not the fetch succeeds, so a font failure
     * never blocks it.
     */
    private void getFontFamily(final Client client) {

        showLoader();
        clientManager.getClientFontFamily(Integer.toString(2), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();

                if (response.isValid()) {
                    preferenceHelper.putClientFontFamily((ArrayList<Font>) response.getResponse());
                    // A theme without typography keeps no font list; the fonts are only cached.
                    if (BaseApplication.theme.getTypography() != null) {
                        BaseApplication.theme.getTypography().getFontFamily().setFontList((ArrayList<Font>) response.getResponse());
                    }
                    handleLoginFlow(client);
                } else {
                    handleLoginFlow(client);
                }
            }
        });
    }
    private void handleLoginFlow(final Client client){
        // The ThemeManager is built from whichever theme getAppTheme settled on, including the
        // empty fallback.
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
        // The default member is looked up by client id; with none stored, the user goes straight
        // to the login screen.
        if(memberManager.getDefaultMember(client.getClientId()) !=null ){
            MemberCD memberCD = memberManager.getDefaultMember(client.getClientId());
            Member member = new Member();
            member.setMemberNumber(memberCD.getMemberNumber());
            member.setPassword(memberCD.getPassword());
            member.setCompanyId(client.getCompanyId());
            member.setSiteId(client.getSiteId());
            // A stored default member for this client is re-validated with its saved credentials.
            // If the reply is invalid, the user is sent to LoginActivity.
            memberManager.validateMember(member, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    if(response.isValid()){
                        Member member1 = (Member) response.getResponse();
                        if(member1 != null){
                            // The returned member gets its UK field and client id set before its
                            // stored record is updated and it is published in Configuration.
                            member1.setMemberUK(member1.getMemberId());
                            member1.setClientId(client.getClientId());
                            MemberCD memberCD1 = member1.getMemberCd();
                            memberManager.updateMember(memberCD1);
                            Configuration.getInstance().setMember(member1);
                            startActivity(new Intent(ConnectLoginActivity.this, MainActivity.class));
                            // Finishing here removes this screen, so pressing back from the next
                            // one does not return to it; the other branches do the same.
                            finish();
                        }else{
                            startActivity(new Intent(ConnectLoginActivity.this, LoginActivity.class));
                            finish();
                        }
                    }else{
                        startActivity(new Intent(ConnectLoginActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            });
        }else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
