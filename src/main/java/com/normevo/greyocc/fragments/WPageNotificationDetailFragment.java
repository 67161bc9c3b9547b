/*
 * Shows the detail of the notification held by the main activity as HTML in a WebView. onCreate
 * creates a NotificationManagerNS, and onViewCreated takes the notification id and requests its
 * details. On a valid response it marks that notification read and passes the Notification to
 * loadData, which configures the WebView, sets the top-bar title and loads the HTML. Tapped links
 * open in an external app or stay in the WebView, depending on the notification's
 * isOpenLinksInNewWindow. The back/forward navigation bar is always hidden.
 */
package com.normevo.greyocc.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.notification.Notification;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dialogs.ConfirmationDialog;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

public class WPageNotificationDetailFragment extends BaseFragment  implements View.OnClickListener {

    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @BindView(R.id.relBackground)
    RelativeLayout relBackground;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.navigateForward)
    ImageView navigateForward;
    @BindView(R.id.navigateBack)
    ImageView navigateBack;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    View view;
    private SideMenuItem sideMenuItem;
    /**
     * Integer so that a missing notification id stays null and no request is made.
     */
    private Integer referenceId;
    NotificationManagerNS notificationManagerNS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS = new NotificationManagerNS(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Details are only requested when the activity holds a notification with a non-null id;
        // otherwise the WebView stays empty.
        if(getMainActivity().getNotification()!=null) {
            referenceId = getMainActivity().getNotification().getId();
            if (referenceId != null) {
                getNotificationDetail(getReferenceId());
            }
        }
        relWpNavigation.setVisibility(View.GONE);
    }


    /**
     * The id is final so the callback can reuse it to mark the same notification read.
     */
    private void getNotificationDetail(final int referenceId) {
        showLoader();

        notificationManagerNS.getNotificationDetails(referenceId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The loader is hidden on any response; an invalid one leaves the page empty and
                // the notification unread.
                hideLoader();
                if (response.isValid()) {
                    // This call shows the loader again until its own answer arrives, while
                    // loadData fills the page at once.
                    readSingleNotification(referenceId);
                    loadData((Notification) response.getResponse());
                }

            }
        });

    }

    /**
     * Reports the notification as read to the server, with a loader shown until the answer comes
     * back.
     */
    private void readSingleNotification(int referenceId) {
        showLoader();

        notificationManagerNS.readSingleNotification(referenceId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (response.isValid()) {

                }
            }
        });
    }


    /**
     * A null notification leaves the page untouched.
     */
    private void loadData( final Notification notification) {

        if(notification!=null) {
            // Any exception while configuring or loading is caught and printed, so the fragment
            // stays open with an empty or partial page.
            try {
                // JavaScript and DOM storage are enabled so HTML that uses scripts or local
                // storage runs.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setAppCacheEnabled(false);
                webView.getSettings().setBuiltInZoomControls(true);
                // The no-cache mode is only set on KitKat or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
                if(notification!=null) {
                    // Replaces the empty title set in setCustomTopBar with the notification's
                    // title.
                    getCustomTopBar().setTitle(notification.getTitle());
                    // The HTML is passed as data, not a URL; loadDataWithBaseURL takes it as plain
                    // text in the stated charset.
                    webView.loadDataWithBaseURL(null, notification.getDetail(), "text/html", "UTF-8", null);
                }
                // The client is set after loading starts but still governs every later navigation,
                // such as a tapped link.
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Returning true tells the WebView the URL was handled here; the false
                        // after a caught exception lets the WebView load it itself.
                        try {
                            if(notification.isOpenLinksInNewWindow()) {
                                // If no app can handle the URL, startActivity throws, the catch
                                // runs and false is returned.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            }else{
                                webView.loadUrl(url);
                            }
                            return true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return false;
                    }

                });
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }


    @Override
    protected void setEventListeners() {
    }


    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(WPageNotificationDetailFragment.class.getSimpleName());
    }

    /**
     * Returns a fragment without arguments; the notification comes from the main activity.
     */
    public static BaseFragment newInstance() {
        return new WPageNotificationDetailFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The title is blank until loadData sets the notification title.
        customTopBar.hideRightIcon();
        customTopBar.setTitle("");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtShowSideMenu:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        ConfirmationDialog termsDialog = new ConfirmationDialog();
        // The dialog is tagged with its class's simple name in the activity's fragment manager.
        termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
    }

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }
}
