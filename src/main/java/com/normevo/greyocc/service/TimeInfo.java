/*
 * Holds two millisecond timestamps that are set once by the constructor and never change. Only the
 * expiry time is read back, through getExpiryTime.
 */
package com.normevo.greyocc.service;

/**
 * When a beacon was first seen and when its hold ends, both in system clock milliseconds.
 */
public class TimeInfo {

    private long time;
    private long expiryTime;

    public TimeInfo(long time, long expiryTime) {
        this.time = time;
        this.expiryTime = expiryTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }
}
