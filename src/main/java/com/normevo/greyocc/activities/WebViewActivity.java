/*
 * Shows one side-menu web page full screen in a WebView. onCreate parses the SideMenuItem from a
 * JSON intent extra, sets the title, applies theme colours, wires the close icon and then calls
 * loadData. loadData configures the WebView and loads the page: by POST with form-encoded
 * parameters when the page defines any, otherwise by a plain load. Later navigations are
 * intercepted so that document, mailto and tel links open outside apps, and links on the page's
 * own scheme and host carry the configured headers. Each finished page is scanned for the
 * password-reset success text, which opens LoginActivity, and page permission requests are granted
 * only for that same scheme and host.
 */
package com.normevo.greyocc.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.greyocc.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.fragments.WebPageFragmentExternal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class WebViewActivity extends DockActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.imgCross)
    ImageView imgCross;

    @BindView(R.id.txtTitle)
    AnyTextView txtTitle;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.relBackground)
    RelativeLayout relBackground;

    /**
     * Holds the intent extras only when KEY_WEB_VIEW is present; otherwise it stays null.
     */
    private Bundle bundle;

    /**
     * Filled once in onCreate from the intent. When the extra is missing it stays null and
     * loadData does nothing, leaving the WebView empty.
     */
    private SideMenuItem sideMenuItem;


    /**
     * Looked for in the finished page's body HTML, and also handed to LoginActivity as the message
     * under KEY_FORGOT_PASSWORD.
     */
    private final String SUCCESS_MESSAGE = "A password reset link has been sent to your email.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so these two calls
        // come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_page_external);

        // Binding has to follow setContentView so the @BindView fields resolve; txtTitle and every
        // later step depend on them.
        ButterKnife.bind(this);
        if (getIntent().hasExtra(Constants.KEY_WEB_VIEW)) {
            bundle = getIntent().getExtras();
            // The extra is a JSON string; Gson turns it into the SideMenuItem whose app menu item
            // name becomes the title.
            String sideMenuItem = bundle.getString(Constants.KEY_WEB_VIEW);
            Gson gson = new Gson();
            setSideMenu(gson.fromJson(sideMenuItem, SideMenuItem.class));
            txtTitle.setText(getSideMenuItem().getAppMenuItemName());
        }
        applyTheme();
        setEventListeners();
        loadData();
    }


    private void setEventListeners() {
        imgCross.setOnClickListener(this);
    }

    private void setSideMenu(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    private SideMenuItem getSideMenu() {
        return this.sideMenuItem;
    }

    private void applyTheme() {
        BaseApplication.themeManager.applyBackgroundColor(relBackground);
        BaseApplication.themeManager.applyPrimaryColor(txtTitle);
        BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
        BaseApplication.themeManager.applyTopBarStyle(txtTitle);
        // The close icon is tinted with the typography's font background colour code, not the
        // primary colour used for the title.
        BaseApplication.themeManager.applyIconsColorFilter(imgCross, BaseApplication.theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    /**
     * Does nothing without a SideMenuItem. Listeners and settings are applied before or around the
     * first load, and the chrome client is attached right after the load is started.
     */
    private void loadData() {
        if (getSideMenuItem() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            // Every navigation is loaded by the app itself and returns true. When the menu item
            // defines headers, they are re-sent only on links to the configured page's host.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && getUrlResolveMethod(url)) {
                        // Document, mailto and tel links go to an outside app through ACTION_VIEW.
                        resolveLink(url);
                    } else if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty()
                            && url != null && isWebPageOrigin(Uri.parse(url))) {
                        // A fresh header map is built from the page's header list on each matching
                        // navigation.
                        view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                    } else {
                        // Reached for links on other hosts, or whenever the page defines no
                        // headers; these load with no extra headers.
                        view.loadUrl(url);
                    }
                    // Returning true tells the WebView the app has handled the URL, so it does not
                    // load it a second time itself.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // evaluateJavascript delivers the result as a JSON-encoded string. The
                    // contains check still matches because the success text has no characters that
                    // JSON escapes.
                    webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (value != null) {
                                // On a match LoginActivity is started with a nested Bundle: the
                                // intent extra KEY_FORGOT_PASSWORD holds a Bundle whose own
                                // KEY_FORGOT_PASSWORD entry is the message. This activity is not
                                // finished here.
                                if (value.contains(SUCCESS_MESSAGE)) {
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Constants.KEY_FORGOT_PASSWORD, SUCCESS_MESSAGE);
                                    intent.putExtra(Constants.KEY_FORGOT_PASSWORD, bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }

            });

            // For a back key press the listener returns false in both branches. The event is
            // therefore not consumed and goes on to the activity's back handling instead of the
            // WebView history.
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;

                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                if (webView.canGoBack()) {
                                } else {

                                }
                                return false;
                        }
                    }
                    return false;
                }
            });
            //set parameters
            if (getSideMenuItem().getWebPage().getPageParameterKeyValue() != null && !getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                if (getSideMenuItem().getParameters() != null && !getSideMenuItem().getParameters().isEmpty()) {
                    for (Map.Entry<String, String> entry : getSideMenuItem().getParameters().entrySet()) {
                        PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue(entry.getKey(), entry.getValue());
                        getSideMenuItem().getWebPage().getPageParameterKeyValue().add(pageParameterKeyValue);
                    }
                }
                String data = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());
                try {
                    // postUrl sends the encoded pair string as the request body. An encoding
                    // failure is only printed, and nothing is loaded.
                    webView.postUrl(getSideMenuItem().getWebPage().getUrl(), data.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Without parameters the page loads by a plain request. The configured headers are
                // not applied to this first load, only to later intercepted links on the same
                // host.
                webView.loadUrl(getSideMenuItem().getWebPage().getUrl());
            }

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // The grant or deny is run on the UI thread. PermissionRequest exists only
                    // from Lollipop, hence the TargetApi mark.
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            if (isWebPageOrigin(request.getOrigin())) {
                                request.grant(request.getResources());
                            } else {
                                request.deny();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns false when the origin or any part of the page data is null, or when the page URL
     * parses without a scheme or host, for example a relative path. Only scheme and host are
     * compared, and path and port are ignored.
     */
    private boolean isWebPageOrigin(Uri origin) {
        if (origin == null || getSideMenuItem() == null || getSideMenuItem().getWebPage() == null
                || getSideMenuItem().getWebPage().getUrl() == null) {
            return false;
        }
        Uri pageUri = Uri.parse(getSideMenuItem().getWebPage().getUrl());
        return pageUri.getScheme() != null && pageUri.getHost() != null
                && pageUri.getScheme().equalsIgnoreCase(origin.getScheme())
                && pageUri.getHost().equalsIgnoreCase(origin.getHost());
    }

    /**
     * Plain substring tests anywhere in the URL, case-sensitive, so ".PDF" does not match while a
     * path such as "/a.doc/x" does; ".docx" is already covered by ".doc".
     */
    private boolean getUrlResolveMethod(String url) {
        return url != null && url.contains(".pdf") || url.contains(".ppt") || url.contains(".doc") ||
                url.contains(".docx") || url.contains("mailto:") || url.contains("tel:");
    }

    /**
     * If no app handles the intent, the exception is only printed. The WebView stays on its
     * current page because the caller still returns true.
     */
    private void resolveLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A later duplicate key overwrites an earlier one, and HashMap keeps no order among the
     * headers.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> pageHeaderKeyValues) {
        Map<String, String> headerValues = new HashMap<String, String>();
        for (PageHeaderKeyValue pageHeaderKeyValue : pageHeaderKeyValues) {
            headerValues.put(pageHeaderKeyValue.getKey(), pageHeaderKeyValue.getValue());
        }
        return headerValues;
    }

    /**
     * Builds "key=value&" for each pair, URL-encoding the values but not the keys, then cuts the
     * trailing '&'. For example, (a,"x y") and (b,"1") give "a=x+y&b=1". The caller passes only
     * non-empty lists; an empty one would make substring(0, -1) throw.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> paramsKeyValues) {
        StringBuilder postUrl = new StringBuilder();
        for (PageParameterKeyValue pageParameterKeyValue : paramsKeyValues) {
            try {
                // If encoding fails, that pair is left out and the loop continues.
                postUrl = postUrl.append(pageParameterKeyValue.getKey() + "=" + URLEncoder.encode(pageParameterKeyValue.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String postUrlEncoded = postUrl.toString();
        return postUrlEncoded.substring(0, postUrlEncoded.length() - 1);
    }


    public static WebPageFragmentExternal newInstance() {
        return new WebPageFragmentExternal();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * This activity reports 0 as its content frame id.
     */
    @Override
    public int getContentFrameId() {
        return 0;
    }

    /**
     * setEventListeners registers only imgCross, which closes the screen through onBackPressed.
     * The other two ids step through the WebView history when clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
            case R.id.imgCross:
                onBackPressed();
                break;
        }
    }


    /**
     * goForward and goBack run only after a canGoForward or canGoBack check, so a click with no
     * history does nothing.
     */
    private void handleForwardNavigation() {
        if (canGoForward()) {
            webView.goForward();
        }
    }

    private void handleBackNavigation() {
        if (canGoBackWard()) {
            webView.goBack();
        }
    }

    /**
     * Returning false leaves every touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Every WebView callback reads the item through this getter; it is null until onCreate parses
     * the extra.
     */
    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    private boolean canGoForward() {
        return webView.canGoForward();
    }

    private boolean canGoBackWard() {
        return webView.canGoBack();
    }

}
