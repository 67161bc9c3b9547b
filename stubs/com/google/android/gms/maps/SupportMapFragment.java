// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: the map's fragment. Its view lists the markers' titles and holds the open info window.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Gives its GoogleMap to getMapAsync's callback once its view exists (at once when it already
 * does). No tiles are drawn: the view is a column with the open info window on top and one row
 * per marker.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(view);
        if (pending != null) {
            OnMapReadyCallback callback = pending;
            pending = null;
            callback.onMapReady(map);
        }
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            // Only the latest waiting callback is kept, so an earlier one not yet served is
            // dropped, whereas the Maps SDK calls every callback passed to it.
            pending = callback;
        }
    }
}
