/*
 * Interstitial callback with no behaviour: onComplete is empty and the constructor does not keep
 * the activity it is given.
 */
package app.ui.dialogs;

import ads.InterstitialManager;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class SilentCallback implements InterstitialManager.Callback {

    public SilentCallback(@NonNull Disconnect_activity activity) {
    }

    @Override
    public void onComplete() {
    }
}
