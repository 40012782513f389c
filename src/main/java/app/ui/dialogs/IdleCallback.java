/*
 * Interstitial callback whose onComplete does nothing. The constructor ignores its activity
 * argument, so no screen state is touched.
 */
package app.ui.dialogs;

import ads.InterstitialManager;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class IdleCallback implements InterstitialManager.Callback {

    public IdleCallback(@NonNull Disconnect_activity activity) {
    }

    @Override
    public void onComplete() {
    }
}
