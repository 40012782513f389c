/*
 * Updates InterstitialManager and AdPrefs state as a shown interstitial moves through its
 * lifecycle. When it appears it counts toward the cap, resets the per-request counter, turns
 * counting on, closes the loading dialog and preloads the next ad. On dismissal it releases the
 * caller and blocks further ads for cooldownMs through CooldownTimer. A failure to show clears the
 * ad and marks the load as failed so the next showAd reloads, then releases the caller.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

public class InterstitialShowCallback extends FullScreenContentCallback {
    public final Context context;
    public InterstitialShowCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdPrefs.hasShown = false;
        App.analytics.logEvent("Comintr_close_m_call", App.launchBundle);
        InterstitialManager.fullScreenShowing = false;
        InterstitialManager.closeCallback.onComplete();
        // Disabled after the caller's callback runs; with cooldownMs 5000 and 1000 ms ticks the
        // timer re-enables showing about five seconds later.
        InterstitialManager.enabled = false;
        new CooldownTimer(InterstitialManager.cooldownMs, 1000).start();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        App.analytics.logEvent("Comintr_FailedToshow_" + adError.getCode(), App.launchBundle);
        if (InterstitialManager.loadingDialog != null && InterstitialManager.loadingDialog.isShowing())
            InterstitialManager.loadingDialog.dismiss();
        InterstitialManager.pendingShow = false;
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loadFailed = true;
        InterstitialManager.closeCallback.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        App.analytics.logEvent("Comintr_Showed", App.launchBundle);
        AdPrefs.hasShown = true;
        AdPrefs.showCount++;
        InterstitialManager.showCount = 0;
        InterstitialManager.countingEnabled = true;
        InterstitialManager.fullScreenShowing = true;
        if (InterstitialManager.loadingDialog != null && InterstitialManager.loadingDialog.isShowing())
            InterstitialManager.loadingDialog.dismiss();
        InterstitialManager.pendingShow = false;
        // Preloads the next ad; loadAd does nothing once AdPrefs.showCount has reached the cap.
        InterstitialManager.loadAd(context);
    }
}
