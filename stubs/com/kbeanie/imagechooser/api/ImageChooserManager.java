// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which is not served: it starts the camera or the gallery for the screen, then reads the image file handed back, writes two thumbnails and tells the listener.
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image for a fragment. choose() starts the gallery (ACTION_GET_CONTENT, type 291) or
 * the camera (ACTION_IMAGE_CAPTURE, type 294, writing to the path it returns) with the chooser
 * type as request code; the fragment hands the result to submit(), which reads the image (the
 * intent's data, or the capture path), writes a thumbnail and a small thumbnail beside it in the
 * cache directory and calls onImageChosen, or onError when the image can't be read.
 */
public class ImageChooserManager {
    public static final int CHOOSE_IMAGE = 291;
    public static final int TAKE_PICTURE = 294;
    private static final int THUMBNAIL_SIZE = 256;
    private static final int THUMBNAIL_SMALL_SIZE = 96;

    private final Fragment fragment;
    private final int type;
    private ImageChooserListener listener;
    private String filePathOriginal;

    /**
     * shouldCreateThumbnails is ignored here, so submit always writes both thumbnails; in the
     * library, false skips making them.
     */
    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        this.fragment = fragment;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Starts the picker; for the camera, returns the path the picture is written to. */
    public String choose() {
        Intent intent;
        if (type == TAKE_PICTURE) {
            filePathOriginal = new File(directory(), "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePathOriginal)));
        } else if (type == CHOOSE_IMAGE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            throw new IllegalArgumentException("Cannot choose an image with type " + type);
        }
        fragment.startActivityForResult(intent, type);
        return filePathOriginal;
    }

    /** Points a rebuilt manager at the capture path choose() returned before. */
    public void reinitialize(String path) {
        filePathOriginal = path;
    }

    /** Reads the picked image and tells the listener. */
    public void submit(int requestCode, Intent data) {
        // The listener is called on the caller's thread before submit returns; the library does
        // this work on a background thread and reports from there.
        try {
            File original;
            if (type == TAKE_PICTURE || data == null || data.getData() == null) {
                original = new File(filePathOriginal);
            } else {
                original = copy(data.getData());
            }
            Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
            if (bitmap == null) {
                listener.onError("The image could not be read.");
                return;
            }
            ChosenImage image = new ChosenImage();
            image.setFilePathOriginal(original.getAbsolutePath());
            image.setFileThumbnail(thumbnail(bitmap, original, "_thumb", THUMBNAIL_SIZE));
            image.setFileThumbnailSmall(thumbnail(bitmap, original, "_thumb_small", THUMBNAIL_SMALL_SIZE));
            listener.onImageChosen(image);
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private File directory() {
        return fragment.getActivity().getCacheDir();
    }

    /** A gallery pick is read through the content resolver into the cache directory. */
    private File copy(Uri uri) throws IOException {
        Context context = fragment.getActivity();
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        File file = new File(directory(), "picked_" + System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("The image could not be opened.");
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /** The image scaled so its longer side is at most size pixels, as a JPEG beside the original. */
    private String thumbnail(Bitmap bitmap, File original, String suffix, int size) throws IOException {
        float scale = Math.min(1f, size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File file = new File(directory(), (dot < 0 ? name : name.substring(0, dot)) + suffix + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
