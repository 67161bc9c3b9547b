/*
 * Shows a notification's details as a web page and, for linked PDFs, as a downloaded document in a
 * PDF viewer. newInstance serializes a GeneralDetails to JSON in the arguments, and onViewCreated
 * parses it back, stores it and calls loadData. loadData writes the description to a temporary
 * file and loads it into the WebView. Link taps go through the WebViewClient: PDF links are
 * downloaded by openUrl and handed to openPdfOffline, which hides the WebView and shows the
 * PDFView. Document, mail and phone links go to other apps through resolveLink, and all other
 * links stay in the WebView.
 */
package com.normevo.greyocc.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.notification.NotificationManagerNS;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.notifications.GeneralDetails;
import com.normevo.greyocc.utils.Utilities;

import java.io.File;

@Instrumented
public class OfflineContentWebPageFragment extends BaseFragment implements View.OnClickListener, OnPageErrorListener {

    /**
     * Root view kept from onCreateView. resolveLink uses its context to start other activities, so
     * links can only be resolved once the view exists.
     */
    View view;

    /**
     * Filled by ButterKnife.bind in onCreateView. Both views sit in the same layout, and
     * openPdfOffline swaps which one is visible.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Set from the arguments in onViewCreated. It stays null until then, and setCustomTopBar
     * checks for that before using the title.
     */
    private GeneralDetails details;
    NotificationManagerNS notificationManagerNS;
    /**
     * Name and extension passed to Utilities.createTempFile when the HTML description is written
     * out for the WebView.
     */
    private final String FILE_NAME="test";
    private final String FILE_EXTENSIONS=".html";

    public OfflineContentWebPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManagerNS = new NotificationManagerNS(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the KEY_ANNOUNCEMENTS_DESC argument, nothing loads and details stays null. This
        // happens when the fragment is built with the constructor instead of newInstance, or when
        // newInstance fell back.
        if (getArguments() != null && getArguments().containsKey(Constants.KEY_ANNOUNCEMENTS_DESC)) {
            webview.setVisibility(View.VISIBLE);
            String desc = getArguments().getString(Constants.KEY_ANNOUNCEMENTS_DESC);
            // gson is the instance inherited from BaseFragment. It parses the JSON that
            // newInstance wrote with its own Gson.
            setDetails(gson.fromJson(desc, GeneralDetails.class));
            loadData(getDetails());
        }
    }

    private void loadData(GeneralDetails details) {
        try {
            // Null details, such as from the JSON text null, skip all setup and leave the WebView
            // without its clients.
            if (details != null) {
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setLoadsImagesAutomatically(true);
                // App cache is turned off and, on newer versions, LOAD_NO_CACHE is set, so loads
                // do not come from cached copies.
                webview.getSettings().setAppCacheEnabled(false);
                webview.getSettings().setBuiltInZoomControls(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
                // The top bar may not be attached yet. In that case setCustomTopBar sets the same
                // title when the bar arrives.
                if (getCustomTopBar() != null) {
                    getCustomTopBar().setTitle(details.getTitle());
                }
                if (details.getDescription() != null) {
                    File ff=Utilities.createTempFile(getMainActivity(),FILE_NAME,details.getDescription(),FILE_EXTENSIONS);
                    if(ff != null) {
                        webview.loadUrl("file://" + ff.getAbsolutePath());
                    }else{
                        showInfoDialog("Content not found");
                    }
                }

                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            if (url != null && getUrlResolveMethod(url)) {
                                if (url.contains("pdf")) {
                                    openUrl(webview,url);
                                } else {
                                    resolveLink(url);
                                }
                            }else{
                                view.loadUrl(url);
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onPermissionRequest(final PermissionRequest request) {
                        // Asks the user on the UI thread about the page's request for device
                        // resources. Every outcome answers the request: OK grants, while Cancel
                        // and dismissal deny, so the request is never left unanswered once the
                        // dialog shows.
                        getActivity().runOnUiThread(new Runnable() {
                            // PermissionRequest's getOrigin, getResources, grant and deny exist
                            // from Lollipop, the level this Runnable is marked for.
                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void run() {
                                try {
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage(request.getOrigin() + " wants to use: "
                                                    + TextUtils.join(", ", request.getResources()))
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        // Grants exactly the resources listed in the dialog
                                                        // message, all of them or, on the other buttons,
                                                        // none.
                                                        request.grant(request.getResources());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            })
                                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        request.deny();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            })
                                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    try {
                                                        request.deny();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            })
                                            .show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    @Override
                    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                        try {
                            // Takes the link under the last touch from the hit test and passes it
                            // to openUrl, which downloads it and opens the result in the PDF
                            // viewer. Returning false tells the WebView that no new window was
                            // created.
                            WebView.HitTestResult result = view.getHitTestResult();
                            String data = result.getExtra();
                            if (data != null) {
                                openUrl(webview,data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean getUrlResolveMethod(String url) {
        // True when the URL contains any of the listed markers. A URL ending .docx already matches
        // .doc. The pdf test has no leading dot, so those three letters anywhere in the URL count.
        return (url != null && url.contains("pdf")
                || (url.contains(".ppt"))
                || (url.contains(".doc"))
                || (url.contains(".docx"))
                || (url.contains("mailto:"))
                || (url.contains("tel:")));
    }

    private void resolveLink(String uri) {
        try {
            // Hands the URI to whichever app handles ACTION_VIEW for it, such as mail, the dialer
            // or a document viewer. If no app accepts it, the exception is printed and nothing
            // else happens.
            Intent objIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            view.getContext().startActivity(objIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once the activity exists, passes this class's simple name to the base fragment's
        // bottom-menu handling.
        handleBottomMenu(OfflineContentWebPageFragment.class.getSimpleName());
    }

    /**
     * The way to create this fragment with content: details travel as JSON in the arguments and
     * come back in onViewCreated. If serializing throws, a fragment without arguments is returned,
     * and it shows nothing.
     */
    public static OfflineContentWebPageFragment newInstance(GeneralDetails details) {
        OfflineContentWebPageFragment hp = null;
        try {
            Bundle args = new Bundle();
            String data = new Gson().toJson(details);
            args.putString(Constants.KEY_ANNOUNCEMENTS_DESC, data);
            hp = new OfflineContentWebPageFragment();
            hp.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
            hp = new OfflineContentWebPageFragment();
        }
        return hp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Hides the bar's right-hand icons. When details with a description are already loaded, it
        // also sets their title; loadData covers the case where the bar comes first.
        if (customTopBar != null) {
            customTopBar.hideRightIcons();
            if (getDetails() != null && getDetails().getDescription() != null) {
                customTopBar.setTitle(getDetails().getTitle());
            }
        }
    }


    public GeneralDetails getDetails() {
        return details;
    }

    public void setDetails(GeneralDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {

    }

    private void openUrl(WebView webview, String url) {
        if (webview != null) {
            try {
                // Fetches the URL into a local file with FileLoader, and the listener runs when
                // loading ends. A null body or an error leaves the web page on screen with no
                // message shown.
                FileLoader.with(getActivity())
                        .load("" + url, true) //2nd parameter true forces load from network
                        .fromDirectory("clubNow", 2)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                File loadedFile = response.getBody();
                                if (loadedFile != null){
                                    openPdfOffline(loadedFile);
                                }
                            }
                            @Override
                            public void onError(FileLoadRequest request, Throwable t) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openPdfOffline(File loadedFile) {
        try {
            // Switches the screen from the web page to the PDF viewer, and nothing shown here
            // switches it back.
            webview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // Renders the file with annotations, a scroll handle and spacing(5) between pages,
            // with page errors routed to onPageError.
            pdfView.fromFile(loadedFile)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(getMainActivity()))
                    .spacing(5)
                    .onPageError(this)
                    .load();

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
    @Override
    public void onPageError(int page, Throwable t) {
        // Page render errors are only printed.
        t.printStackTrace();
    }
}
