// Stand-in for the OpenVPN engine's service binder interface (not served by any registry):
// w(replaceConnection) stops the VPN.
package de.blinkt.openvpn.core;

import android.os.RemoteException;

public interface c_2 {
    boolean w(boolean replaceConnection) throws RemoteException;
}
