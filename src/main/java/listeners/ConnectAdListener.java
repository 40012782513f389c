package listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.bravetro.proxy.turbovpn.VPN_activity.Connect_activity;

/**
 * Hides the activity's fbNativeBannerText once an ad loads; after a load failure the text stays.
 */
public class ConnectAdListener extends AdListener {

    public final Connect_activity activity;

    public ConnectAdListener(@NonNull Connect_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.fbNativeBannerText.setVisibility(View.GONE);
    }
}
