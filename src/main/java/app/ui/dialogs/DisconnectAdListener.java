/*
 * Ad listener for the disconnect screen. When an ad loads, it hides the activity's
 * fbNativeBannerText. A load failure only calls the base class, so the text stays visible.
 */
package app.ui.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class DisconnectAdListener extends AdListener {

    public final Disconnect_activity activity;

    public DisconnectAdListener(@NonNull Disconnect_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.fbNativeBannerText.setVisibility(View.GONE);
    }
}
