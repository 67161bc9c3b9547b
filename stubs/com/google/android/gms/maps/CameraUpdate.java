// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: where the camera is to look.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move: the bounds to show and the padding around them in pixels.
 */
public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
