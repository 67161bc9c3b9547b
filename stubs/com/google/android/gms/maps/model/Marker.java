// Stand-in for the Google Maps SDK (com.google.android.gms.maps), a renderer the build cannot have: a marker on the map.
package com.google.android.gms.maps.model;

/**
 * The map that made the marker shows its info window and takes it off.
 */
public final class Marker {

    /** The map side of a marker. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private Object tag;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
