/*
 * Interstitial callback with an empty onComplete. The activity passed to the constructor is
 * discarded, so completing has no effect.
 */
package app.ui.dialogs;

import ads.InterstitialManager;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class PassiveCallback implements InterstitialManager.Callback {

    public PassiveCallback(@NonNull Disconnect_activity activity) {
    }

    @Override
    public void onComplete() {
    }
}
