// Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt): a request for one ad.
// This stand-in never fills: every load ends in its failure callback, posted on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    /** The failure every load of this stand-in ends in. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs a load's answer on the main looper after the load call has returned. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
