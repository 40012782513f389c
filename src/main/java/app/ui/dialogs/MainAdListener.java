/*
 * Ad listener tied to the main VPN activity. Only onAdLoaded touches that activity's views, and
 * both overrides run the base AdListener behaviour first.
 */
package app.ui.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

/**
 * Hides fbNativeBannerText once an ad loads. After a load failure the placeholder stays visible.
 */
public class MainAdListener extends AdListener {

    public final MainVpnAct activity;

    public MainAdListener(@NonNull MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Runs on every successful load, so a later reload keeps the text hidden. Nothing in this
        // class makes it visible again.
        activity.fbNativeBannerText.setVisibility(View.GONE);
    }
}
