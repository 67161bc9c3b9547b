/*
 * Inflates the external web page layout and lets Butter Knife fill the web view, the navigation
 * arrows, their bar and the divider. It extends the plain support Fragment rather than
 * BaseFragment, so no top bar, theme or listeners are applied here.
 */
package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normevo.greyocc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Web page shown outside the main screen, with back and forward navigation under it.
 */
public class WebPageFragmentExternal extends Fragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.navigateBack)
    ImageView navigateBack;
    @BindView(R.id.navigateForward)
    ImageView navigateForward;
    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @BindView(R.id.viewDivider)
    View viewDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page_external, container, false);
        // The @BindView fields are set only by this call, after inflation.
        ButterKnife.bind(this, view);
        return view;
    }
}
