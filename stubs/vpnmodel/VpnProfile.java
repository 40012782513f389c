// Stand-in for the OpenVPN engine's VPN profile (not served by any registry): the fields the app
// reads and writes. It connects no tunnel.
package vpnmodel;

import java.util.UUID;

public class VpnProfile {
    public UUID profileUuid = UUID.randomUUID();
    /** The config's remote servers, in their order. */
    public Server[] servers;
    /** The profile's name. */
    public String name;
    /** User name and password; the app clears both. */
    public String userName;
    public String password;

    public static class Server {
        public String ipAddress;

        public Server(String ipAddress) {
            this.ipAddress = ipAddress;
        }
    }
}
