// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns the Uri a picker hands back into a file of the app's own. */
class ChooserSupport {

    static String copyToFile(Context context, Uri uri, String fallbackName) throws Exception {
        if (uri == null) {
            throw new IllegalArgumentException("Nothing was picked");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = fallbackName;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (cursor.moveToFirst() && column >= 0 && cursor.getString(column) != null) {
                name = cursor.getString(column);
            }
            cursor.close();
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    static Uri uriOf(Intent data) {
        return data == null ? null : data.getData();
    }
}
