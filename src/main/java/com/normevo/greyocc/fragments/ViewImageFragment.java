/*
 * Shows one image at full size with its description and pinch/zoom gestures. onCreate reads a
 * JSON-encoded ImageInfo and an optional local-file flag from the arguments. onCreateView inflates
 * and binds the views, and onViewCreated passes the stored ImageInfo to loadViews. loadViews
 * fetches the picture through Picasso, from a file path or from a URL, fills in the description,
 * sets how the image fits and hides the reset button. The top bar takes the image title when both
 * the bar and the ImageInfo exist.
 */
package com.normevo.greyocc.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.customviews.AnyButtonView;
import com.normevo.greyocc.customviews.AnyTextView;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.model.ImageInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;

import java.io.File;

@Instrumented
public class ViewImageFragment extends BaseFragment implements View.OnClickListener {

    View view;
    @BindView(R.id.imageFull)
    CircleGestureImageView imageFull;
    @BindView(R.id.txtImageDescription)
    AnyTextView txtImageDescription;
    @BindView(R.id.linViewImageRoot)
    RelativeLayout linViewImageRoot;
    @BindView(R.id.btnReset)
    AnyButtonView btnReset;

    ImageInfo imageInfo;
    /**
     * When true, getImageUrl is treated as a local file path instead of a URL; it stays false
     * unless the arguments carry the "receiver_file_path" key.
     */
    private boolean incomingFile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the caller has to set arguments after
        // newInstance, which sets none.
        String data = getArguments().getString(Constants.KEY_IMAGE_INFO);
        // The flag is only overwritten when the key exists, so with no key the image loads as a
        // URL.
        if(getArguments().containsKey("receiver_file_path"))
            setIncomingFile(getArguments().getBoolean("receiver_file_path"));
        // Parsed with Gson; a missing string under KEY_IMAGE_INFO yields a null ImageInfo, which
        // setCustomTopBar checks for.
        setImageInfo(gson.fromJson(data, ImageInfo.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreate having already parsed imageInfo and on onCreateView having bound the
        // views this method fills.
        loadViews(getImageInfo());
    }

    private void loadViews(ImageInfo imageInfo) {
        // With no Picasso instance, no image or loader is shown, but the description and fit
        // settings below are still applied.
        if(picasso!=null) {
            // The loader is hidden in both onSuccess and onError, so a failed load also dismisses
            // it.
            showLoader();
            if(isIncomingFile()) {
                // MemoryPolicy.NO_CACHE skips the memory-cache lookup, so a file rewritten at the
                // same path is read again rather than shown from cache.
                picasso.load(new File(imageInfo.getImageUrl()))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(imageFull, new Callback() {
                            @Override
                            public void onSuccess() {
                                hideLoader();
                            }

                            @Override
                            public void onError() {
                                hideLoader();
                            }
                        });
            }else{
                // Same request as the file branch, but the path string is treated as a URL and a
                // different placeholder is shown while it loads.
                picasso.load(imageInfo.getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE )
                        .placeholder(R.drawable.image_placeholder)
                        .into(imageFull, new Callback() {
                            @Override
                            public void onSuccess() {
                                hideLoader();
                            }

                            @Override
                            public void onError() {
                                hideLoader();
                            }
                        });
            }

        }
        txtImageDescription.setText(imageInfo.getImageDescription());
        // Fit.INSIDE scales the whole image to lie within the view bounds, so no part is cropped
        // at the start.
        applyImageSettings();
        // The reset button starts hidden, so resetImage only runs if something makes it visible
        // again.
        btnReset.setVisibility(View.GONE);
    }

    private void applyImageSettings() {
        imageFull.getController().getSettings().setFitMethod(Settings.Fit.INSIDE);
    }

    @Override
    protected void setEventListeners() {
        btnReset.setOnClickListener(this);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyH2TextStyle(txtImageDescription);
        // The description text takes its color from the theme's font background color code.
        themeManager.applyCustomFontColor(txtImageDescription, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ViewImageFragment.class.getSimpleName());
    }

    /**
     * Returns a fragment without arguments; KEY_IMAGE_INFO must be added before onCreate runs.
     */
    public static BaseFragment newInstance() {
        return new ViewImageFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The top bar may arrive before imageInfo is parsed; the title is only set when both
        // exist.
        if(customTopBar!=null && getImageInfo()!=null) {
            customTopBar.hideRightIcon();
            customTopBar.setTitle(getImageInfo().getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReset:
                resetImage();
                break;
        }
    }

    private void resetImage() {
        GestureController settings = imageFull.getController();
        // resetState returns the gesture view to its initial zoom and position.
        settings.resetState();
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isIncomingFile() {
        return incomingFile;
    }

    public void setIncomingFile(boolean incomingFile) {
        this.incomingFile = incomingFile;
    }
}
