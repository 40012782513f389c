package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

import vpnmodel.LoadRequest;

/**
 * Defers activity.handleLoadRequest(data) to whichever thread runs it, keeping both references
 * until then.
 */
public class MainActivityRunnable implements Runnable {

    public final MainVpnAct activity;
    public final LoadRequest data;

    public MainActivityRunnable(@NonNull MainVpnAct activity, @NonNull LoadRequest data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.connectShortcut(data);
    }
}
