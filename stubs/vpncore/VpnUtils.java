// Stand-in for the OpenVPN engine's profile manager (not served by any registry): keeps the
// profiles for the life of the process, and stops the VPN service's session. It connects no tunnel.
package vpncore;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import de.blinkt.openvpn.core.OpenVPNService;
import vpnmodel.LoadRequest;

public class VpnUtils {
    private static VpnUtils instance;

    private final Map<String, LoadRequest> profiles = new LinkedHashMap<>();

    public static synchronized VpnUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VpnUtils();
        }
        return instance;
    }

    public synchronized void submit(LoadRequest profile) {
        profiles.put(profile.profileUuid.toString(), profile);
    }

    /** Saves the profile: here it is kept in memory, with the others. */
    public static void process(Context context, LoadRequest profile, boolean updateLastUsed, boolean temporary) {
        getInstance(context).submit(profile);
    }

    /** Saves the profile list: nothing to write, the profiles live in memory. */
    public void release(Context context) {
    }

    public synchronized LoadRequest getProfileByUuid(String uuid) {
        return profiles.get(uuid);
    }

    /** The latest profile saved under the name. */
    public synchronized LoadRequest getProfileByName(String name) {
        LoadRequest found = null;
        for (LoadRequest profile : profiles.values()) {
            if (profile.fixedModel != null && profile.fixedModel.equals(name)) {
                found = profile;
            }
        }
        return found;
    }

    public static void stopVpnService(Context context) {
        OpenVPNService.stopSession();
    }
}
