// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Picks an image: type 291 from the gallery, 294 from the camera (into a file whose path
 * choose() returns). submit(requestCode, data) hands the result to the listener.
 */
public class ImageChooserManager {

    private final Fragment fragment;
    private final int type;
    private ImageChooserListener listener;
    private String cameraPath;

    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        this.fragment = fragment;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public String choose() {
        Intent intent;
        if (type == 294) {
            File file = new File(fragment.getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        fragment.startActivityForResult(intent, type);
        return cameraPath;
    }

    public void reinitialize(String path) {
        cameraPath = path;
    }

    public void submit(int requestCode, Intent data) {
        try {
            String path = requestCode == 294 && cameraPath != null ? cameraPath
                    : ChooserSupport.copyToFile(fragment.getActivity(), ChooserSupport.uriOf(data), "image.jpg");
            if (listener != null) {
                listener.onImageChosen(new ChosenImage(path));
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }
}
