/*
 * Loads and shows the app open ad used on the splash screen. Once that ad is dismissed it moves on
 * to the onboarding screen on first run, or to the main VPN screen otherwise. All ad state is
 * static, so showAd needs no instance, but the constructor must run first, because it stores the
 * App used for loading and registers the lifecycle hooks. Activity callbacks record the latest
 * started activity and a paused flag. Each process ON_START calls showAd on the activity last
 * started while no ad was showing. An ad counts as available for four hours after loadTime.
 */
package com.bravetro.proxy.turbovpn.VPN_Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_ui.App;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

import androidx.lifecycle.LifecycleObserver;

import ads.AdPrefs;
import ads.SplashAdLoader;

import java.util.Date;

import connection.ConnectionState;

public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static App app;
    public static AppOpenAd appOpenAd;
    public static long loadTime;
    public static boolean isShowing;
    public static boolean isLoading;
    public static Activity currentActivity;
    public  static boolean isPaused;
    public static boolean isLaunchingMain;
    public Activity lastActivity;

    public SplashOpenAds(App app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Does nothing while isShowing is set. Without a fresh ad it starts at most one load, guarded
     * by isLoading, hands the result to SplashAdLoader and returns without showing anything. With
     * a fresh ad it attaches the callbacks below, then shows the ad on the given activity.
     */
    public static void showAd(final Activity activity) {
        if (isShowing) {
            return;
        }
        if (!isAdAvailable()) {
            if (!isLoading && !isAdAvailable()) {
                App.analytics.logEvent("splashOpenad_load_math_call", App.launchBundle);
                isLoading = true;
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                AppOpenAd.load(app, AdPrefs.magicAoIdAlt, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new SplashAdLoader());
            }
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropping the shown ad makes the next showAd call request a new one
                        // instead of reusing this one.
                        appOpenAd = null;
                        App.analytics.logEvent("splashOpenad_close", App.launchBundle);
                        isShowing = true;
                        // After 50 ms the splash activity either starts the next screen and
                        // finishes, or skips that launch once when
                        // ConnectionState.launchSuppressed is set and then clears the flag.
                        // Data_Manager.isFirstRun picks onboarding over the main screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ConnectionState.launchSuppressed) {
                                    isLaunchingMain = true;
                                    activity.startActivity(new Intent(activity, Data_Manager.INSTANCE.isFirstRun() ? OnBoarding_Activity.class : MainVpnAct.class));
                                    activity.finish();
                                } else {
                                    ConnectionState.launchSuppressed = false;
                                }
                            }
                        }, 50);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowing = true;
                        App.analytics.logEvent("splashOpenad_showing", App.launchBundle);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also discards the ad and clears isShowing, so a later
                        // showAd call can start a new load.
                        appOpenAd = null;
                        isShowing = false;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }

    /**
     * Reached from SplashOpenAds_LifecycleAdapter when the process reaches ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        showAd(lastActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
    @Override
    public void onActivityResumed(Activity activity) {
        // isPaused is true from an activity's pause until the next resume.
        isPaused = false;
    }
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // While isShowing is set, newly started activities do not replace lastActivity, so
        // foreground calls keep targeting the activity recorded earlier.
        if (!isShowing) {
            this.lastActivity = activity;
        }

    }
    @Override
    public void onActivityStopped(Activity activity) {
        // Do nothing.
    }
    @Override
    public void onActivityPaused(Activity activity) {
        isPaused=true;
    }
    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }
}
