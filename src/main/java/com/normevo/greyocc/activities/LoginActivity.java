/*
 * Drives the member sign-in screen: it checks that a client is configured, builds the managers,
 * themes every view, and wires clicks, touch, editor actions and text watchers. Unless the intent
 * marks the server as down, it fetches guest menu links and app settings from the server; the
 * settings, kept in settingsConfiguration, then decide the background and logo images, the
 * username hint, whether sign-up shows and whether a forgot-password link appears. Sign-in sends
 * the typed credentials to MemberManager, stores the returned member and its stored record, and
 * hands off to MainActivity. Guest links and the forgot-password link both open WebViewActivity
 * with a SideMenuItem serialized to JSON.
 */
package com.normevo.greyocc.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.customviews.AnyEditTextView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.api.retrofit.CallbackAdapter;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.greyocc.dao.sidemenuitem.WebPage;
import com.normevo.greyocc.dialogs.GenericConfirmationDialog;
import com.normevo.greyocc.dialogs.LoadingDialog;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.theme.Theme;
import com.normevo.greyocc.theme.ThemeManager;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

/**
 * Login activity whose onCreate must run the full setup before any click or watcher fires, because
 * those handlers read the managers, the theme and the fetched settings through shared fields.
 */
@Instrumented
public class LoginActivity extends DockActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Bundle key put on the intent to MainActivity when the settings icon is tapped, with the
     * value "1".
     */
    public static final String KEY_FROM_LOGIN = "key_from_login";
    @BindView(R.id.edtUserName)
    AnyEditTextView edtUserName;
    @BindView(R.id.edtFirstName)
    AnyEditTextView edtFirstName;
    @BindView(R.id.edtLastName)
    AnyEditTextView edtLastName;
    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @BindView(R.id.edtPassword)
    AnyEditTextView edtPassword;
    @BindView(R.id.edtPhoneNo)
    AnyEditTextView edtPhoneNo;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.txtForgotPassword)
    AnyTextView txtForgotPassword;
    @BindView(R.id.btnLink1)
    Button btnLink1;
    @BindView(R.id.btnLink2)
    Button btnLink2;
    @BindView(R.id.btnLink3)
    Button btnLink3;
    @BindView(R.id.txtOR)
    TextView txtOR;
    @BindView(R.id.linFieldsBox)
    ViewGroup viewLayout;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.imgClubLogo)
    ImageView imgClubLogo;
    @BindView(R.id.imgEye)
    ImageView imgEye;
    /**
     * Read from Configuration in onCreate; when it is null the screen shows a dialog and finishes,
     * so every later method can assume it is set.
     */
    Client client = null;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    BasePreferenceHelper basePreferenceHelper;
    /**
     * True while the panel is in sign-in mode; the sign-in button then logs in instead of swapping
     * the buttons back.
     */
    private boolean isSignIn = true;
    /**
     * Tracks whether the password is masked; starts true to match the show-eye icon set in
     * applyTheme.
     */
    private boolean isPasswordHide = true;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the settings request succeeds, and is never fetched when the server is
     * flagged down.
     */
    private SettingsConfiguration settingsConfiguration;
    ClientManager clientManager;
    private Typeface fontMontserratBold;
    /**
     * Set from the SERVER_DOWN intent extra; when true, no network request is made and applyTheme
     * falls back to a fresh Theme.
     */
    boolean serverDownFlag = false;
    MemberManager memberManager;
    /**
     * Guest menu links in server order; index 0 to 2 map to btnLink1 to btnLink3 in both
     * loadGuestMenuItems and onClick.
     */
    private ArrayList<SideMenuItem> menuLinks = new ArrayList<>();
    /**
     * Finishes this screen when a local broadcast with the matching action arrives; registered in
     * onResume and removed in onDestroy.
     */
    private BroadcastReceiver finishBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginActivity.this.finish();
        }
    };

    @Override
    public int getContentFrameId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The no-title and fullscreen window features must be requested before super.onCreate
            // and setContentView, since Android rejects feature requests once content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
            // Publishes this activity in a static field of the application, so code elsewhere can
            // reach the current dock activity.
            BaseApplication.dockActivity = this;
            fontMontserratBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
            // Binding has to follow setContentView so that the BindView fields resolve to views in
            // the inflated layout.
            ButterKnife.bind(this);
            client = Configuration.getInstance().getClient();
            if (client != null) {
                // Creates a theme and theme manager only if none exists yet; applyTheme below
                // builds a new manager again either way.
                if (BaseApplication.theme == null) {
                    BaseApplication.theme = new Theme();
                    BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
                }
                memberManager = new MemberManager(this);
                clientManager = new ClientManager(this);
                basePreferenceHelper = new BasePreferenceHelper(this);
                btnSignIn.setOnClickListener(this);
                btnSignUp.setOnClickListener(this);
                btnLink1.setOnClickListener(this);
                btnLink2.setOnClickListener(this);
                btnLink3.setOnClickListener(this);
                imgSettings.setOnClickListener(this);
                linBackground.setOnTouchListener(this);
                imgEye.setOnClickListener(this);
                initProgressBar();
                // The extra is read only when present, so a missing extra leaves serverDownFlag at
                // false and the normal online path runs.
                if (getIntent().hasExtra("SERVER_DOWN")) {
                    serverDownFlag = getIntent().getExtras().getBoolean("SERVER_DOWN");
                }
                // Online path: tint the secondary texts, then start both requests; their callbacks
                // update the views later, after onCreate returns.
                if (!serverDownFlag) {
                    txtForgotPassword.setTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode()));
                    txtOR.setTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode()));

                    loadGuestMenuItems();
                    getAppConfigurations();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
                // Watchers are attached after applyTheme so the first styling of the sign-in
                // button comes from applyTheme, and later typing restyles it.
                setEditDoneListener();
                imgSettings.setVisibility(View.GONE);
                applyTheme();

                edtUserName.addTextChangedListener(loginTextWatcher);
                edtPassword.addTextChangedListener(loginTextWatcher);

                // A forgot-password bundle on the intent carries a message that is shown once in a
                // dialog whose callback does nothing.
                if (getIntent() != null && getIntent().getBundleExtra(Constants.KEY_FORGOT_PASSWORD) != null) {
                    Bundle forgotPasswordArgs = getIntent().getBundleExtra(Constants.KEY_FORGOT_PASSWORD);
                    showDialog(forgotPasswordArgs.getString(Constants.KEY_FORGOT_PASSWORD), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object object) {

                        }
                    });
                }
                if (isServerDownFlag()) {
                    showDialog(CallbackAdapter.NETWORK_ERROR_CONNECTION_TIMOEUT);
                }

            } else {
                // Without a client nothing else is set up, so the activity shows the message and
                // closes at once.
                showDialog("Client not found");
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, then asks for the app settings; on success it stores them in the field and
     * in preferences before loadView reads them. On failure only the forgot-password text is
     * hidden, and the field stays null.
     */
    private void getAppConfigurations() {

        showLoader();
        memberManager.getAppSettingsConfigurations(0, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    settingsConfiguration = (SettingsConfiguration) response.getResponse();
                    basePreferenceHelper.putSettingsConfiguration((SettingsConfiguration) response.getResponse());
                    loadView();
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Applies the fetched settings: sign-up button, background and logo images, username hint, and
     * the forgot-password link. Errors are caught and printed, so a failure partway leaves the
     * rest of the views unchanged.
     */
    private void loadView() {
        try {
            if (settingsConfiguration != null && settingsConfiguration.isMobileSignUp()) {
                enableSignup();
            }
            Utilities.displayImage(this, getLoginBackgroundLogoUrl(), imgBackground);
            Utilities.displayImage(this, getLoginLogo(), imgClubLogo);
            // The login type sets only the hint here; loginMember makes the same test to choose
            // whether the value is sent as an email or as a member number.
            if (settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
                edtUserName.setHint("Email");
            } else {
                edtUserName.setHint("Member Number");
            }


            // The link shows only when it is not hidden and has a non-empty URL; the click
            // listener is attached in that case alone.
            if (settingsConfiguration != null && !settingsConfiguration.getHideForgotPassword()) {
                if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
                    txtForgotPassword.setVisibility(View.VISIBLE);
                    txtForgotPassword.setOnClickListener(this);
                } else {
                    txtForgotPassword.setVisibility(View.GONE);
                }
            } else {
                txtForgotPassword.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the configured login logo when the settings include one, otherwise a picture URL built
     * on the client's application root.
     */
    private String getLoginLogo() {
        return settingsConfiguration != null && settingsConfiguration.getLoginLogo() != null ? settingsConfiguration.getLoginLogo().getImageInfo() : client.getApplicationRootURL() + "/servlet/PictureServlet?referenceId=0&referenceType=33";
    }

    /**
     * Falls back to an empty string when the settings or the background image are absent, and that
     * value is passed to displayImage as it is.
     */
    private String getLoginBackgroundLogoUrl() {

        return settingsConfiguration != null && settingsConfiguration.getLoginBg() != null ? settingsConfiguration.getLoginBg().getImageInfo() : "";

    }

    /**
     * Loads the guest menu links and reveals one button per link, up to three.
     */
    private void loadGuestMenuItems() {
        SideMenuItemManager manager = new SideMenuItemManager(this);
        manager.loadGuestMenuItems(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    menuLinks = (ArrayList<SideMenuItem>) response.getResponse();
                    if (menuLinks != null) {
                        // The cases deliberately fall through: a list of 3 reveals link 3, then 2,
                        // then 1, and a list of 1 reveals only btnLink1. Lists of 0 or more than 3
                        // hit default, and no button is changed.
                        switch (menuLinks.size()) {
                            case 3:
                                btnLink3.setVisibility(View.VISIBLE);
                                btnLink3.setText(menuLinks.get(2).getAppMenuItemName());
                            case 2:
                                btnLink2.setVisibility(View.VISIBLE);
                                btnLink2.setText(menuLinks.get(1).getAppMenuItemName());
                            case 1:
                                btnLink1.setVisibility(View.VISIBLE);
                                btnLink1.setText(menuLinks.get(0).getAppMenuItemName());
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each link button reads its own index in menuLinks, so it relies on the list loaded
            // by loadGuestMenuItems holding that many entries.
            case R.id.btnLink1:
                handleWebView(menuLinks.get(0));
                break;
            case R.id.btnLink2:
                handleWebView(menuLinks.get(1));
                break;
            case R.id.btnLink3:
                handleWebView(menuLinks.get(2));
                break;
            case R.id.btnSignIn:
                if (isSignIn) {
                    validateAndLogin();
                } else {
                    // In sign-up mode, the first tap only switches back to sign-in mode and swaps
                    // the two buttons; a later tap logs in.
                    isSignIn = true;
                    View btnSignUp = viewLayout.findViewById(R.id.btnSignUp);
                    swapTransition(v, btnSignUp);
                }
                break;
            case R.id.btnSignUp:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.imgEye:
                // Toggling sets a null transformation to show plain text, or a
                // PasswordTransformationMethod to mask it, and swaps the icon to match.
                isPasswordHide = !isPasswordHide;
                applyEyeIcon(isPasswordHide ? R.drawable.ic_eye_show : R.drawable.ic_eye_hide);
                edtPassword.setTransformationMethod(isPasswordHide ? new PasswordTransformationMethod() : null);
                // Puts the cursor back at the end of the text after the transformation changes.
                edtPassword.setSelection(edtPassword.length());
                break;

            case R.id.imgSettings:
                // Opens the main screen as a guest only when the network is up, passing
                // KEY_FROM_LOGIN so MainActivity can tell where it was started from.
                if (Utilities.isNetworkAvailable(BaseApplication.getAppContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_FROM_LOGIN, "1");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    showDialog(CallbackAdapter.NETWORK_ERROR_NO_INTERNET_CONNECTION);
                }
                break;
            case R.id.txtForgotPassword:
                forgotLinkDialog();
                break;
        }
    }

    private boolean validated() {
        return true;
    }

    /**
     * Wraps the configured forgot-password URL in a one-off SideMenuItem, so it opens through
     * handleWebView like any guest link. Nothing happens when the URL is null or empty.
     */
    private void forgotLinkDialog() {


        if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
            SideMenuItem sideMenuItem = new SideMenuItem();
            WebPage webPage = new WebPage();
            sideMenuItem.setAppMenuItemName("Forget Password");
            webPage.setUrl(settingsConfiguration.getForgotPasswordUrl());
            sideMenuItem.setWebPage(webPage);
            handleWebView(sideMenuItem);

        }


    }


    /**
     * Swaps the two views' positions inside viewLayout, animated by a delayed transition begun on
     * linBackground before the changes. For children [A, X, B] with A as source and B as
     * destination, the indices are 0 and 2; removing A and adding it at 2 gives [X, B, A], then
     * removing B and adding it at 0 gives [B, X, A].
     */
    private void swapTransition(View sourceView, View destView) {
        int sourceIndex = viewLayout.indexOfChild(sourceView);
        int destinationIndex = viewLayout.indexOfChild(destView);
        //Starting transition
        TransitionManager.beginDelayedTransition(linBackground);
        //Swapping view indices
        viewLayout.removeView(sourceView);
        viewLayout.addView(sourceView, destinationIndex);
        viewLayout.removeView(destView);
        viewLayout.addView(destView, sourceIndex);
        // After the swap it sets the forgot-password link and the form fields for the current
        // isSignIn mode.
        if (settingsConfiguration.getForgotPasswordUrl() != null && !settingsConfiguration.getForgotPasswordUrl().isEmpty()) {
            txtForgotPassword.setVisibility(View.VISIBLE);
        } else {
            txtForgotPassword.setVisibility(View.GONE);

        }
        edtUserName.setVisibility(isSignIn ? View.VISIBLE : View.GONE);
        edtFirstName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtLastName.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        edtEmailAddress.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        // The phone field is changed only when the settings require a phone for sign-up, so
        // otherwise it keeps its existing visibility.
        if (settingsConfiguration.isPhoneRequiredForSignUp()) {
            edtPhoneNo.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        }
        // The active button gets the palette accent fill and the primary font color, while the
        // other gets a transparent fill ("#00000000") with the background font color.
        if (isSignIn) {
            BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        } else {

            BaseApplication.themeManager.setShapeBackgroundColor(btnSignIn.getBackground(), "#00000000");
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignIn.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            BaseApplication.themeManager.setShapeBackgroundColor(btnSignUp.getBackground(), BaseApplication.theme.getPalette().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btnSignUp.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        }
    }


    /**
     * Logs in only when both fields hold text after trimming, and sends the trimmed values.
     */
    private void validateAndLogin() {
        if (validateFields()) {

            loginMember(edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
    }

    /**
     * Requests a password reset for the given number; on success both fields are cleared and the
     * server's message is shown, otherwise the response message is shown.
     */
    private void forgotPassword(String userNumber) {
        showLoader();
        memberManager.forgotPassword(userNumber, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    edtUserName.setText("");
                    edtPassword.setText("");
                    String message = (String) response.getResponse();
                    showDialog(message);
                } else {
                    showDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * True when the username field holds any text after trimming; the password field is not read.
     */
    private boolean validatePasswordField() {
        if (edtUserName.getText().toString().trim().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a Member from the typed value, the password and the client's company and site ids,
     * then validates it with the server. The loader is hidden in the callback before any result is
     * handled.
     */
    private void loginMember(final String memberNumber, final String password) {
        showLoader();

        int companyId = client.getCompanyId();
        int siteId = client.getSiteId();
        Member member = new Member();
        // loginVia decides whether the typed value is sent as an email or as a member number.
        // With no configuration, the typed value is sent as a member number.
        if (settingsConfiguration != null && settingsConfiguration.getLoginVia() == Constants.TYPE_EMAIL) {
            member.setPrimaryEmail(memberNumber);
        } else {
            member.setMemberNumber(memberNumber);
        }
        member.setPassword(password);
        member.setCompanyId(companyId);
        member.setSiteId(siteId);
        memberManager.validateMember(member, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {
                    Member member = (Member) response.getResponse();
                    if (member != null) {
                        // The server's member id becomes the member's UK key, and the typed
                        // password, not a server value, is stored on the member.
                        member.setMemberUK(member.getMemberId());
                        member.setPassword(password);
                        member.setClientId(Configuration.getInstance().getClient().getClientId());
                        MemberCD memberCD = member.getMemberCd();
                        // The stored member record is deleted before it is saved, so each login
                        // replaces any earlier copy of the same record.
                        memberManager.deleteMemberCD(memberCD);
                        memberManager.saveMemberCD(memberCD);
                        Configuration.getInstance().setMember(member);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Login is finished after MainActivity starts, so pressing back from the
                        // main screen does not return here.
                        finish();
                    } else {
                        if (response != null) {
                            showDialog(response.getResponseMessage());
                        } else {
                            showDialog("Please try again");
                        }
                    }
                } else {
                    showDialog(response.getResponseMessage());
                }
            }
        });
    }

    /**
     * False when either trimmed field is empty; for example, a username of "  " with any password
     * fails.
     */
    private boolean validateFields() {
        return !(edtUserName.getText().toString().trim().equalsIgnoreCase("") || edtPassword.getText().toString().trim().equalsIgnoreCase(""));


    }

    /**
     * First name, last name and email are always required; the phone is required only when the
     * settings ask for it.
     */
    private boolean validateSignupFields() {
        return !(edtFirstName.getText().toString().trim().equalsIgnoreCase("") || edtLastName.getText().toString().trim().equalsIgnoreCase("") || edtEmailAddress.getText().toString().trim().equalsIgnoreCase("") || (settingsConfiguration.isPhoneRequiredForSignUp() && edtPhoneNo.getText().toString().trim().equalsIgnoreCase("")));
    }

    private void initProgressBar() {
        loadingDialog = new LoadingDialog();
    }

    /**
     * Shows an informational dialog whose only button reads "Ok". Its callbacks do nothing, so
     * closing it changes no state.
     */
    public void showDialog(String message) {
        final GenericConfirmationDialog warningDialog = new GenericConfirmationDialog();

        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("info", message);
        bundle.putString("cancel_info", "");
        bundle.putString("okay_info", "Ok");

        warningDialog.setArguments(bundle);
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
        // The dialog is shown with its class's simple name as the fragment tag.
        warningDialog.show(getSupportFragmentManager(), warningDialog.getClass().getSimpleName());
    }

    /**
     * Pressing Enter or the IME Done action on the username moves focus to the password, and on
     * the password starts the login.
     */
    private void setEditDoneListener() {
        edtUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    edtPassword.requestFocus();
                }
                // Returning false marks the action as not consumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    validateAndLogin();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Utilities.hideKeyboard(this);
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver lets other screens close login by broadcasting this action inside the app.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(finishBroadCastReceiver, new IntentFilter("com.greyocc.finishactivity"));

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishBroadCastReceiver);
        super.onDestroy();
    }

    /**
     * Styles every view from the login theme. When the server is flagged down, it first swaps in a
     * new default Theme, because no settings were fetched.
     */
    private void applyTheme() {

        if (isServerDownFlag()) {
            BaseApplication.theme = new Theme();
        }
        BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
        BaseApplication.themeManager.applyCustomFontColor(edtUserName, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor());
        edtUserName.setHintTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));
        edtPassword.setHintTextColor(Color.parseColor(BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));
        // One underline drawable is tinted with the divider color and set as the background of
        // both credential fields.
        Drawable drawable = Utilities.getDrawableForViews(this, R.drawable.ic_under_line_field);
        edtUserName.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));
        edtPassword.setBackground(BaseApplication.themeManager.getColoredDrawable(drawable, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode()));
        BaseApplication.themeManager.applyCustomFontColor(edtFirstName, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtLastName, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtEmailAddress, "#ffffff");
        BaseApplication.themeManager.applyCustomFontColor(edtPhoneNo, "#ffffff");

        BaseApplication.themeManager.applyCustomFontColor(edtPassword, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor());
        BaseApplication.themeManager.applyCustomFontColor(btnSignUp, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
        BaseApplication.themeManager.applyCustomFontColor(btnLink1, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
        BaseApplication.themeManager.applyCustomFontColor(btnLink2, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
        BaseApplication.themeManager.applyCustomFontColor(btnLink3, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
        BaseApplication.themeManager.applyCustomFontColor(txtOR, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode());
        BaseApplication.themeManager.applyCustomFontColor(txtForgotPassword, BaseApplication.theme.getMemberLoginTheme().getPrimaryFontColor().getColorCode());
        BaseApplication.themeManager.applyButtonStyle(btnSignUp);
        BaseApplication.themeManager.applyButtonStyle(btnLink1);
        BaseApplication.themeManager.applyButtonStyle(btnLink2);
        BaseApplication.themeManager.applyButtonStyle(btnLink3);
        BaseApplication.themeManager.applyB2Style(txtOR);
        applyEyeIcon(R.drawable.ic_eye_show);
        BaseApplication.themeManager.setBackgroundColor(linBackground, BaseApplication.theme.getMemberLoginTheme().getSplashBackgroundColor().getColorCode());
        BaseApplication.themeManager.applyButtonStyle(btnSignIn);
        BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getDividerColor());
        // The sign-in button starts in the incomplete style (1), matching the empty fields before
        // the watcher first runs.
        applySignInShape(btnSignIn, 1);
        applyShape(btnSignUp);
        applyShape(btnLink1);
        applyShape(btnLink2);
        applyShape(btnLink3);
        BaseApplication.themeManager.setBackgroundColor(viewLayout, BaseApplication.theme.getMemberLoginTheme().getBackgroundColor().getColorCode());
    }

    /**
     * Re-tints the eye icon with the divider color after each image change, since a newly set
     * resource comes untinted.
     */
    private void applyEyeIcon(int resource) {
        imgEye.setImageResource(resource);
        BaseApplication.themeManager.applyIconsColorFilter(imgEye, BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
    }

    /**
     * Gives a link or sign-up button the rounded shape, filled with the accent color and using the
     * accent font color.
     */
    private void applyShape(Button btn) {
        btn.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
        BaseApplication.themeManager.setShapeBackgroundColor(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
        BaseApplication.themeManager.setShapeBackgroundColorEditText(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentFontColor().getColorCode());
    }

    /**
     * Both branches use the accent fill; a value of 1 pairs it with the divider color, and any
     * other value pairs it with the accent font color.
     */
    private void applySignInShape(Button btn, int isSignUp) {
        if (isSignUp == 1) {
            btn.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getDividerColor().getColorCode());
        } else {
            btn.setBackground(Utilities.getDrawableForViews(this, R.drawable.shape_circled_cornered_white_very_small_transparent_radius));
            BaseApplication.themeManager.setShapeBackgroundColor(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentColor().getColorCode());
            BaseApplication.themeManager.setShapeBackgroundColorEditText(btn.getBackground(), BaseApplication.theme.getMemberLoginTheme().getAccentFontColor().getColorCode());
        }

    }

    /**
     * Restyles the sign-in button on every edit to either field, reading both fields each time.
     */
    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count) {
            String usernameInput = edtUserName.getText().toString().trim();
            String passwordInput = edtPassword.getText().toString().trim();
            // Any empty field gives the incomplete look (divider color, shape 1); only both fields
            // non-empty gives the accent look (shape 2). For example, username "a" with an empty
            // password stays in shape 1.
            if (usernameInput.isEmpty() && passwordInput.isEmpty()) {
                BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getDividerColor());
                applySignInShape(btnSignIn, 1);
            } else {
                if (usernameInput.isEmpty() || passwordInput.isEmpty()) {
                    BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getDividerColor());
                    applySignInShape(btnSignIn, 1);
                } else {
                    BaseApplication.themeManager.applyCustomFontColor(btnSignIn, BaseApplication.theme.getMemberLoginTheme().getAccentFontColor());
                    applySignInShape(btnSignIn, 2);
                }
            }
        }

        @Override
        public void afterTextChanged( Editable s) {

        }
    };

    /**
     * Reveals the "or" divider and the sign-up button, which loadView calls only when mobile
     * sign-up is enabled.
     */
    private void enableSignup() {
        txtOR.setVisibility(View.VISIBLE);
        btnSignUp.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the item to WebViewActivity as JSON under KEY_WEB_VIEW, serialized with Gson through
     * the New Relic instrumentation wrapper. A null item or one without a web page shows a
     * "Content not found" snackbar instead.
     */
    public void handleWebView(SideMenuItem sideMenuItem) {
        if (sideMenuItem != null && sideMenuItem.getWebPage() != null) {
            Intent intent = new Intent(this, WebViewActivity.class);
            Gson gson = new Gson();
            intent.putExtra(Constants.KEY_WEB_VIEW, GsonInstrumentation.toJson(gson, sideMenuItem));
            startActivity(intent);
        } else {
            Snackbar snackbar = Snackbar.make(viewLayout, "Content not found", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Reports whether the screen was opened in server-down mode, which onCreate and applyTheme
     * both check.
     */
    public boolean isServerDownFlag() {
        return serverDownFlag;
    }

    public void setServerDownFlag(boolean serverDownFlag) {
        this.serverDownFlag = serverDownFlag;
    }


}
