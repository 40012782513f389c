// Stand-in for Google Mobile Ads' LoadAdError (the ad service is not rebuilt): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
