/*
 * Plays one video in a VideoView with the platform's MediaController. newInstance stores the path
 * in the arguments Bundle, and onCreateView inflates the layout and keeps the VideoView.
 * onViewCreated then reads the path back, attaches the controls and starts playback, or shows an
 * info dialog when the path is null or empty.
 */
package com.normevo.greyocc.fragments.buddy.preview;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.R;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;

/**
 * Plays a chat video (a local file path or a URL) with the platform's media controls.
 */
@Instrumented
public class VideoViewFragment extends BaseFragment {

    private static final String KEY_VIDEO_PATH = "key_video_path";

    VideoView videoView;

    /**
     * The path travels in the arguments Bundle, which the framework restores with the fragment, so
     * it survives recreation.
     */
    public static BaseFragment newInstance(String videoPath) {
        VideoViewFragment fragment = new VideoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_PATH, videoPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_view, container, false);
        videoView = view.findViewById(R.id.videoView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments() != null ? getArguments().getString(KEY_VIDEO_PATH) : null;
        if (path == null || path.isEmpty()) {
            showInfoDialog("The video could not be found.");
            return;
        }
        MediaController controller = new MediaController(getActivity());
        // Anchoring positions the controls against the video view itself.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // A path starting with "/" is wrapped as a file Uri, so "/sdcard/a.mp4" becomes a file:
        // Uri; anything else, such as a URL string, is parsed as it stands.
        videoView.setVideoURI(path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path));
        videoView.start();
    }
}
