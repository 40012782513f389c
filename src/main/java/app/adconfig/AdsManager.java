package app.adconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The ad keys and settings the splash reads (stored at the last launch, or answered by the
 * ads-config server), the server's client and the splash's count-down.
 */
public final class AdsManager {
    public static String appOpenAdId;
    public static String appOpenSplashAdId;
    public static String interstitialAdId;
    public static String bannerAdId;
    public static String nativeBannerAdId;
    public static int interstitialGap;
    public static int countDownMillis;
    public static int maxInterstitialShows;
    public static boolean firstTime;
    /** The keys stored at the last launch are applied at the splash's start while this holds. */
    public static boolean firstTimeLoad = true;

    public static AdsService adsService;
    public static FirebaseAnalytics analytics;
    public static Activity activity;
    public static Runnable timerTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
