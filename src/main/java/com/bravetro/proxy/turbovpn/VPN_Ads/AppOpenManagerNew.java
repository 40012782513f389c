/*
 * Keeps one app open ad for the process and shows it when the app returns to the foreground. The
 * constructor registers the instance for activity callbacks, which track the activity to show on,
 * and as a process lifecycle observer whose ON_START runs onStart. The loaded ad sits in a static
 * field with its load time and counts as available for four hours. On start the ad is shown only
 * if AdPrefs.hasShown is false and an ad is available; otherwise a new load is requested.
 */
package com.bravetro.proxy.turbovpn.VPN_Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

import androidx.lifecycle.LifecycleObserver;

import ads.AdPrefs;
import ads.AppOpenFullScreenCallback;

import java.util.Date;

public class AppOpenManagerNew implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public App app;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static  boolean adDisabled = false;
    public Activity currentActivity;
    public static AppOpenAd appOpenAd;
    public long loadTime = 0;

    public AppOpenManagerNew(App app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loading is asynchronous: the ad only arrives later in onAdLoaded, so appOpenAd is still
     * unchanged when this returns. A failed load changes nothing, so the next onStart simply tries
     * again.
     */
    public void loadAd() {
        // Do not load an ad while a fresh one is still available.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManagerNew.appOpenAd = ad;
                AppOpenManagerNew.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
        this.app, AdPrefs.magicAoId, request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: with numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
     * ms) still counts and one loaded 5 hours ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when the destroyed activity is not the current one.
        currentActivity = null;
    }
    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }
    @Override
    public void onActivityStopped(Activity activity) {

    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Show the ad (if available) when the app moves to foreground.
        if(!AdPrefs.hasShown){
            // adDisabled is recomputed from AdPrefs.hasShown on every start.
            adDisabled = false;
        }else{
            adDisabled = true;
        }
        if (!adDisabled && isAdAvailable() ) {
            AppOpenFullScreenCallback onShowAdCompleteListener=new AppOpenFullScreenCallback(this);
            // currentActivity is whichever activity was last started or resumed.
            appOpenAd.show(currentActivity);
            this.appOpenAd.setFullScreenContentCallback(onShowAdCompleteListener);
        }else{
            // Also reached when showing is disabled, so an ad is still fetched, unless a fresh one
            // is already held.
            loadAd();
        }



    }
}
