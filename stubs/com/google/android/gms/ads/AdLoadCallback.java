// Stand-in for Google Mobile Ads' AdLoadCallback (the ad service is not rebuilt): a full-screen
// ad's load result; every method does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
