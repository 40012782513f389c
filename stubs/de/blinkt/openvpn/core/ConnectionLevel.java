// Stand-in for the OpenVPN engine's connection levels (not served by any registry): the two this
// stand-in reports.
package de.blinkt.openvpn.core;

public enum ConnectionLevel {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
