/*
 * Stand-in for Firebase Analytics (Google's servers and Play services can't be had here): it takes
 * the screen names the app reports and sends nothing.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Records nothing in this stub, unlike Firebase Analytics, which sets the activity's current
     * screen name for reporting.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
