package hotspot;

import android.content.Context;

import app.net.NetUtils;

/** The phone's own IPv4 addresses, as the connection stats report them. */
public final class IpUtil {
    private IpUtil() {
    }

    /** The Wi-Fi interface's address (wlan*), or null without one. */
    public static String getIpAddress(Context context) {
        return NetUtils.interfaceAddress(context, "wlan");
    }

    /** The first non-loopback IPv4 address of any interface (Wi-Fi, hotspot, P2P), or null. */
    public static String getLanIp(Context context) {
        NetUtils.refresh(context);
        return NetUtils.interfaceAddress(context, "");
    }
}
