package hotspot;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Network names as the system gives them (quoted) and as the app compares them (bare). */
public final class SsidUtils {
    private SsidUtils() {
    }

    /** The name without one pair of surrounding double quotes; null stays null. */
    public static String unquote(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The bare name, or null for the system's placeholder of an unreadable name. */
    public static String normalizeSsid(String ssid) {
        String bare = unquote(ssid);
        if (bare == null || bare.isEmpty() || "<unknown ssid>".equals(bare) || "0x".equals(bare)) {
            return null;
        }
        return bare;
    }

    /** The name of the first up network interface whose name starts with prefix, or null. */
    public static String getInterfaceName(String prefix) {
        try {
            java.util.Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return null;
            }
            for (NetworkInterface nif : Collections.list(all)) {
                if (nif.getName() != null && nif.getName().startsWith(prefix) && nif.isUp()) {
                    return nif.getName();
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
