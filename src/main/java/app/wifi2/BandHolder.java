package app.wifi2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashMap;

import app.session.WifiBand;
import hotspot.SsidUtils;

/**
 * The Wi-Fi band side of the link. Statically: the band the user chose for this phone's hotspot (band) and the
 * band of the network the phone is on (currentBand), and the band code of a scanned network. An instance is one
 * join attempt: the network it targets (ssid, networkId, config), the WifiManager doing it, and the address of
 * the other phone once known.
 */
public final class BandHolder {
    /** The hotspot band asked for; AUTO lets the system pick. */
    public static WifiBand band = WifiBand.AUTO;
    /** The band of the network this phone is joined to; AUTO when not known. */
    public static WifiBand currentBand = WifiBand.AUTO;

    /** The application context, set when a HotspotController is made; the static checks below read it. */
    public static Context appContext;
    /** The join attempts made, by the tag of how they were made ("manual", "auto"). */
    public static final HashMap<String, BandHolder> attempts = new HashMap<>();

    /** Whether the process is bound to the network granted by the hotspot network request (set while it lasts). */
    public static volatile boolean bound;

    public WifiManager wifiManager;
    public String ssid;
    /** The saved network's id, or -1 when the configuration must be handed over whole. */
    public int networkId = -1;
    public WifiConfiguration config;
    /** The other phone's address (the group owner's, for Wi-Fi Direct). */
    public String address;

    /** Whether the phone is now joined (association complete) to this attempt's network. */
    public boolean isConnected() {
        if (wifiManager == null || ssid == null) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED
                && SsidUtils.unquote(ssid).equals(SsidUtils.unquote(info.getSSID()));
    }

    /**
     * The band code of a scanned network, as WifiBand codes it: 1 for 2.4 GHz, 2 for 5 GHz, 0 for any other
     * frequency (6 GHz, 60 GHz, or none reported), which the link cannot use.
     */
    public static int bandOf(ScanResult result) {
        if (result == null) {
            return 0;
        }
        int mhz = result.frequency;
        if (mhz >= 2400 && mhz < 2500) {
            return WifiBand.BAND_24G.code;
        }
        if (mhz >= 4900 && mhz < 5900) {
            return WifiBand.BAND_5G.code;
        }
        return 0;
    }

    /** The attempt made under tag, if the phone is still joined to its network; null otherwise. */
    public static BandHolder lookup(String tag) {
        BandHolder attempt;
        synchronized (attempts) {
            attempt = attempts.get(tag);
        }
        return attempt != null && attempt.isConnected() ? attempt : null;
    }

    /**
     * Whether the app may use the legacy Wi-Fi calls (switching Wi-Fi on/off, adding and enabling a saved network):
     * the platform ignores them for apps that target API 29 or later on API 29 or later.
     */
    public static boolean isSupported() {
        if (android.os.Build.VERSION.SDK_INT < 29) {
            return true;
        }
        return appContext != null && appContext.getApplicationInfo().targetSdkVersion < 29;
    }

    /** Whether Wi-Fi can be switched on and off by the app (the legacy calls, see isSupported). */
    public static boolean canToggleWifi() {
        return isSupported();
    }

    /** Whether the app holds what joining a scanned network needs from API 29: fine location and Wi-Fi changes. */
    public static boolean checkPermission() {
        Context context = appContext;
        return context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the hotspot is joined through a network request (WifiNetworkSpecifier) rather than the legacy calls:
     * true exactly where the legacy calls are ignored (see isSupported).
     */
    public static boolean isEnabled() {
        return !isSupported();
    }
}
