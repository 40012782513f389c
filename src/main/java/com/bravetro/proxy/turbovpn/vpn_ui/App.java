/*
 * Sets up process-wide services when the application starts. It records itself as the static
 * instance, initializes Firebase, and creates the shared AdPrefs unless one already exists. It
 * then prepares the analytics handle and the shared launch bundle that activities pass to
 * logEvent, and sets OneSignal's log levels before initializing it.
 */
package com.bravetro.proxy.turbovpn.vpn_ui;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import ads.AdPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {



    public static App instance;

    /**
     * Returns the instance set in onCreate; if called before that, it throws the Kotlin
     * uninitialized-property error instead of returning null.
     */
    public static final App getInstance() {
        App app = instance;
        if (app != null) {
            return app;
        }
        Intrinsics.throwUninitializedPropertyAccessException("APP");
        throw null;
    }

    public static FirebaseAnalytics analytics;
    public static Bundle launchBundle;



    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        if (AdPrefs.instance == null) {
            AdPrefs.instance = new AdPrefs(this);
        }
        analytics = FirebaseAnalytics.getInstance(this);
        launchBundle = new Bundle();
        OneSignal.logLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }


}
