// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: a marker's icon: a hue for a default marker, or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final float hue;
    final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
