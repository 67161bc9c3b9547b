/*
 * Holds one beacon as read-only fields with no setters: device id, name, type and key values.
 * keyValues is a list of string maps, null until filled, and the getter returns that list itself,
 * so edits through it change the beacon.
 */
package com.normevo.greyocc.dao.member.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A beacon installed at the club. deviceType 2 is an Eddystone beacon, whose keyValues hold
 * its identifiers as maps with a "value" entry.
 */
public class Beacon {

    private int deviceId;
    private String deviceName;
    private int deviceType;
    private ArrayList<HashMap<String, String>> keyValues;

    public Beacon() {
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public ArrayList<HashMap<String, String>> getKeyValues() {
        return keyValues;
    }
}
