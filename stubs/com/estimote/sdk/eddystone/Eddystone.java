// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk.eddystone;

/**
 * An Eddystone beacon sighting: its instance id and signal strength.
 */
public class Eddystone {

    public String instance;
    public int rssi;

    public Eddystone() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Eddystone)) {
            return false;
        }
        Eddystone other = (Eddystone) o;
        return instance == null ? other.instance == null : instance.equals(other.instance);
    }

    @Override
    public int hashCode() {
        return instance == null ? 0 : instance.hashCode();
    }
}
