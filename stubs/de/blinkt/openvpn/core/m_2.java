// Stand-in for the OpenVPN engine's status hub (not served by any registry): hands the VPN
// service's states and byte counts to the listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class m_2 {
    private static final CopyOnWriteArrayList<a_2> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<c_2> stateListeners = new CopyOnWriteArrayList<>();
    private static long lastIn, lastOut;

    /** Byte-count listener: totals in and out, and the change since the last report. */
    public interface a_2 {
        void l(long in, long out, long diffIn, long diffOut);
    }

    /** State listener: each state change, and the UUID of the profile that connected. */
    public interface c_2 {
        void q(String state, String logmessage, int messageResId, de.blinkt.openvpn.core.a_2 level, Intent intent);

        void t(String uuid);
    }

    public static void a(a_2 listener) {
        byteCountListeners.addIfAbsent(listener);
    }

    public static void b(c_2 listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void s(a_2 listener) {
        byteCountListeners.remove(listener);
    }

    public static void t(c_2 listener) {
        stateListeners.remove(listener);
    }

    public static void updateState(String state, String logmessage, de.blinkt.openvpn.core.a_2 level) {
        for (c_2 listener : stateListeners) {
            listener.q(state, logmessage, 0, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (c_2 listener : stateListeners) {
            listener.t(uuid);
        }
    }

    /** Reports the session's byte totals. */
    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (a_2 listener : byteCountListeners) {
            listener.l(in, out, diffIn, diffOut);
        }
    }
}
