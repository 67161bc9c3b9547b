/*
 * Android broadcast receiver with a public no-argument constructor, which lets the system create
 * it; onReceive returns at once, so every delivered intent goes unhandled.
 */
package com.normevo.greyocc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for network change broadcasts; it currently takes no action
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
