package ir.pelvazo.zekraneh.main;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Reads this device's addresses from its network interfaces. */
public class GetIPAddress {

    /** The hardware address of the named interface as "aa:bb:..", or "" when it has none. */
    public static String getMACAddress(String interfaceName) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName != null && !intf.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    if (buf.length() > 0) buf.append(':');
                    buf.append(String.format("%02X", b));
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            // no interfaces readable
        }
        return "";
    }

    /** The first non-loopback address, IPv4 or IPv6 as asked, or "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) continue;
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = sAddr.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) return sAddr;
                    if (!useIPv4 && !isIPv4) {
                        int delim = sAddr.indexOf('%');
                        return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                    }
                }
            }
        } catch (Exception ex) {
            // no interfaces readable
        }
        return "";
    }
}
