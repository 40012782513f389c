// Stand-in for the OpenVPN engine's status hub (not served by any registry): hands the VPN
// service's states and byte counts to the listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static long lastIn, lastOut;

    /** Byte-count listener: totals in and out, and the change since the last report. */
    public interface ByteCountListener {
        void onByteCount(long in, long out, long diffIn, long diffOut);
    }

    /** State listener: each state change, and the UUID of the profile that connected. */
    public interface StateListener {
        void onStateChanged(String state, String logmessage, int messageResId, ConnectionLevel level, Intent intent);

        void onProfileConnected(String uuid);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.addIfAbsent(listener);
    }

    public static void addStateListener(StateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void updateState(String state, String logmessage, ConnectionLevel level) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(state, logmessage, 0, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.onProfileConnected(uuid);
        }
    }

    /** Reports the session's byte totals. */
    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.onByteCount(in, out, diffIn, diffOut);
        }
    }
}
