// Stand-in for the OpenVPN engine's profile manager (not served by any registry): keeps the
// profiles for the life of the process, and stops the VPN service's session. It connects no tunnel.
package vpncore;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import de.blinkt.openvpn.core.OpenVPNService;
import vpnmodel.VpnProfile;

public class ProfileManager {
    private static ProfileManager instance;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.profileUuid.toString(), profile);
    }

    /** Saves the profile: here it is kept in memory, with the others. */
    public static void saveProfile(Context context, VpnProfile profile, boolean updateLastUsed, boolean temporary) {
        getInstance(context).addProfile(profile);
    }

    /** Saves the profile list: nothing to write, the profiles live in memory. */
    public void saveProfiles(Context context) {
    }

    public synchronized VpnProfile getProfileByUuid(String uuid) {
        return profiles.get(uuid);
    }

    /** The latest profile saved under the name. */
    public synchronized VpnProfile getProfileByName(String name) {
        VpnProfile found = null;
        for (VpnProfile profile : profiles.values()) {
            if (profile.name != null && profile.name.equals(name)) {
                found = profile;
            }
        }
        return found;
    }

    public static void stopVpnService(Context context) {
        OpenVPNService.stopSession();
    }
}
