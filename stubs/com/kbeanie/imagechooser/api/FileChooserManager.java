// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.support.v4.app.Fragment;

/** Picks a document (request code 500); submit(requestCode, data) hands it to the listener. */
public class FileChooserManager {

    private final Fragment fragment;
    private FileChooserListener listener;

    public FileChooserManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFileChooserListener(FileChooserListener listener) {
        this.listener = listener;
    }

    public void choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        fragment.startActivityForResult(intent, 500);
    }

    public void submit(int requestCode, Intent data) {
        try {
            String path = ChooserSupport.copyToFile(fragment.getActivity(), ChooserSupport.uriOf(data), "document");
            if (listener != null) {
                listener.onFileChosen(new ChosenFile(path));
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }
}
