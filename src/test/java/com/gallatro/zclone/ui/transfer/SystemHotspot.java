package com.gallatro.zclone.ui.transfer;

import android.content.Context;
import android.net.wifi.ILocalOnlyHotspotCallback;
import android.net.wifi.IWifiManager;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Plays the system's Wi-Fi service where Robolectric has no answer: a local-only hotspot request is granted
 * with this SSID and passphrase (as the system picks them), or refused; every other call goes to the service before.
 */
public final class SystemHotspot {
    private SystemHotspot() {
    }

    public static void grant(Context context, String ssid, String passphrase) throws Exception {
        answer(context, new SoftApConfiguration.Builder()
                .setSsid(ssid).setPassphrase(passphrase, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build());
    }

    public static void refuse(Context context) throws Exception {
        answer(context, null);
    }

    private static void answer(Context context, SoftApConfiguration config) throws Exception {
        WifiManager wifi = context.getApplicationContext().getSystemService(WifiManager.class);
        Field field = WifiManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        Object robolectric = field.get(wifi);
        field.set(wifi, Proxy.newProxyInstance(IWifiManager.class.getClassLoader(), new Class<?>[]{IWifiManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("startLocalOnlyHotspot")) {
                        if (config == null) {
                            ((ILocalOnlyHotspotCallback) args[0]).onHotspotFailed(WifiManager.LocalOnlyHotspotCallback.ERROR_GENERIC);
                        } else {
                            ((ILocalOnlyHotspotCallback) args[0]).onHotspotStarted(config);
                        }
                        return 0;
                    }
                    if (robolectric != null) {
                        try {
                            return method.invoke(robolectric, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L : null;
                }));
    }
}
