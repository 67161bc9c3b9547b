/*
 * Shows a PDF either from a local file or from a remote address, and routes taps on links inside
 * the PDF to mail, another PDF screen or a web screen. onCreate reads the menu item JSON and the
 * document flag from the arguments. onViewCreated then either renders the file at the given path
 * in the PDF view, or sets up the WebView and calls openUrl. openUrl downloads the document into a
 * cache directory and renders it natively when the item carries query parameters; otherwise it
 * loads it through an online document viewer in the WebView. openPdfOffline swaps the two views
 * and installs the link handler that picks the next fragment.
 */
package com.normevo.greyocc.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@Instrumented
public class PdfPageFragment extends BaseFragment implements View.OnClickListener, OnPageErrorListener {
    View view;
    /**
     * Menu entry parsed from the arguments; its web page supplies the URL, query parameters and
     * title, and link taps copy it for the next fragment.
     */
    private SideMenuItem item;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * Used for the online viewer path, and hidden as soon as a PDF is rendered in pdfView.
     */
    @BindView(R.id.webview)
    WebView webview;
    private String url;
    /**
     * True when the arguments mark this as a local document; it selects the file branch in
     * onViewCreated.
     */
    private boolean document;
    /**
     * Local file path, read only together with the document flag.
     */
    private String path;
    /**
     * Set once the WebView finishes its first page load.
     */
    private boolean pdfLoaded = false;
    /**
     * Cache directory name passed to the file loader for downloaded PDFs.
     */
    private final String CACHE_DIRECTORY_NAME = "clubNow";
    /**
     * Matched as substrings of tapped link URIs: mailto is tested before pdf, while forms only
     * clears the copied headers and parameters.
     */
    private final String INTENT_CONTENT = "forms";
    private final String INTENT_MAIL = "mailto";
    private final String INTENT_DOCUMENT = "pdf";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item and the document flag are read independently, so a bundle may carry either,
        // both or neither; missing keys leave item null and document false.
        if (getArguments() != null) {
            if (getArguments().containsKey(Constants.KEY_WEB_VIEW)) {
                String json = getArguments().getString(Constants.KEY_WEB_VIEW);
                setItem(gson.fromJson(json, SideMenuItem.class));
            }
        }
        if (getArguments() != null) {
            if (getArguments().containsKey(Constants.KEY_IS_DOCUMENT)) {
                document = getArguments().getBoolean(Constants.KEY_IS_DOCUMENT);
                // Because the path is read only inside this check, a bundle without
                // KEY_IS_DOCUMENT leaves path null.
                path = getArguments().getString("receiver_file_path");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pdf_view, container, false);
        // Fills pdfView and webview from the inflated layout; they are null before this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Document mode skips all WebView setup and goes straight to the file renderer.
        if (document) {
            File file = new File(getPath());
            openPdfOffline(file);
        } else {
            try {

                webview.getSettings().setJavaScriptEnabled(true);

                webview.setWebViewClient(new WebViewClient() {


                    // Returning true stops the WebView from navigating to the requested link, so
                    // the viewer stays on its document.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            Log.e(PdfPageFragment.class.getSimpleName(), "Override Url");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    // The loader shown here is hidden again in onPageFinished.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        showLoader();
                        super.onPageStarted(view, url, favicon);
                        Log.e(PdfPageFragment.class.getSimpleName(), "onPageStarted");

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        hideLoader();
                        Log.e(PdfPageFragment.class.getSimpleName(), "onPageFinished");
                        if (!isPdfLoaded()) {
                            setPdfLoaded(true);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        Log.e(PdfPageFragment.class.getSimpleName(), "onReceivedError");
                    }

                    // Calling the default handler keeps the WebView's standard SSL error
                    // behaviour; the override only adds a log line.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        Log.e(PdfPageFragment.class.getSimpleName(), "onReceivedSslError");
                    }
                });
                // A null item or web page throws here and is caught below.
                openUrl(webview, getItem().getWebPage().getUrl());
            } catch (Exception e) {
                e.printStackTrace();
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
    }


    /**
     * Callers set the arguments after construction, as the link handler does with a JSON item
     * bundle.
     */
    public static BaseFragment newInstance() {
        return new PdfPageFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The title comes from the item's menu name when an item was supplied, and the right-side
     * icons are hidden.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            if (getItem() != null) {
                customTopBar.setTitle(getItem().getAppMenuItemName());
            }
            customTopBar.hideRightIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Chooses between two loading paths based on whether the item's web page carries a parameter
     * list. Example: url "u" with parameters a="b c" and token="x y" becomes "u?a=b+c&token=x y",
     * which is downloaded and shown in the PDF view; without parameters, "u" goes to openPdf
     * unchanged.
     */
    private void openUrl(WebView webView, String url) {
        if (webView != null) {
            try {

                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(url);
                if (getItem().getWebPage()!=null && getItem().getWebPage().getPageParameterKeyValue()!=null) {
                    String postData = getPostData(getItem().getWebPage().getPageParameterKeyValue());
                    // append post data
                    urlBuilder.append("?");
                    // If getPostData returned null, the URL ends with a bare "?".
                    if (postData != null) {
                        urlBuilder.append(postData);
                    }
                    showLoader();


                    // Both callbacks hide the loader shown just above.
                    FileLoader.with(getActivity())
                            .load(urlBuilder.toString(), false)
                            .fromDirectory(CACHE_DIRECTORY_NAME, 2)
                            .asFile(new FileRequestListener<File>() {
                                @Override
                                public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                                    hideLoader();
                                    final File loadedFile = fileResponse.getBody();
                                    // A null body leaves the screen without a rendered PDF and
                                    // without an error dialog.
                                    if (loadedFile != null) {
                                        openPdfOffline(loadedFile);
                                    }
                                }

                                @Override
                                public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {
                                    hideLoader();
                                    // Dismissing the error dialog leaves this screen through
                                    // onBackPressed.
                                    showInfoDialog("something went wrong", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            onBackPressed();
                                        }
                                    });
                                }
                            });
                } else {
                    openPdf(webView, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or missing file is ignored without any message. On success the WebView is hidden and
     * the PDF view shown, so only the native renderer stays visible.
     */
    private void openPdfOffline(File pdfFile) {
        try {
            if (pdfFile != null && pdfFile.exists()) {
                webview.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                // Page render errors go to this fragment's onPageError, which only prints the
                // stack trace.
                pdfView.fromFile(pdfFile)
                        .enableAnnotationRendering(true)
                        .scrollHandle(new DefaultScrollHandle(getMainActivity()))
                        .spacing(5)
                        .onPageError(this)
                        .linkHandler(new LinkHandler() {
                            @Override
                            public void handleLinkEvent(LinkTapEvent linkTapEvent) {
                                try {
                                    // Links without a URI, or taps while the fragment has no item
                                    // or web page, do nothing.
                                    if (getItem() != null && getItem().getWebPage() != null && linkTapEvent.getLink() != null && linkTapEvent.getLink().getUri() != null) {
                                        // Serializing and parsing back yields a separate object,
                                        // so editing its URL and parameters below leaves this
                                        // fragment's own item unchanged.
                                        SideMenuItem linkItem = gson.fromJson(gson.toJson(getItem()), SideMenuItem.class);
                                        // The tapped URI overwrites the copied item's URL before it
                                        // is serialized, so the next fragment opens the link target.
                                        linkItem.getWebPage().setUrl(linkTapEvent.getLink().getUri());
                                        // Matching is by substring anywhere in the URI. A link
                                        // containing "forms" loses its copied parameters, so a
                                        // following PDF screen loads it through the online viewer
                                        // instead of downloading it.
                                        if (linkTapEvent.getLink().getUri().contains(INTENT_CONTENT)) {
                                            linkItem.getWebPage().setPageHeaderKeyValue(null);
                                            linkItem.getWebPage().setPageParameterKeyValue(null);
                                        }
                                        // The mail check runs first, so a mailto URI that also
                                        // contains "pdf" still opens the email chooser.
                                        if (linkTapEvent.getLink().getUri().contains(INTENT_MAIL)) {
                                            sendEmail(linkTapEvent.getLink().getUri());
                                        } else if (linkTapEvent.getLink().getUri().contains(INTENT_DOCUMENT)) {

                                            // Hands the edited copy as JSON to a new
                                            // PdfPageFragment.
                                            Bundle bundle = new Bundle();
                                            bundle.putString(HomeFragment.KEY_WEB_VIEW, gson.toJson(linkItem));
                                            BaseFragment baseFragment = PdfPageFragment.newInstance();
                                            baseFragment.setArguments(bundle);
                                            replaceFragment(baseFragment);
                                        } else {
                                            // Any other link opens in a WebPageFragment with the
                                            // same edited copy.
                                            Bundle bundle = new Bundle();
                                            bundle.putString(HomeFragment.KEY_WEB_VIEW, gson.toJson(linkItem));
                                            BaseFragment baseFragment = WebPageFragment.newInstance();
                                            baseFragment.setArguments(bundle);
                                            replaceFragment(baseFragment);

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the document address in an online viewer URL with the embedded flag set, so the
     * WebView shows the PDF as a web page.
     */
    private void openPdf(WebView webView, String url) {
        if (webView != null) {
            try {
                StringBuilder urlBuilder = new StringBuilder();
                // The url is URL-encoded, so any query string it carries stays part of the
                // document URL.
                urlBuilder.append("https://docs.google.com/gview?embedded=true&url=").append(URLEncoder.encode(url, "UTF-8"));
                webView.loadUrl(urlBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SideMenuItem getItem() {
        return item;
    }

    public void setItem(SideMenuItem item) {
        this.item = item;
    }

    /**
     * Joins the parameters as key=value pairs separated by "&". The value of a key equal to
     * "token", ignoring case, is appended as is; every other value is URL-encoded in UTF-8, so "b
     * c" becomes "b+c".
     */
    private String getPostData(ArrayList<PageParameterKeyValue> arrKeyValue) {
        StringBuilder post = new StringBuilder();
        try {


            for (PageParameterKeyValue keyValue : arrKeyValue) {
                try {
                    // A null key, or a null non-token value, throws outside the inner catch, so
                    // the whole call returns null.
                    if (keyValue.getKey().equalsIgnoreCase("token"))
                        post.append(keyValue.getKey()).append("=").append(keyValue.getValue());
                    else
                        post.append(keyValue.getKey()).append("=").append(URLEncoder.encode(keyValue.getValue(), "UTF-8"));
                    post.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String postData = post.toString();
            // Drops the trailing "&" left by the loop. An empty list gives an empty string here,
            // so substring(0, -1) throws and the method returns null.
            return postData.substring(0, postData.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isPdfLoaded() {
        return pdfLoaded;
    }

    public void setPdfLoaded(boolean pdfLoaded) {
        this.pdfLoaded = pdfLoaded;
    }

    /**
     * Called by the PDF view for each page that fails to render; the error is only printed.
     */
    @Override
    public void onPageError(int page, Throwable t) {
        t.printStackTrace();
    }

    public boolean isDocument() {
        return document;
    }

    public void setDocument(boolean document) {
        this.document = document;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Expects a full mailto URI. An ActivityNotFoundException from starting the chooser becomes an
     * info dialog.
     */
    private void sendEmail(String email) {
        try {
            Uri mailUri = Uri.parse(email);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(mailUri);
            startActivity(Intent.createChooser(sendIntent, "Send email using..."));
        } catch (ActivityNotFoundException e) {
            showInfoDialog("Email clients not found");
        }
    }

}
