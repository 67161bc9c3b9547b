/*
 * Shows a configured web page in a WebView, using a SideMenuItem that arrives as JSON in the
 * fragment arguments. onViewCreated decodes the item and calls loadData, which sets up the
 * WebView, installs clients that send PDF, mail, phone and intent links elsewhere, and calls
 * loadViews to POST the page parameters or load the URL with headers. A POST to the page URL is
 * replayed once through OkHttp with merged headers; if a page under the login path finishes
 * loading, loadViews runs again as a GET with a query string. The fields loadPost, data and
 * allowAgain carry that state between callbacks; PDF-like URLs are handed to PdfPageFragment, and
 * manageNavigation keeps the back and forward buttons in step with WebView history.
 */
package com.normevo.greyocc.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.greyocc.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dao.sidemenuitem.WebPage;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.member.SettingsConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

@Instrumented
public class WebPageFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.webView)
    WebView webView;
    View view;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @BindView(R.id.navigateBack)
    ImageView navigateBack;
    @BindView(R.id.navigateForward)
    ImageView navigateForward;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Last URL-encoded parameter string built by loadViews; onPageFinished only replays the load
     * when this is non-null.
     */
    private String data;
    private final String FALL_BACK_URL = "browser_fallback_url";
    private final String FALL_BACK_LOGIN = "web/pages/login";
    private final String INTENT = "intent://";
    private final String TYPE_PDF = "pdf";
    private final String TYPE_EMAIL = "mailto:";
    private final String TYPE_NUMBER = "tel:";
    private final String TYPE_DOCUMENT = "document";
    /**
     * True until the login-path replay in onPageFinished; while true loadViews sends the
     * parameters as a POST body, afterwards as a GET query string.
     */
    private boolean loadPost = true;
    private final String typeErrorJpg = "jpg";
    private final String typeErrorPng = "png";
    private final String HEADER_X_REQUEST_WITH = "x-requested-with";
    /**
     * Decoded from the fragment arguments in onViewCreated; almost every callback reads it through
     * getSideMenuItem.
     */
    private SideMenuItem sideMenuItem;
    /**
     * Set as a side effect of validateUrlRequest and not read anywhere else in this class.
     */
    private WebPage webPage;
    /**
     * Read once in onCreate; getPageHeaders(WebPage) returns no headers at all while this or its
     * header list is null.
     */
    SettingsConfiguration settingsConfiguration;

    public WebPageFragment() {
    }

    public static BaseFragment newInstance() {
        WebPageFragment fragment = new WebPageFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before onViewCreated, because the header merge in loadViews needs it on the
        // first load.
        settingsConfiguration = prefHelper.getSettingsConfiguration();
    }

    private void setSideMenu(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * One-shot switch for shouldInterceptRequest: only the first matching POST is sent through
     * OkHttp, later ones go to the WebView.
     */
    private boolean allowAgain = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Lets the page rotate with the sensor while the fragment is shown; onDestroyView sets
            // the activity back to user portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } catch (Exception e) {
            e.printStackTrace();
        }


        view = inflater.inflate(R.layout.fragment_web_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a SideMenuItem serialized as JSON under
        // HomeFragment.KEY_WEB_VIEW, as loadPdfPage also builds them.
        String jsonSideMenuItem = getArguments().getString(HomeFragment.KEY_WEB_VIEW);
        setSideMenu(gson.fromJson(jsonSideMenuItem, SideMenuItem.class));
        if(getSideMenuItem()!=null && getSideMenuItem().getWebPage()!=null ) {
           // The bar is shown only when links stay in this WebView, but in that case loadData
           // calls manageNavigation, which hides it again until there is history to move through.
           if(!getSideMenuItem().getWebPage().isOpenLinksInNewWindow()){
               relWpNavigation.setVisibility(View.VISIBLE);
           } else {
               relWpNavigation.setVisibility(View.GONE);
           }
        }
        loadData();

    }

    private void loadData() {
        if(getSideMenuItem()!=null && getSideMenuItem().getWebPage()!=null ) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Wipes the WebView cookie store before every load, so each opening of the page starts
        // without earlier session cookies.
        CookieManager.getInstance().removeAllCookies(null);
            if(getSideMenuItem().getWebPage().isOpenLinksInNewWindow()){
                webView.getSettings().setSupportMultipleWindows(true);
            }else{
                manageNavigation();
            }
            // With caching, cached copies are used even when stale; without it, the app cache is
            // off and, from API 19, every request goes to the network.
            if (getSideMenuItem().getWebPage().isEnableCaching()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                webView.getSettings().setAppCacheEnabled(false);
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Same-origin, ordinary links are reloaded with the page headers so the
                        // custom headers are also sent on in-page navigation, not just on the
                        // first load.
                        if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty()
                                && !getUrlResolveMethod(url) && !(url != null && url.startsWith(INTENT)) && isPageOrigin(Uri.parse(url))) {
                            view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                        } else {
                            if (getUrlResolveMethod(url)) {
                                // Checks run in order pdf, mailto:, tel:, so a link such as
                                // "mailto:pdf@h" opens the PDF view rather than the mail app; a
                                // URL matching only "document" loads in place.
                                if (url.contains(TYPE_PDF)) {
                                    loadPdfPage(getSideMenuItem().getWebPage(), url);
                                } else if (url.contains(TYPE_EMAIL)) {
                                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                                } else if (url.contains(TYPE_NUMBER)) {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                                } else {
                                    view.loadUrl(url);
                                }
                            } else {
                                if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse(url));
                                    startActivity(browserIntent);
                                } else {
                                    if (url != null && url.startsWith(INTENT)) {
                                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                        if (intent != null) {
                                            String fallbackUrl = intent.getStringExtra(FALL_BACK_URL);
                                            if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                                                view.loadUrl(fallbackUrl);
                                            }
                                        }
                                    } else {
                                        view.loadUrl(url);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // The first POST to the page URL is sent once through OkHttp with the page parameters and headers.
                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    try {
                        // validateUrlRequest matches only a POST to exactly the configured page
                        // URL; allowAgain is cleared before the network call so a failure is not
                        // retried.
                        if (allowAgain && validateUrlRequest(request)) {
                            allowAgain = false;
                            Log.e(WebPageFragment.class.getSimpleName(), request.getUrl().toString());
                            OkHttpClient httpClient = new OkHttpClient().newBuilder()
                                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                    .cookieJar(new JavaNetCookieJar(getMainActivity().coreCookieManager))
                                    .build();
                            RequestBody formBody = null;
                            // Parameters become an application/x-www-form-urlencoded body; any
                            // exception here or in the call drops to the catch and the WebView
                            // performs the request itself.
                            if (!getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                for (PageParameterKeyValue param : getSideMenuItem().getWebPage().getPageParameterKeyValue()) {
                                    formBuilder.add(param.getKey(), param.getValue());
                                }
                                formBody = formBuilder.build();
                            }
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(request.getUrl().toString());
                            requestBuilder.post(formBody);
                            // Headers are added in order: merged page headers, then the WebView's
                            // own request headers, then the package name as x-requested-with;
                            // addHeader appends, so a name can appear more than once.
                            Map<String, String> map = getPageHeaders(getSideMenuItem().getWebPage());
                            if (map != null && !map.isEmpty()) {
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                                }
                            }
                            if (request.getRequestHeaders() != null) {
                                for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                                }
                            }
                            requestBuilder.addHeader(HEADER_X_REQUEST_WITH, getMainActivity().getPackageName());
                            // Runs synchronously, which is possible because shouldInterceptRequest
                            // is called off the main thread.
                            Response response = httpClient.newCall(requestBuilder.build()).execute();
                            // The page gets the served type, charset, status and headers; HTTP/2 sends no reason phrase.
                            MediaType contentType = response.body().contentType();
                            Map<String, String> responseHeaders = new HashMap<>();
                            for (String name : response.headers().names()) {
                                responseHeaders.put(name, response.header(name));
                            }
                            return new WebResourceResponse(contentType != null ? contentType.type() + "/" + contentType.subtype() : null,
                                    contentType != null && contentType.charset() != null ? contentType.charset().name() : "utf-8",
                                    response.code(), response.message().isEmpty() ? "OK" : response.message(), responseHeaders, response.body().byteStream());
                        } else {
                            return super.shouldInterceptRequest(view, request);
                        }
                    } catch (Exception e) {
                        return super.shouldInterceptRequest(view, request);
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    // Only resources whose URL contains both "pdf" and "document" open the PDF
                    // view; other resources load normally.
                    if (url != null && url.contains(TYPE_PDF) && url.contains(TYPE_DOCUMENT)) {
                        Log.i("WebPage:", "onLoadResource" + url);
                        loadPdfPage(getSideMenuItem().getWebPage(), url);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // When the POST lands on a login page, the view is blanked and loadViews runs
                    // once more as a GET, since loadPost is cleared first; later login pages are
                    // not replayed.
                    if (url.contains(FALL_BACK_LOGIN) && data != null && loadPost) {
                        clearWebView();
                        loadPost = false;
                        loadViews();
                    }
                    // Runs after every page so the back and forward buttons match the new history.
                    manageNavigation();
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if(view!=null && request!=null && request.getUrl()!=null) {
                        String url = request.getUrl().toString().toLowerCase();
                        // Compared in lower case, so a failed ".JPG" document URL is skipped too;
                        // other failed "document" URLs are retried as PDFs.
                        if (url.contains(TYPE_DOCUMENT) && !(url.contains(typeErrorJpg) || url.contains(typeErrorPng))) {
                            loadPdfPage(getSideMenuItem().getWebPage(), request.getUrl().toString());
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });

            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;

                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // Always returns false, so the back key is not consumed here and
                                // the activity handles it.
                                if (webView.canGoBack()) {
                                }
                                break;
                        }
                    }

                    return false;
                }
            });

            Log.i("WebPage:", "OnViewCreated");

            loadViews();
        }else{
            // Reached when the arguments held no SideMenuItem or no WebPage; the chrome client and
            // download listener below are still installed.
            showInfoDialog("Data not found");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Switches to the UI thread before answering; camera, microphone and other
                // resources are granted in full only to the scheme, host and port of the
                // configured page URL.
                getActivity().runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        if (isPageOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
         public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                try {
                    // The target URL comes from the hit test of the tapped element; returning
                    // false means no new WebView is created for the window.
                    WebView.HitTestResult result = view.getHitTestResult();
                    String url = result.getExtra();
                    // For URLs containing this string, multiple-window support is switched off and
                    // the page reloaded so such links stay inside this view; any other URL goes to
                    // an external ACTION_VIEW activity.
                    if (url!=null && url.contains("flippingbook")) {
                        view.getSettings().setSupportMultipleWindows(false);
                        view.reload();
                    } else {
                        resolveLink(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is shown for any progress below 100 and hidden when it reaches 100; it
                // is null-checked because the callback can arrive after the views are gone.
                if (progressBar != null) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only PDF downloads are handled, by opening the PDF view; every other download is
                // ignored.
                if (mimetype != null && mimetype.contains(TYPE_PDF)) {
                    loadPdfPage(getSideMenuItem().getWebPage(), url);
                }
            }
        });

    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || getSideMenuItem() == null || getSideMenuItem().getWebPage() == null
                || getSideMenuItem().getWebPage().getUrl() == null) {
            return false;
        }
        Uri pageUri = Uri.parse(getSideMenuItem().getWebPage().getUrl());
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(pageUri.getHost())
                && origin.getPort() == pageUri.getPort();
    }

    private boolean validateUrlRequest(WebResourceRequest request) {
        if (request.getMethod().equalsIgnoreCase("POST") && request.getUrl() != null) {
            String requestUrl = request.getUrl().toString();
            webPage = getSideMenuItem().getWebPage();
            if (webPage.getUrl() != null && requestUrl.equalsIgnoreCase(webPage.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void loadViews() {
        // Pages without parameters are loaded with a plain GET plus the merged headers.
        if(getSideMenuItem().getWebPage().getPageParameterKeyValue()!=null && !getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
            if(getRunTimeParameters()!=null && !getRunTimeParameters().isEmpty()){
                // Run-time parameters are appended to the page's own list, so they also reach the
                // OkHttp form body and the list copied into the PDF view, and each call of this
                // method adds them again.
                for (Map.Entry<String, String> entry : getRunTimeParameters().entrySet()){
                    PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue(entry.getKey(),entry.getValue());
                    getSideMenuItem().getWebPage().getPageParameterKeyValue().add(pageParameterKeyValue);
                }
            }
            data = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());
            try {
                if (loadPost) {
                    webView.postUrl(getSideMenuItem().getWebPage().getUrl(), data.getBytes("UTF-8"));
                } else {
                    String url = getSideMenuItem().getWebPage().getUrl();
                    if (url != null && data != null) {
                        String postData = data;
                        webView.loadUrl(url + "?" + postData, getPageHeaders(getSideMenuItem().getWebPage()));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                if(e.getMessage()!=null) {
                    Log.e(WebPageFragment.class.getSimpleName(), e.getMessage());
                }
            }
        }else {
            webView.loadUrl(getSideMenuItem().getWebPage().getUrl(), getPageHeaders(getSideMenuItem().getWebPage()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(WebPageFragment.class.getSimpleName(),"On Pause");
        // Asks the loaded page to run its unloadWebPage function; the script result is ignored and
        // any failure is only printed.
        unloadPage(webView);
    }

    private void logOutUser() {
        try {
            if (webView != null && getSideMenuItem() != null && getSideMenuItem().getWebPage() != null && getSideMenuItem().getWebPage().getUrl() != null) {
                try {
                    URL url = new URL(getSideMenuItem().getWebPage().getUrl());
                    String baseUrl = url.getProtocol() + "://" + url.getHost() + "/c/portal/logout";
                    webView.loadUrl(baseUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four cases: both directions, back only, forward only, or neither, which hides the bar; a
     * disabled arrow gets the disabled font colour, an enabled one the secondary colour. In the
     * forward-only case the back arrow's visibility is left as it was.
     */
    private void manageNavigation() {
        if (canGoForward() && canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateForward.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else if (canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(false);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else if (canGoForward()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(false);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else {
            if (relWpNavigation != null) {
                relWpNavigation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when the URL needs special handling in shouldOverrideUrlLoading; null gives false.
     */
    private boolean getUrlResolveMethod(String url) {
        return url != null && (url.contains(TYPE_PDF) || url.contains(TYPE_EMAIL) || url.contains(TYPE_NUMBER) || url.contains(TYPE_DOCUMENT));
    }

    private void resolveLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts the activity from the context of the inflated fragment view; a missing
            // handler or null URL is caught and printed.
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts header pairs to a map, so a later duplicate key replaces an earlier one; an empty
     * or null list gives null rather than an empty map.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> list) {
       if(list!=null && !list.isEmpty()){
           HashMap<String, String> map = new HashMap<>();
           for(PageHeaderKeyValue item:list){
               map.put(item.getKey(),item.getValue());
           }
           if(!map.isEmpty()){
               return map;
           }
       }
        return null;
    }

    /**
     * Values are URL-encoded but keys are not, and the trailing "&" is cut: pairs a=1 and b="x y"
     * give "a=1&b=x+y&", then "a=1&b=x+y".
     */
    private String getPostData(ArrayList<PageParameterKeyValue> postData) {
        StringBuilder sb = new StringBuilder();
        for (PageParameterKeyValue l : postData) {
            try {
                sb.append(l.getKey() + "=" + URLEncoder.encode(l.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String temp = sb.toString();
        return temp.substring(0, temp.length() - 1);
    }


    @Override
    protected void setEventListeners() {
        navigateForward.setOnClickListener(this);
        navigateBack.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(relWpNavigation);
        themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        // The progress bar takes the palette divider colour, while the navigation arrows start in
        // the primary font colour until manageNavigation recolours them.
        themeManager.setProgressbarColor(getActivity(), progressBar, theme.getPalette().getDividerColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("WebPage:", "OnResume");
        if (!canGoBackWard()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Undoes the full-sensor orientation set in onCreateView.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unloadPage(WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("unloadWebPage()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            } else {
                webView.loadUrl("javascript:unloadWebPage()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        // The top bar title is the menu item name, or empty when the item or its name is missing.
        if (getSideMenuItem()!=null && getSideMenuItem().getAppMenuItemName() != null) {
            customTopBar.setTitle(getSideMenuItem().getAppMenuItemName());
        }else{
            customTopBar.setTitle("");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
            default:
                break;
        }
    }

    private void handleForwardNavigation() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void handleBackNavigation() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // Tagged with the dialog class's simple name in the activity's fragment manager.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    private boolean canGoForward() {
        return (webView != null) ? webView.canGoForward() : false;
    }

    private boolean canGoBackWard() {
        return (webView != null) ? webView.canGoBack() : false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(WebPageFragment.class.getSimpleName(), "On Stop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(WebPageFragment.class.getSimpleName(), "On Destroy");
        try {
            if (webView != null) {
                // Drops the reference so the null checks in canGoForward, canGoBackWard and the
                // navigation handlers then report no history.
                webView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh SideMenuItem holding only the menu name, the target URL and a new list of the
     * same parameter objects, then passes it as JSON to PdfPageFragment, which replaces this
     * fragment. Headers are not carried over.
     */
    private void loadPdfPage(WebPage webPage, String url) {
        try {
            SideMenuItem sideMenuItem = new SideMenuItem();
            WebPage webPagePdf = new WebPage();
            Bundle bundle = new Bundle();
            sideMenuItem.setAppMenuItemName(getSideMenuItem().getAppMenuItemName());
            webPagePdf.setUrl(url);
            if(webPage.getPageParameterKeyValue()!=null){
                ArrayList<PageParameterKeyValue> pageParameterKeyValues = new ArrayList<>();
                pageParameterKeyValues.addAll(webPage.getPageParameterKeyValue());
                webPagePdf.setPageParameterKeyValue(pageParameterKeyValues);
            }
            sideMenuItem.setWebPage(webPagePdf);
            bundle.putString(HomeFragment.KEY_WEB_VIEW,gson.toJson(sideMenuItem));
            BaseFragment webPageFragment = PdfPageFragment.newInstance();
            webPageFragment.setArguments(bundle);
            replaceFragment(webPageFragment);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void clearWebView(){
        try{
            webView.destroyDrawingCache();
            // Loading about:blank clears the shown login page before loadViews repeats the
            // request.
            webView.loadUrl("about:blank");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts with the configured ClubNow headers and lets page headers with non-empty key and
     * value override them by key; the result is null when the merged map is empty or the settings
     * lack that list.
     */
    private Map<String, String> getPageHeaders(WebPage webPage) {
        try {
            if(settingsConfiguration!=null && settingsConfiguration.getClubNowHeaders()!=null) {
                ArrayList<PageHeaderKeyValue> clubNowhHeaders = settingsConfiguration.getClubNowHeaders();
                HashMap<String, String> map = new HashMap<>();
                if(clubNowhHeaders!=null && !clubNowhHeaders.isEmpty()) {
                    for (PageHeaderKeyValue item : clubNowhHeaders) {
                        map.put(item.getKey(), item.getValue());
                    }
                }
                if(webPage.getPageHeaderKeyValue()!=null && !webPage.getPageHeaderKeyValue().isEmpty()) {
                    for(PageHeaderKeyValue header:webPage.getPageHeaderKeyValue()){
                        if(!header.getKey().isEmpty() && !header.getValue().isEmpty()){
                            map.put(header.getKey(),header.getValue());
                        }
                    }
                }
                if (!map.isEmpty()) {
                    return map;
                }
            }
        }catch (Exception e){
            if(e.getMessage()!=null){
                Log.e(WebPageFragment.class.getSimpleName(),e.getMessage());
            }
        }
        return null;
    }

}
