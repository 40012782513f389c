// Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt): a banner's or native
// ad's load events; every method does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
