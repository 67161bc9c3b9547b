// Stand-in for Firebase Crash Reporting (a reporting service, not served): only the members the app calls.
package com.google.firebase.crash;

import android.util.Log;

/** Writes the reported exception to the log instead of sending it. */
public class FirebaseCrash {

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "Reported", throwable);
    }
}
