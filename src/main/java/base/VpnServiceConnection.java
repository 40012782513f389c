package base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

import de.blinkt.openvpn.core.VpnServiceBinder;

/**
 * Hands the bound VPN service's binder to the main screen, which stops the VPN through it.
 */
public class VpnServiceConnection implements ServiceConnection {
    public final MainVpnAct activity;

    public VpnServiceConnection(MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.vpnService = (VpnServiceBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.vpnService = null;
    }
}
