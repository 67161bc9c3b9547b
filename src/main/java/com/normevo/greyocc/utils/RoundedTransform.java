/*
 * Draws the whole source through a clamped shader as a rounded rectangle of the given corner
 * radius, on a new ARGB bitmap of the same size. A border is stroked just inside the edge when its
 * width is positive, and the source is then recycled. The key carries the radius, the width and
 * the colour, so Picasso caches each combination separately and never serves one style for
 * another.
 */
package com.normevo.greyocc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners with the given radius and draws a border
 * of the given width and colour ("#RRGGBB") along the edge.
 */
public class RoundedTransform implements Transformation {

    private final int radius;
    private final int borderWidth;
    private final String borderColor;

    public RoundedTransform(int radius, int borderWidth, String borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        // The corners outside the rounded rectangle stay transparent in the new bitmap.
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // A null colour strokes with transparent paint, so the border takes no visible pixels.
            borderPaint.setColor(borderColor != null ? Color.parseColor(borderColor) : Color.TRANSPARENT);
            // A stroke is centred on its path, so insetting the rectangle by half the width keeps
            // the whole border inside the bitmap; width 6 gives an inset of 3, and on a 100 px
            // wide image the path runs from 3 to 97.
            float inset = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(inset, inset, width - inset, height - inset), radius, radius, borderPaint);
        }

        // output was created fresh above, so it always differs from the source and the source is
        // always recycled.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", border=" + borderWidth + ", color=" + borderColor + ")";
    }
}
