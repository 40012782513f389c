// Stand-in for the OpenVPN engine's service binder interface (not served by any registry):
// stopVpn(replaceConnection) stops the VPN.
package de.blinkt.openvpn.core;

import android.os.RemoteException;

public interface VpnServiceBinder {
    boolean stopVpn(boolean replaceConnection) throws RemoteException;
}
