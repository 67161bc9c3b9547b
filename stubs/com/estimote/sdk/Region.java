// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk;

import java.util.UUID;

/**
 * A beacon region: an identifier and optional UUID, major and minor (null means any).
 */
public class Region {

    private final String identifier;
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }
}
