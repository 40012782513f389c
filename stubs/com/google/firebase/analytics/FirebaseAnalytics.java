// Stand-in for Firebase Analytics: one instance per app, events are logged. The served SDK (17.4.0)
// brings the measurement SDK, whose internal AppMeasurementDynamiteService is stood in for here in
// the form the app's code uses; with both in the build, the real SDK fails to start.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }
}
