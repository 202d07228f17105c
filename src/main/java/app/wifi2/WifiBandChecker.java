package app.wifi2;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.session.SessionManager;

/**
 * The soft access point through WifiManager's hidden methods, found once by reflection. methods holds the ones
 * this phone has, by name; a missing one makes its call report failure (or "disabled") instead of throwing.
 */
public final class WifiBandChecker {
    /** WifiManager.WIFI_AP_STATE_DISABLED / _ENABLED. */
    private static final int AP_DISABLED = 11;
    private static final int AP_ENABLED = 13;

    public static final HashMap<String, Method> methods = new HashMap<>();

    static {
        find("isWifiApEnabled");
        find("getWifiApState");
        find("getWifiApConfiguration");
        find("setWifiApConfiguration", WifiConfiguration.class);
        find("setWifiApConfig", WifiConfiguration.class);
        find("setWifiApEnabled", WifiConfiguration.class, boolean.class);
    }

    public final WifiManager wifiManager;

    public WifiBandChecker(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    private static void find(String name, Class<?>... params) {
        try {
            Method method = WifiManager.class.getMethod(name, params);
            method.setAccessible(true);
            methods.put(name, method);
        } catch (Throwable ignored) {
            // not on this phone
        }
    }

    /** The access point can at least be watched: its state or its on/off flag is readable. */
    public static boolean isSupported() {
        return methods.containsKey("isWifiApEnabled") || methods.containsKey("getWifiApState");
    }

    /** Whether the phone's own hotspot is on now. */
    public static boolean isHotspotEnabled() {
        Context context = SessionManager.appContext;
        if (context == null || !isSupported()) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && new WifiBandChecker(wifi).isEnabled();
    }

    /** Whether this phone's radio can serve a hotspot on 5 GHz. */
    public static boolean supports5G() {
        return app.wifi.WifiBandChecker.is5GhzSupported(SessionManager.appContext);
    }

    private Object call(String name, Object... args) {
        Method method = methods.get(name);
        if (method == null || wifiManager == null) {
            return null;
        }
        try {
            return method.invoke(wifiManager, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The access point's saved configuration, or null. */
    public WifiConfiguration currentConfig() {
        Object config = call("getWifiApConfiguration");
        return config instanceof WifiConfiguration ? (WifiConfiguration) config : null;
    }

    /** WifiManager's AP state (13 enabled); without getWifiApState, derived from the on/off flag. */
    public int currentState() {
        Object state = call("getWifiApState");
        if (state instanceof Integer) {
            return (Integer) state;
        }
        return Boolean.TRUE.equals(call("isWifiApEnabled")) ? AP_ENABLED : AP_DISABLED;
    }

    public boolean isEnabled() {
        Object enabled = call("isWifiApEnabled");
        if (enabled instanceof Boolean) {
            return (Boolean) enabled;
        }
        return currentState() == AP_ENABLED;
    }

    /** Switches the access point on or off with the given configuration; false if the phone refused or can't. */
    public boolean applyConfig(WifiConfiguration config, boolean enabled) {
        return Boolean.TRUE.equals(call("setWifiApEnabled", config, enabled));
    }

    public void setApEnabled(WifiConfiguration config, boolean enabled) {
        applyConfig(config, enabled);
    }

    public void setHotspotEnabled(WifiConfiguration config, boolean enabled) {
        applyConfig(config, enabled);
    }

    /** Stores the configuration as the access point's own, through whichever setter the phone has. */
    public boolean applyApConfig(WifiConfiguration config) {
        String name = methods.containsKey("setWifiApConfiguration") ? "setWifiApConfiguration" : "setWifiApConfig";
        return Boolean.TRUE.equals(call(name, config));
    }

    public void saveConfig(WifiConfiguration config) {
        applyApConfig(config);
    }
}
