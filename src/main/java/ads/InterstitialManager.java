/*
 * Loads and shows interstitials through static state, pacing them with a per-request counter, a
 * global cap in AdPrefs and a cooldown after dismissal. showAd stores the caller's callback,
 * advances the counter, then either shows a loaded ad, marks pendingShow so onAdLoaded shows it
 * once loading ends, or calls the callback at once. InterstitialShowCallback resets the counter,
 * preloads the next ad and starts the cooldown. Calling loadAd early lets an ad be ready when
 * showAd runs.
 */
package ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

public class InterstitialManager {

    public interface Callback {
        void onComplete();
    }

    public static InterstitialAd interstitialAd;
    /**
     * False until the first interstitial is shown, and until then showAd sets showCount to
     * showEvery, so the first request always qualifies.
     */
    public static boolean countingEnabled;
    public static boolean loadFailed;
    public static boolean pendingShow;
    public static boolean fullScreenShowing;
    public static boolean enabled = true;
    public static int showEvery = 3;
    /**
     * After an ad shows this is reset to 0, so with showEvery 3 the next ad is due on the third
     * showAd call (counts 1, 2, 3).
     */
    public static int showCount = 0;
    public static int cooldownMs = 5000;

    public static ProgressDialog loadingDialog;
    public static Callback closeCallback;

    public static boolean canShowAd() {
        return enabled && showCount >= showEvery;
    }

    public static void loadAd(Context context) {
        // No load once the global cap is reached.
        if (AdPrefs.showCount != AdPrefs.showEveryN) {
            loadFailed = false;
            App.analytics.logEvent("Comintr_load_math_call", App.launchBundle);

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, AdPrefs.magicInterId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    App.analytics.logEvent("Comintr_Failed_" + loadAdError.getCode(), App.launchBundle);

                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    interstitialAd = null;
                    loadFailed = true;

                    // While an ad is on screen its dismissal callback releases the caller;
                    // otherwise a waiting showAd call would hang, so its callback is called here.
                    if (fullScreenShowing) {
                        // No action needed
                    } else if (pendingShow) {
                        closeCallback.onComplete();
                    }

                    pendingShow = false;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    App.analytics.logEvent("Comintr_loaded_success", App.launchBundle);

                    // The context must be an Activity for this cast whenever a show is pending.
                    if (pendingShow && canShowAd()) {
                        App.analytics.logEvent("ComInter_showing_in_listener", App.launchBundle);
                        interstitialAd.show((Activity) context);
                    }

                    interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(context));
                }
            });
        }
    }

    public static void showAd(Context context, Callback callback) {
        closeCallback = callback;

        // Cap reached: release the caller without counting, loading or showing.
        if (AdPrefs.showCount == AdPrefs.showEveryN) {
            App.analytics.logEvent("ComIntershowMath_maximamshowWithReturn", App.launchBundle);
            closeCallback.onComplete();
            return;
        }

        App.analytics.logEvent("Comintr_Show_M_call", App.launchBundle);

        if (countingEnabled) {
            showCount++;
        } else {
            showCount = showEvery;
        }

        // The loading dialog is dismissed by the failure paths or by InterstitialShowCallback once
        // the ad appears.
        if (enabled && showCount >= showEvery) {
            loadingDialog = ProgressDialog.show(context, "Ads is Loading", "Please wait...", true);
        }

        if (interstitialAd == null) {
            // Not yet due: retry a failed load in the background so an ad is ready later, and let
            // the caller continue now.
            if (!canShowAd()) {
                if (loadFailed) {
                    App.analytics.logEvent("Comintr_ShowM_failed", App.launchBundle);
                    loadAd(context);
                }
                closeCallback.onComplete();
                return;
            }

            // Due but no ad yet: onAdLoaded shows it if a load is in flight; after a failure a new
            // load starts.
            pendingShow = true;

            if (loadFailed) {
                App.analytics.logEvent("Comintr_ShowM_failed", App.launchBundle);
                loadAd(context);
            } else {
                App.analytics.logEvent("Comintr_inprogress", App.launchBundle);
            }
        } else {
            // Re-checked because enabled may still be false from the cooldown; in that case the
            // caller continues without an ad.
            if (canShowAd()) {
                App.analytics.logEvent("Comintr_Showing", App.launchBundle);
                interstitialAd.show((Activity) context);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                closeCallback.onComplete();
            }
        }
    }
}
