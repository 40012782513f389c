// Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt). It never fills:
// load ends in the callback's onAdFailedToLoad, posted on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        AdRequest.answerLater(() -> loadCallback.onAdFailedToLoad(AdRequest.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
