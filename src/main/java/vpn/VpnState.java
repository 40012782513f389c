package vpn;

/**
 * Whether the VPN service reports a session.
 */
public class VpnState {
    public static boolean connected;
}
