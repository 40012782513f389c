package com.bravetro.proxy.turbovpn.vpn_ui;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.y0_2;

import ads.AdPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {



    public static App instance;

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
        y0_2.g = 7;
        y0_2.f = 1;
        y0_2.z(this);
        y0_2.O("YOUR_ONESIGNAL_APP_ID");
    }


}
