package app.wifi2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiConfiguration;

import org.json.JSONArray;

import java.util.BitSet;

/**
 * The radios around a transfer. An instance is the snapshot WifiConnectionManager takes before it changes them
 * (mode 1 Wi-Fi off, 2 Wi-Fi on, 3 hotspot on; the network in use; the hotspot's configuration; Bluetooth), so
 * that they can be put back afterwards. The static side holds one Wi-Fi lock: prepare takes it while the app
 * works the radios, restore hands Wi-Fi back to the system's own policy, cleanup ends the session.
 */
public final class HotspotUtil {
    private static final String LOCK_TAG = "zclone:transfer";
    private static WifiManager.WifiLock lock;

    public int mode;
    public int networkId;
    public boolean wifiConnected;
    public boolean apMode;
    public boolean btEnabled;
    public WifiConfiguration config;

    private static WifiManager wifiOf(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Creates the session's Wi-Fi lock once; it is not reference-counted, so one release undoes any acquires. */
    public static synchronized void initialize(Context context) {
        if (lock == null) {
            WifiManager wifi = wifiOf(context);
            if (wifi != null) {
                lock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, LOCK_TAG);
                lock.setReferenceCounted(false);
            }
        }
    }

    /** Keeps the Wi-Fi radio awake while the app changes it. */
    public static synchronized void prepare(Context context) {
        initialize(context);
        if (lock != null && !lock.isHeld()) {
            lock.acquire();
        }
    }

    /** Lets the system manage Wi-Fi power again. */
    public static synchronized void restore(Context context) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    /** Ends the session once the radios are back: the lock goes, and a later session makes a new one. */
    public static synchronized void cleanup(Context context) {
        restore(context);
        lock = null;
    }

    /** Before the hotspot restarts: the old access point is switched off and the lock let go. */
    public static void release(Context context) {
        WifiManager wifi = wifiOf(context);
        if (wifi != null && WifiBandChecker.isSupported()) {
            WifiBandChecker ap = new WifiBandChecker(wifi);
            if (ap.isEnabled()) {
                ap.setApEnabled(null, false);
            }
        }
        restore(context);
    }

    /** Turns Wi-Fi on when it is off, as scanning and joining need it. */
    public static void checkWifi(Context context) {
        WifiManager wifi = wifiOf(context);
        if (wifi != null && !wifi.isWifiEnabled()) {
            setWifiEnabled(wifi, true);
        }
    }

    /** WifiManager.setWifiEnabled, which newer systems refuse (false) rather than throw; a throw also gives false. */
    public static boolean setWifiEnabled(WifiManager wifi, boolean enabled) {
        try {
            return wifi.setWifiEnabled(enabled);
        } catch (Exception e) {
            return false;
        }
    }

    /** Joins the snapshot's network again: Wi-Fi on first, then the saved network id unless it is current. */
    public static boolean applyConfig(Context context, HotspotUtil snapshot) {
        WifiManager wifi = wifiOf(context);
        if (wifi == null || snapshot == null || snapshot.networkId < 0) {
            return false;
        }
        if (!wifi.isWifiEnabled()) {
            setWifiEnabled(wifi, true);
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && info.getNetworkId() == snapshot.networkId) {
            return true;
        }
        return wifi.enableNetwork(snapshot.networkId, true);
    }

    /** The set bits of a WifiConfiguration BitSet, as a JSON array walked in the given bit order. */
    public static JSONArray encodeBits(BitSet bits, int[] order) {
        JSONArray set = new JSONArray();
        if (bits != null) {
            for (int bit : order) {
                if (bits.get(bit)) {
                    set.put(bit);
                }
            }
        }
        return set;
    }
}
