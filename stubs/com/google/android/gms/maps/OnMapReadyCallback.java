// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
