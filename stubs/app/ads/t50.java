// Stand-in for Google Mobile Ads' log (the ad service is not rebuilt).
package app.ads;

import android.util.Log;

public final class t50 {
    public static void zzi(String message) {
        Log.w("Ads", message);
    }
}
