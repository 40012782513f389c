package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

import vpnmodel.VpnProfile;

/**
 * Defers activity.connectShortcut(profile) to whichever thread runs it, keeping both references
 * until then.
 */
public class MainActivityRunnable implements Runnable {

    public final MainVpnAct activity;
    public final VpnProfile profile;

    public MainActivityRunnable(@NonNull MainVpnAct activity, @NonNull VpnProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        activity.connectShortcut(profile);
    }
}
