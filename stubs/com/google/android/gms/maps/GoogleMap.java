// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: the map itself, keeping its markers, camera and settings in memory.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Markers are rows of the map's view (title and snippet); showInfoWindow puts the adapter's window
 * (or the marker's title and snippet when the adapter gives none) on top, and a tap on it goes to
 * the info-window click listener.
 */
public class GoogleMap {

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final LinearLayout view;
    private final LinearLayout infoWindow;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private boolean myLocationEnabled;
    private LatLngBounds cameraBounds;

    GoogleMap(LinearLayout view) {
        this.view = view;
        infoWindow = new LinearLayout(view.getContext());
        view.addView(infoWindow);
    }

    public Marker addMarker(MarkerOptions options) {
        final TextView row = new TextView(view.getContext());
        row.setText(options.getTitle() + (options.getSnippet() == null || options.getSnippet().isEmpty() ? "" : " - " + options.getSnippet()));
        view.addView(row);
        return new Marker(new Marker.Host() {
            @Override
            public void showInfoWindow(Marker marker) {
                GoogleMap.this.showInfoWindow(marker);
            }

            @Override
            public void remove(Marker marker) {
                view.removeView(row);
            }
        }, options);
    }

    /**
     * Only records the bounds; nothing moves, and the padding is dropped.
     */
    public void moveCamera(CameraUpdate update) {
        cameraBounds = update.bounds;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * The listener is discarded, so it is never called in this stub.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    private void showInfoWindow(final Marker marker) {
        // Only getInfoWindow is asked, whereas Google Maps asks getInfoContents next when
        // getInfoWindow gives null; here the title-and-snippet window follows at once.
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle() + (marker.getSnippet() == null || marker.getSnippet().isEmpty() ? "" : "\n" + marker.getSnippet()));
            window = text;
        }
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        infoWindow.removeAllViews();
        infoWindow.addView(window);
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
    }
}
