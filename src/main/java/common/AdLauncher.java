package common;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

import ads.InterstitialManager;
import connection.ConnectionState;
import vpn.VpnState;

/**
 * Behind startVpn: while connected, the disconnect path (silent when a disconnect was requested,
 * else the disconnect dialog); otherwise the interstitial, then a connect to the current country.
 */
public class AdLauncher implements Runnable {
    public final MainVpnAct activity;

    public AdLauncher(MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VpnState.connected) {
            ConnectionState.disconnectPending = true;
            activity.disconnectVpn();
            return;
        }
        InterstitialManager.showAd(activity, new InterstitialManager.Callback() {
            @Override
            public void onComplete() {
                activity.changeServer();
            }
        });
    }
}
