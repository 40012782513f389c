// Stand-in for Google Mobile Ads' log (the ad service is not rebuilt).
package app.ads;

import android.util.Log;

public final class AdsLog {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
