// Stand-in for the SiliCompressor image compressor (com.iceteck.silicompressorr, not served), called members only.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/** Re-encodes an image as a JPEG (quality 80) in the given folder and returns the new file's path. */
public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compress(String imagePath, File destination, boolean deleteSourceImage) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return imagePath;
        }
        File out = new File(destination, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            return imagePath;
        }
        if (deleteSourceImage) {
            new File(imagePath).delete();
        }
        return out.getAbsolutePath();
    }
}
