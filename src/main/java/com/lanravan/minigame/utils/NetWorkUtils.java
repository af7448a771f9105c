/*
 * Returns the first non-loopback address of the wanted family across all network interfaces. It
 * gives an empty string when there is none or listing the interfaces fails.
 */
package com.lanravan.minigame.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetWorkUtils {

    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // An address matches when its being IPv4 equals useIPv4, so passing false
                    // picks the first non-IPv4 address.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address == useIPv4) {
                        // Cuts off a %zone suffix, so fe80::1%wlan0 becomes fe80::1.
                        return address.getHostAddress().split("%")[0];
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
