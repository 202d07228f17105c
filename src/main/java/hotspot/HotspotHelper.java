/*
 * Static helpers for the hotspot connection flow, plus abstract hooks that a subclass implements
 * for child views, access-point and hotspot state, Wi-Fi switching and visibility changes. The
 * statistics path starts from a caller-owned ConnectionState: reportConnectionStats reads its
 * flags, marks it reported and sends two analytics events built from the same result string. The
 * other helpers stand alone: exception suppression across API levels, quiet closing, copying into
 * a caller's stream, click debouncing, view search, TLS name parsing, network and Wi-Fi service
 * lookups, and drawable and image loading. Within this class only isDebounceElapsed reads or
 * writes lastClickTime.
 */
package hotspot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import cb.TlsVersion;

import manager.RequestManager;
import com.umeng.analytics.MobclickAgent;

import app.lifecycle2.AppHolder;

import app.compat.PrefsStore;

import ka.Intrinsics;

import net.draverix.ConnectionInfo;
import net.draverix.ConnectionStatus;

import platform.ApiLevel;

import reflect.ThrowableMethods;

import net.beldelix.NetworkUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;

import drawing.AlternateVariant;
import drawing.DefaultVariant;

import request.RequestOptions;

import imageloading.GlideDefaults;

import logging.Logger2;

import stats.ConnectionState;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class HotspotHelper {
    public static Context appContext;
    /**
     * Epoch milliseconds of the last click accepted by isDebounceElapsed; it starts at 0, so the
     * first call always passes.
     */
    public static long lastClickTime;

    /**
     * Attaches exception to throwable as suppressed. Below API 19 it goes through the reflective
     * handle from ThrowableMethods and does nothing if that handle is null; at 19 and above, or
     * when the level is unknown, it calls addSuppressed directly.
     */
    public static void addSuppressedCompat(Throwable throwable, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // passing the same object twice is skipped here instead.
            if (throwable != exception) {
                Integer apiVersion = ApiLevel.version;
                // A null ApiLevel.version takes the direct branch below.
                if (apiVersion != null && apiVersion.intValue() < 19) {
                    Method method = ThrowableMethods.addSuppressed;
                    if (method != null) {
                        method.invoke(throwable, exception);
                        return;
                    }
                } else {
                    throwable.addSuppressed(exception);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including an InvocationTargetException from the reflective call, is
            // rethrown unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null argument is a no-op; an Exception from close is swallowed, while an Error still
     * propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Sends at most one pair of events per state object: the state must be non-null, enabled and
     * not yet reported. The result string comes from mode and flags, the two maps share most
     * fields, and every Exception inside is swallowed, so a failure means nothing, or only the
     * first event, is sent.
     */
    public static void reportConnectionStats(ConnectionState hotspotConnectStatsState, ConnectionInfo connectionInfo, ConnectionInfo connectionInfo2) {
        if (hotspotConnectStatsState != null && hotspotConnectStatsState.enabled && !hotspotConnectStatsState.reported) {
            // Marked before any work, so a later exception still prevents a second report.
            hotspotConnectStatsState.reported = true;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                int mode = hotspotConnectStatsState.mode;
                String str;
                long j;
                // Mode 1 with the access point never started reports how long it has waited:
                // apStartTime 1000 and now 4500 give ap_start_uncompleted with 3500.
                if (mode == 1 && !hotspotConnectStatsState.apStarted) {
                    str = "ap_start_uncompleted";
                    j = currentTimeMillis - hotspotConnectStatsState.apStartTime;
                } else {
                    String lowerCase;
                    // Any mode other than 1 or 2 yields null here, and the method returns below
                    // without sending anything.
                    if (mode != 1 && mode != 2) {
                        lowerCase = null;
                    } else {
                        String modeName;
                        if (mode == 1) {
                            modeName = "";
                        } else if (mode == 2) {
                            modeName = "";
                        } else if (mode == 3) {
                            modeName = "WIDI";
                        } else if (mode == 4) {
                            modeName = "NONE";
                        } else {
                            throw null;
                        }
                        lowerCase = modeName.toLowerCase(Locale.ENGLISH);
                    }
                    if (lowerCase == null) {
                        return;
                    }
                    // The mode name gets _connected or _unconnected; an unconnected mode-1 state
                    // with apBreak adds _apbreak, and apTimeout then appends _ap_timeout, so a
                    // mode-1 state that is unconnected, broken and timed out ends in
                    // _unconnected_apbreak_ap_timeout.
                    str = lowerCase + (hotspotConnectStatsState.connected ? "_connected" : "_unconnected".concat(hotspotConnectStatsState.mode == 1 && hotspotConnectStatsState.apBreak ? "_apbreak" : ""));
                    if (hotspotConnectStatsState.mode == 1 && hotspotConnectStatsState.apTimeout) {
                        str = str + "_ap_timeout";
                    }
                    // Elapsed start time is reported only for the uncompleted-start case.
                    j = 0;
                }
                String peerNetType = "WIFI";
                String localNetType;
                // A missing info or status gives unknown, an empty address gives NOT_WIFI, and any
                // other address gives WIFI.
                if (connectionInfo != null) {
                    ConnectionStatus connectionStatus = connectionInfo.connectionStatus;
                    localNetType = connectionStatus != null ? TextUtils.isEmpty(connectionStatus.address) ? "NOT_WIFI" : "WIFI" : "unknown";
                } else {
                    localNetType = "unknown";
                }
                // connectionInfo2 is read without a null check; a null value throws here, is
                // caught below, and no event is sent even though reported is already set.
                ConnectionStatus connectionStatus2 = connectionInfo2.connectionStatus;
                if (connectionStatus2 == null) {
                    peerNetType = "unknown";
                } else if (TextUtils.isEmpty(connectionStatus2.address)) {
                    peerNetType = "NOT_WIFI";
                }
                // An insertion-ordered map, so the logged text lists fields in the order they are
                // put.
                HashMap hashMap = new LinkedHashMap();
                hashMap.put("result", str);
                hashMap.put("ap_uncompleted_time_ex", String.valueOf(j));
                hashMap.put("stats_cfg", PrefsStore.statsConfig);
                long unconnectTime = hotspotConnectStatsState.unconnectTime;
                // Time since the state became unconnected, or 0 when unconnectTime is not
                // positive: unconnectTime 2000 and now 9000 give 7000.
                hashMap.put("ap_unconnect_time", String.valueOf(unconnectTime > 0 ? currentTimeMillis - unconnectTime : 0L));
                hashMap.put("ble_connect", String.valueOf(false));
                hashMap.put("", "failed");
                hashMap.put("", String.valueOf(false));
                hashMap.put("ble_restart_5g", String.valueOf(false));
                hashMap.put("ble_restart_duration", String.valueOf(0L));
                hashMap.put("ap_mode", hotspotConnectStatsState.apMode ? "" : "");
                hashMap.put("switch_5g_ap_status", String.valueOf(false));
                hashMap.put("switch_5g_ap_count", String.valueOf(0));
                hashMap.put("", localNetType);
                hashMap.put("", peerNetType);
                hashMap.put("connected_ios", String.valueOf(false));
                Logger2.log("TS.HotspotStats", "collectServerConnectionInfo-info: " + hashMap);
                MobclickAgent.onEventObject(AppHolder.app, "Hotspot_Connect_AP_Page", hashMap);
                // The second event repeats the first map's fields except stats_cfg, adds work_mode
                // and goes out under its own event name; both maps measure from the same
                // currentTimeMillis.
                HashMap hashMap2 = new LinkedHashMap();
                hashMap2.put("result", str);
                hashMap2.put("ap_uncompleted_time_ex", String.valueOf(j));
                long unconnectTime2 = hotspotConnectStatsState.unconnectTime;
                hashMap2.put("ap_unconnect_time", String.valueOf(unconnectTime2 > 0 ? currentTimeMillis - unconnectTime2 : 0L));
                hashMap2.put("ble_connect", String.valueOf(false));
                hashMap2.put("", "failed");
                hashMap2.put("", String.valueOf(false));
                hashMap2.put("ble_restart_5g", String.valueOf(false));
                hashMap2.put("ble_restart_duration", String.valueOf(0L));
                hashMap2.put("ap_mode", hotspotConnectStatsState.apMode ? "" : "");
                hashMap2.put("switch_5g_ap_status", String.valueOf(false));
                hashMap2.put("switch_5g_ap_count", String.valueOf(0));
                hashMap2.put("", localNetType);
                hashMap2.put("", peerNetType);
                hashMap2.put("connected_ios", String.valueOf(false));
                hashMap2.put("work_mode", "clone");
                Logger2.log("TS.HotspotStats", "collectServerConnectionInfo-connectInfo: " + hashMap2);
                MobclickAgent.onEventObject(AppHolder.app, "Hotspot_Connected", hashMap2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Streams file into outputStream in 8 KB chunks and flushes at end of input. The input stream
     * is closed by try-with-resources, but outputStream stays open for the caller, and a read or
     * write error mid-copy leaves a partial copy in it.
     */
    public static void copyFile(File file, OutputStream outputStream) throws IOException {
        if (file.exists()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        outputStream.flush();
                        return;
                    }
                }
            }
        } else {
            // A missing source is reported here as a plain IOException with its absolute path,
            // before any stream is opened.
            throw new IOException("Source file does not exist: " + file.getAbsolutePath());
        }
    }

    /**
     * Returns AlternateVariant only for 1; 0 and every other value, such as 5 or -1, give
     * DefaultVariant.
     */
    public static NetworkUtils createHandler(int i) {
        if (i == 0) {
            return new DefaultVariant();
        }
        if (i != 1) {
            return new DefaultVariant();
        }
        return new AlternateVariant();
    }

    /**
     * 事件去抖动
     *
     * @return true:确实是一次有效的单击时间
     */
    public static boolean isDebounceElapsed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The window runs from the last accepted click, not the last attempt: with lastClickTime
        // 1000, a call at 1500 returns false and leaves it at 1000, and a call at 1900 returns
        // true and stores 1900.
        if (currentTimeMillis - lastClickTime < 800) {
            return false;
        }
        lastClickTime = currentTimeMillis;
        return true;
    }

    /**
     * Searches only the children of a ViewGroup, in index order, returning the first match for id
     * i; the view itself is never matched, and a non-ViewGroup gives null.
     */
    public static View findViewRecursive(View view, int i) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                // findViewById on a child checks the child itself and all of its descendants.
                view = viewGroup.getChildAt(i2).findViewById(i);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Matches the name by hash code first and confirms with equals, so a different string with a
     * colliding hash still falls through to the exception. A null name fails the parameter check.
     */
    public static TlsVersion parseTlsVersion(String str) {
        Intrinsics.checkNotNullParameter(str, "javaName");
        int hashCode = str.hashCode();
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (str.equals("")) {
                            return TlsVersion.TLS_1_1;
                        }
                        break;
                    case -503070502:
                        if (str.equals("")) {
                            return TlsVersion.TLS_1_2;
                        }
                        break;
                    case -503070501:
                        if (str.equals("")) {
                            return TlsVersion.TLS_1_3;
                        }
                        break;
                    default:
                        break;
                }
            } else if (str.equals("")) {
                return TlsVersion.TLS_1_0;
            }
        } else if (str.equals("")) {
            return TlsVersion.SSL_3_0;
        }
        throw new IllegalArgumentException("Unexpected TLS version: ".concat(str));
    }

    /**
     * Synchronized on the class and resolved through the application context; a missing manager or
     * any exception gives null, as does the platform when no network is active.
     */
    public static synchronized NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            if (connectivityManager != null) {
                return connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public abstract View getChildView(int i);

    public abstract boolean isApEnabled();

    public abstract boolean isHotspotEnabled();

    /**
     * Does nothing by default; subclasses override it only when they react to visibility changes.
     */
    public void onVisibilityChanged(boolean z) {
    }

    public abstract void setWifiEnabled(boolean z);


    /**
     * Resolves through AppCompatResources, which can also load vector drawables on older API
     * levels.
     */
    public static Drawable getIconDrawable(Context context, int i)
    {
        return AppCompatResources.getDrawable(context, i);
    }

    /**
     * Without requestOptions the chain runs straight from the request for obj into imageView; with
     * them, the options are passed in before the remaining calls.
     */
    public static void loadImageInto(RequestManager requestManager, Object obj, ImageView imageView, RequestOptions requestOptions)
    {
        RequestOptions defaultOptions = GlideDefaults.DEFAULT_OPTIONS;
        if (requestOptions == null) {
            (requestManager.q(obj)).G().C(imageView);
            return;
        }
        (requestManager.q(obj)).z_3(requestOptions).G().C(imageView);
    }

    /**
     * Deletes every saved Wi-Fi configuration whose SSID, with surrounding quotes removed, equals
     * str, then saves the configuration once if anything was removed. A null or empty str does
     * nothing, and any Exception, such as a permission failure, is swallowed.
     */
    public static void removeWifiNetwork(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks != null) {
                    Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                    int removed = 0;
                    while (it.hasNext()) {
                        WifiConfiguration wifiConfiguration = it.next();
                        String ssid = wifiConfiguration.SSID;
                        // A null SSID stays null and never equals the non-empty str; a lone quote
                        // is skipped because stripping it would call substring(1, 0) and throw.
                        if (ssid == null) {
                            ssid = null;
                        } else if (!TextUtils.equals("\"", ssid)) {
                            // Strip the surrounding quotes of the stored SSID.
                            int indexOf = ssid.indexOf(34);
                            int lastIndexOf = ssid.lastIndexOf(34);
                            // Quotes are stripped only when they open and close the string, so a
                            // quoted Cafe becomes Cafe while an unquoted SSID is compared as
                            // stored.
                            if (indexOf == 0 && lastIndexOf == ssid.length() - 1) {
                                ssid = ssid.substring(1, ssid.length() - 1);
                            }
                        }
                        if (str.equals(ssid)) {
                            // The loop goes on after a match, so duplicate entries are all
                            // removed.
                            wifiManager.removeNetwork(wifiConfiguration.networkId);
                            removed = 1;
                        }
                    }
                    // Saves once after the loop rather than after each removal.
                    if (removed != 0) {
                        wifiManager.saveConfiguration();
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * The Material library sets elevationHost's parent elevation from the elevations of view's
     * ancestors, so its shadow and overlay match the view's place in the hierarchy.
     */
    public static void updateElevation(View view, MaterialShapeDrawable elevationHost)
    {
        MaterialShapeUtils.setParentAbsoluteElevation(view, elevationHost);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets a
        // checked throwable leave as is; the return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
