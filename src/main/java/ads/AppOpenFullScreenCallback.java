/*
 * Reacts to the full-screen events of AppOpenManagerNew's app-open ad: adDisabled turns true while
 * the ad is shown, and on dismissal the used ad is cleared, the flag reset and a fresh ad loaded.
 * A failure to show changes nothing.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bravetro.proxy.turbovpn.VPN_Ads.AppOpenManagerNew;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManagerNew owner;
    public AppOpenFullScreenCallback(AppOpenManagerNew owner) {

        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.adDisabled = false;
        owner.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerNew.adDisabled = true;
    }
}
