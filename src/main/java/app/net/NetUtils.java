package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Local network facts: whether a network is up, and the IPv4 address of a network interface. The address of an
 * interface is cached by refresh and read again when asked.
 */
public final class NetUtils {
    /** The last address found per interface name prefix; refresh clears it. */
    private static final java.util.Map<String, String> cache = new java.util.HashMap<>();

    private NetUtils() {
    }

    /** True when the system reports an active, connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The IPv4 address of the first interface whose name starts with prefix ("wlan0", "wlan"), or null. */
    public static String interfaceAddress(Context context, String prefix) {
        synchronized (cache) {
            String cached = cache.get(prefix);
            if (cached != null) {
                return cached;
            }
        }
        String address = lookup(prefix);
        if (address != null) {
            synchronized (cache) {
                cache.put(prefix, address);
            }
        }
        return address;
    }

    /** Same as interfaceAddress, under the name the Wi-Fi connector uses. */
    public static String getInterfaceIp(Context context, String prefix) {
        return interfaceAddress(context, prefix);
    }

    /**
     * The phone's own IPv4 address on the joined Wi-Fi, as the system reports it (an int, first octet in the low
     * byte), or 0 when not joined or not known.
     */
    public static int wifiIpAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return 0;
        }
        WifiInfo info = wm.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    /** Forgets the cached interface addresses, so the next call reads them from the system. */
    public static void refresh(Context context) {
        synchronized (cache) {
            cache.clear();
        }
    }

    /**
     * The setting "zclone.wifi.interface" names the interface that plays the phone's Wi-Fi on a machine that has
     * none (e.g. "eth0"); without it the prefix is looked up as given.
     */
    private static String lookup(String prefix) {
        prefix = System.getProperty("zclone.wifi.interface", prefix);
        try {
            java.util.Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return null;
            }
            for (NetworkInterface nif : Collections.list(all)) {
                if (nif.getName() == null || !nif.getName().startsWith(prefix)) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
