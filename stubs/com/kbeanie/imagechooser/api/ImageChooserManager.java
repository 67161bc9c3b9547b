// Stand-in for the kbeanie image-chooser library (not served): only the members the app calls.
package com.kbeanie.imagechooser.api;

import android.content.ContentResolver;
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
 * Opens the gallery (type 291) or the camera (type 294) for the fragment's result; submit() takes
 * that result, copies the image into the app's cache folder, writes two scaled thumbnails and
 * hands them to the listener on a worker thread.
 */
public class ImageChooserManager {

    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private final Fragment fragment;
    private final int type;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    private String filePathOriginal;

    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        this.fragment = fragment;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Starts the picker; for the camera answers the file the picture will be written to. */
    public String choose() throws Exception {
        if (listener == null) {
            throw new IllegalArgumentException("ImageChooserListener cannot be null. Forgot to set ImageChooserListener???");
        }
        Intent intent;
        if (type == REQUEST_CAPTURE_PICTURE) {
            filePathOriginal = new File(folder(fragment.getActivity()), System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePathOriginal)));
        } else if (type == REQUEST_PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            throw new IllegalArgumentException("Cannot choose an image of type " + type);
        }
        fragment.startActivityForResult(intent, type);
        return filePathOriginal;
    }

    /** After a rebuild: the camera file that choose() answered. */
    public void reinitialize(String path) {
        filePathOriginal = path;
    }

    public void submit(int requestCode, final Intent data) {
        if (requestCode != type) {
            return;
        }
        final Context context = fragment.getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String original = filePathOriginal;
                    if (type == REQUEST_PICK_PICTURE) {
                        if (data == null || data.getData() == null) {
                            throw new IOException("No image was chosen");
                        }
                        original = copy(context.getContentResolver(), data.getData(), new File(folder(context), System.currentTimeMillis() + ".jpg"));
                    }
                    if (original == null || !new File(original).isFile()) {
                        throw new IOException("The picture was not saved");
                    }
                    String thumbnail = original;
                    String thumbnailSmall = original;
                    if (shouldCreateThumbnails) {
                        thumbnail = thumbnail(original, 2, "_thumbnail");
                        thumbnailSmall = thumbnail(original, 4, "_thumbnail_small");
                    }
                    listener.onImageChosen(new ChosenImage(original, thumbnail, thumbnailSmall));
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "imagechooser");
        folder.mkdirs();
        return folder;
    }

    private static String copy(ContentResolver resolver, Uri uri, File to) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return to.getAbsolutePath();
    }

    /** The original scaled down by the factor, saved beside it. */
    private static String thumbnail(String original, int factor, String suffix) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = factor;
        Bitmap bitmap = BitmapFactory.decodeFile(original, options);
        if (bitmap == null) {
            throw new IOException("The chosen file is not an image");
        }
        File file = new File(original.replaceFirst("(\\.[^./]*)?$", suffix + ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
