/*
 * Builds this device's identity and capability profile and publishes it to the session layer.
 * uploadDeviceInfo resolves a device id, a fresh session id and a nickname, and stores them in a
 * ConnectionConfig on SessionManager. It reports AP, WiDi and 5 GHz support as an analytics event.
 * It copies the same values into the session's ConnectionInfo and UserPresenceMessage, along with
 * capability entries, CPU type, bitness and a comma-separated feature string. Last, it resets the
 * presence cache, sets SessionManager.starting and posts a StartupTask if a fragment is pending.
 * SharedPreferences handles are kept in static fields on AppHelpers and StringUtils and created on
 * first use.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.lifecycle2.AppHolder;
import app.presence.PresenceCache;
import app.presence.PresenceUpdater;
import app.session.ConnectionConfig;
import app.session.SessionManager;
import app.startup.StartupTask;
import app.util.AppHelpers;
import app.util.StringUtils;
import app.wifi.CompatHelper;
import app.wifi.WifiBandChecker;
import app.wifi.WifiPermissions;

import arch.ArchNames;

import com.umeng.analytics.MobclickAgent;
import com.sollera.nft.channel.message.UserMessages;

import common.ListEntry;


import logging.Logger2;

import net.draverix.ConnectionInfo;
import net.draverix.DeviceInfo;
import net.draverix.NamedProperties;
import net.draverix.PresenceStore;

import net.beldelix.NetworkUtils;

import androidx.datastore.preferences.core.Preferences;

import data.DataStore;

import protocol.ProtocolTypes;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public abstract class DeviceInfoUploader {

    /**
     * Boolean preference key that PreferenceEditLambda mode 0 sets to true.
     */
    public static final Preferences.Key<Boolean> PRIVACY_AGREED_KEY = new Preferences.Key<>("privacy_agreed");

    /**
     * SessionManager.appContext must already be set, because the capability checks and WifiManager
     * lookups below read it instead of the context argument.
     */
    public static void uploadDeviceInfo(Context context) {
        // Resolve the device id: cached value, android_id, or a generated UUID
        String deviceId;
        resolved: {
            // The stored cached_device_id is read only while nothing is cached in memory; a
            // non-empty stored value becomes both the in-memory cache and the result.
            if (AppHelpers.cachedValue == null) {
                if (AppHelpers.prefs == null) {
                    AppHelpers.prefs = context.getSharedPreferences("device_id_prefs", 0);
                }
                String cachedId = AppHelpers.prefs.getString("cached_device_id", null);
                if (!TextUtils.isEmpty(cachedId)) {
                    AppHelpers.cachedValue = cachedId;
                    deviceId = AppHelpers.cachedValue;
                    break resolved;
                }
            }
            // Reached when the in-memory cache was already set, or when the stored value was
            // empty.
            if (!TextUtils.isEmpty(AppHelpers.cachedValue)) {
                deviceId = AppHelpers.cachedValue;
                break resolved;
            }
            cleared: {
                try {
                    if (!TextUtils.isEmpty(null)) {
                        AppHelpers.cachedValue = null;
                        break cleared;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        AppHelpers.cachedValue = null;
                        break cleared;
                    }
                    try {
                        // Reads the platform android_id; an empty value, or the fixed value
                        // compared on the next line, counts as no id.
                        deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
                            deviceId = null;
                        }
                    } catch (Exception e) {
                        Logger2.log("DeviceIdFetcher", "getAndroidId failed: " + e.getMessage());
                        deviceId = null;
                    }
                    // A usable android_id becomes the cached id; otherwise generated_device_id is
                    // read, or written with a new UUID, so the same generated id survives
                    // restarts.
                    if (!TextUtils.isEmpty(deviceId)) {
                        AppHelpers.cachedValue = deviceId;
                    } else {
                        if (AppHelpers.prefs == null) {
                            AppHelpers.prefs = context.getSharedPreferences("device_id_prefs", 0);
                        }
                        SharedPreferences devicePrefs = AppHelpers.prefs;
                        String generatedId = devicePrefs.getString("generated_device_id", null);
                        if (TextUtils.isEmpty(generatedId)) {
                            generatedId = UUID.randomUUID().toString();
                            // commit writes synchronously, so the generated id is stored before it
                            // is returned.
                            devicePrefs.edit().putString("generated_device_id", generatedId).commit();
                        }
                        AppHelpers.cachedValue = generatedId;
                        deviceId = AppHelpers.cachedValue;
                    }
                } finally {
                    // Runs even if the lookup throws, caching whatever AppHelpers.cachedValue holds
                    // at that point.
                    AppHelpers.cacheDeviceId(context, AppHelpers.cachedValue);
                }
                break resolved;
            }
            deviceId = null;
        }
        // A new session id is made on every call: a random UUID with its four hyphens removed, 32
        // hex characters.
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String screenType = ArchNames.format(NetworkUtils.getScreenType(context));
        String model = Build.MODEL;
        int sdkInt = Build.VERSION.SDK_INT;
        int widthPixels = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        if (StringUtils.userPrefs == null) {
            StringUtils.userPrefs = context.getSharedPreferences("user_info_prefs", 0);
        }
        SharedPreferences userPrefs = StringUtils.userPrefs;
        String nickname = userPrefs.getString("user_nickname", null);
        // With no saved nickname, the device model becomes the nickname and is saved, cut if
        // needed to fit 18 UTF-8 bytes.
        if (TextUtils.isEmpty(nickname)) {
            int modelBytes = 0;
            try {
                modelBytes = model.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException ignored) {
            }
            // Cut the model name down to at most 18 UTF-8 bytes
            if (modelBytes > 18) {
                String trimmed = new String();
                int byteCount = 0;
                // Characters are added one at a time while the running UTF-8 total stays at or
                // below 18. For example, a 20-character ASCII model keeps its first 18 characters.
                // If a 3-byte character arrives when the total is 17, the total becomes 20, so the
                // loop stops with 17 bytes kept.
                for (int index = 0; index < model.length(); index++) {
                    try {
                        byteCount += String.valueOf(model.charAt(index)).getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException ignored) {
                    }
                    if (byteCount > 18) {
                        break;
                    }
                    trimmed = ProtocolTypes.builderOf(trimmed).append(model.charAt(index)).toString();
                }
                model = trimmed;
            }
            // The saved nickname is reused on later calls, so trimming happens only the first
            // time.
            userPrefs.edit().putString("user_nickname", model).commit();
            nickname = model;
        }
        ConnectionConfig connectionConfig = new ConnectionConfig();
        connectionConfig.sessionId = sessionId;
        connectionConfig.sdkInt = sdkInt;
        connectionConfig.screenType = screenType;
        connectionConfig.screenWidth = widthPixels;
        connectionConfig.screenHeight = heightPixels;
        connectionConfig.deviceId = deviceId;
        connectionConfig.nickname = nickname;
        ListEntry listEntry = new ListEntry(3);
        // These statics are what the session layer reads; they are set before the capability event
        // and before getSessionInfo below.
        SessionManager.connectionConfig = connectionConfig;
        SessionManager.router = listEntry;
        // Any throwable from the support checks or the analytics call is swallowed, so the rest of
        // the upload still runs.
        try {
            boolean supportsAp = CompatHelper.checkSupported(SessionManager.appContext);
            boolean supportsWidi = WifiPermissions.supportsWidi(SessionManager.appContext);
            boolean supports5g = WifiBandChecker.is5GhzSupported(SessionManager.appContext);
            HashMap<String, Object> map = new HashMap<>();
            map.put("support_ap", supportsAp);
            map.put("support_widi", supportsWidi);
            map.put("support_5g", supports5g);
            MobclickAgent.onEventObject(AppHolder.app, "NFT_SUPPORT_INFO", map);
        } catch (Throwable ignored) {
        }
        // getSessionInfo is cast to PresenceUpdater, whose session ConnectionInfo and
        // presenceMessage both receive the same identity values below.
        PresenceUpdater presenceUpdater = (PresenceUpdater) SessionManager.getSessionInfo();
        ConnectionInfo connectionInfo = presenceUpdater.session;
        // Chained assignment: the session's deviceId and userId both take the resolved device id,
        // and selfId keeps it for the presence message.
        String selfId = connectionInfo.userId = connectionInfo.deviceId = connectionConfig.deviceId;
        String selfName = connectionInfo.nickname = connectionConfig.nickname;
        connectionInfo.type = 1;
        connectionInfo.secure = false;
        connectionInfo.enabled = false;
        connectionInfo.packageName = "com.gallatro.zclone";
        connectionInfo.versionCode = 10201;
        connectionInfo.platform = "android";
        String selfScreenType = connectionInfo.screenType = connectionConfig.screenType;
        String selfSessionId = connectionInfo.sessionId = connectionConfig.sessionId;
        UserMessages.UserPresenceMessage presenceMessage = presenceUpdater.presenceMessage;
        presenceMessage.online = true;
        presenceMessage.userId = presenceMessage.deviceId = selfId;
        presenceMessage.name = selfName;
        presenceMessage.type = 1;
        presenceMessage.sessionId = selfSessionId;
        int configSdkInt = connectionConfig.sdkInt;
        int screenWidth = connectionConfig.screenWidth;
        int screenHeight = connectionConfig.screenHeight;
        String deviceModel = Build.MODEL;
        presenceMessage.packageName = "com.gallatro.zclone";
        presenceMessage.versionCode = 10201;
        presenceMessage.sdkInt = configSdkInt;
        presenceMessage.platform = "android";
        presenceMessage.screenWidth = screenWidth;
        presenceMessage.screenHeight = screenHeight;
        presenceMessage.screenType = selfScreenType;
        presenceMessage.model = deviceModel;
        presenceMessage.channel = "yyb";
        presenceMessage.os = "android";
        // The capabilities list gets every entry of PresenceUpdater.cacheSpecs, then
        // con_collection with value 1.
        for (NamedProperties namedProperties : PresenceUpdater.cacheSpecs) {
            presenceMessage.capabilities.add(namedProperties);
        }
        NamedProperties collectionProperty = new NamedProperties("con_collection", 1);
        presenceMessage.capabilities.add(collectionProperty);
        // setProperties runs after each addition to capabilities, passing the list as it stands at that
        // moment.
        connectionInfo.setProperties(presenceMessage.capabilities);
        // extra_dev_info is an empty string in the message options, but the connection extras
        // below get an empty JSON object, {}.
        presenceMessage.options.put("extra_dev_info", "");
        NamedProperties dynamicAppProperty = new NamedProperties("dynamic_app");
        presenceMessage.capabilities.add(dynamicAppProperty);
        connectionInfo.setProperties(presenceMessage.capabilities);
        // CPU family (1 = x86, 2 = other) and bitness (2 = 64-bit ABI present, 1 = none)
        String abi = "arm";
        int bitness = 2;
        try {
            // Reads ro.product.cpu.abi through SystemProperties.get(key, default) by reflection;
            // any exception leaves abi as arm.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = String.class;
            parameterTypes[1] = String.class;
            abi = (String) systemProperties.getMethod("get", parameterTypes).invoke(null, "ro.product.cpu.abi", "arm");
        } catch (Exception ignored) {
        }
        int abiType = abi.contains("x86") ? 1 : 2;
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        int length = supportedAbis.length;
        int abiIndex = 0;
        // For example, SUPPORTED_ABIS of arm64-v8a and armeabi-v7a stops at the first entry and
        // keeps 2, while armeabi-v7a alone runs off the end and sets 1.
        while (true) {
            if (abiIndex >= length) {
                bitness = 1;
                break;
            }
            if (supportedAbis[abiIndex].contains("64")) {
                break;
            }
            abiIndex++;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.typeId = abiType;
        deviceInfo.archId = bitness;
        presenceMessage.deviceInfo = deviceInfo;
        // Feature flags for 5 GHz scanning and hotspot support
        StringBuilder builder = new StringBuilder("chat");
        Context appContext = SessionManager.appContext;
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService("wifi");
        Boolean dualBand = Boolean.FALSE;
        try {
            // isDualBandSupported is called by reflection, and a thrown exception leaves FALSE;
            // without dual band, is5GHzBandSupported is tried as a second way to earn 5g_scan.
            dualBand = (Boolean) AppHelpers.invokeMethod(wifiManager, "isDualBandSupported", null, null);
        } catch (Exception ignored) {
        }
        if (!dualBand) {
            WifiManager wifiManager2 = (WifiManager) appContext.getApplicationContext().getSystemService("wifi");
            Boolean band5g = Boolean.FALSE;
            try {
                band5g = (Boolean) AppHelpers.invokeMethod(wifiManager2, "is5GHzBandSupported", null, null);
            } catch (Exception ignored) {
            }
            if (band5g) {
                builder.append(",5g_scan");
            }
        } else {
            builder.append(",5g_scan");
        }
        WifiManager wifiManager3 = (WifiManager) SessionManager.appContext.getApplicationContext().getSystemService("wifi");
        Boolean apDualBand = Boolean.FALSE;
        try {
            // The AP check asks isDualBandSupported again; it then requires the apBand field to be
            // readable on a WifiConfiguration, and if that read throws, 5g_ap is not offered.
            apDualBand = (Boolean) AppHelpers.invokeMethod(wifiManager3, "isDualBandSupported", null, null);
        } catch (Exception ignored) {
        }
        boolean supports5gAp;
        checked: {
            noApBand: {
                if (apDualBand) {
                    WifiConfiguration configuration = new WifiConfiguration();
                    try {
                        AppHelpers.getFieldValue(configuration, "apBand");
                    } catch (Exception ignored) {
                        break noApBand;
                    }
                    // With dual band and apBand both present, supports5G makes the final decision.
                    supports5gAp = app.wifi2.WifiBandChecker.supports5G();
                    break checked;
                }
            }
            supports5gAp = false;
        }
        if (supports5gAp) {
            builder.append(",5g_ap");
        }
        // 5g_not is added only when neither 5g_scan nor 5g_ap was, so results look like
        // chat,5g_scan,5g_ap or chat,5g_not.
        if (!builder.toString().contains("5g")) {
            builder.append(",5g_not");
        }
        String feature = builder.toString();
        // The same feature string, and a channel_opts value of 1, go into both the connection
        // extras and the message options.
        connectionInfo.extras.put("extra_feature", feature);
        String messageFeature = builder.toString();
        presenceMessage.options.put("extra_feature", messageFeature);
        String channelOpts = String.valueOf(1);
        connectionInfo.extras.put("channel_opts", channelOpts);
        String messageChannelOpts = String.valueOf(1);
        presenceMessage.options.put("channel_opts", messageChannelOpts);
        String devInfo = new JSONObject().toString();
        connectionInfo.extras.put("extra_dev_info", devInfo);
        // getDeviceInfo is cast to PresenceCache and given a new DataStore(4); the loop runs over
        // an empty list, so no sessions are added.
        PresenceStore presenceStore = SessionManager.getDeviceInfo();
        DataStore dataStore = new DataStore(4);
        PresenceCache presenceCache = (PresenceCache) presenceStore;
        presenceCache.store = dataStore;
        for (ConnectionInfo info : (List<ConnectionInfo>) Collections.EMPTY_LIST) {
            presenceCache.sessions.put(info.deviceId, info);
        }
        // starting is set only after every profile field is filled; a pending fragment then gets
        // StartupTask(1) posted on the main handler.
        SessionManager.starting.set(true);
        if (SessionManager.pendingFragment != null) {
            SessionManager.getMainHandler().post(new StartupTask(1));
        }
    }
}
