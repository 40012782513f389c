// Stand-in for the OpenVPN engine's VPN service (not served by any registry): it connects no
// tunnel. Started with a saved profile, it reports CONNECTED to the state listeners; stopped through
// its binder or ProfileManager.stopVpnService, it reports NOPROCESS.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import vpncore.ProfileManager;
import vpnmodel.VpnProfile;

public class OpenVPNService extends Service {
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    /** Whether a session runs. */
    public static boolean sessionRunning;

    private final IBinder binder = new ServiceBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = intent == null ? null
                : ProfileManager.getInstance(this).getProfileByUuid(intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        sessionRunning = true;
        VpnStatus.updateState("CONNECTED", profile.servers[0].ipAddress, ConnectionLevel.LEVEL_CONNECTED);
        VpnStatus.setConnectedVPN(profile.profileUuid.toString());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Ends the session, if one runs, and reports it. */
    public static synchronized void stopSession() {
        if (sessionRunning) {
            sessionRunning = false;
            VpnStatus.updateState("NOPROCESS", "", ConnectionLevel.LEVEL_NOTCONNECTED);
        }
    }

    private class ServiceBinder extends Binder implements VpnServiceBinder {
        @Override
        public boolean stopVpn(boolean replaceConnection) {
            stopSession();
            stopSelf();
            return true;
        }
    }
}
