/*
 * Starts and stops a Wi-Fi hotspot for a HotspotController and reports how each start attempt
 * ended. With mode 0, execute hands the work to a service through intents built by the controller.
 * Any other mode builds a WifiConfiguration, keeps it in the controller's config and applies it
 * through the controller's WifiBandChecker. execute works on the HotspotTask held in the
 * controller's task field. It stamps startTime when a start begins, and reportResult measures from
 * that stamp and then resets it to 0, so a nonzero startTime marks an attempt not yet reported.
 */
package app.wifi2;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;

import app.check.Checks;
import app.compat.PrefsStore;
import app.compat.SpUtilsCompat;
import app.format.Toast2;
import app.lifecycle2.ForegroundObserver;
import logging.Logger2;
import arch.ArchNames;
import app.session.SessionManager;
import app.session.WifiBand;
import app.util.AppHelpers;
import app.util.StringUtils;
import hotspot.SsidUtils;
import net.beldelix.NetworkUtils;

/**
 * 热点管理器
 */
public final class HotspotTask {

    /**
     * 0：通过服务启动/停止热点；其他值：直接配置并开关热点
     */
    public final int mode;
    public final HotspotController owner;
    public final HotspotController controller;

    /**
     * Milliseconds since the epoch at which the pending start began, or 0 when no attempt is
     * waiting to be reported. The stop path of execute sends a cancel report only while it is
     * nonzero.
     */
    public long startTime;
    /**
     * reportResult only ever sets this to true, and only on result 1.
     */
    public boolean started;

    public HotspotTask(HotspotController controller, int mode) {
        this.mode = mode;
        this.owner = controller;
        this.controller = controller;
        this.startTime = 0L;
        this.started = false;
    }

    /**
     * 判断热点是否已按本机的 SSID 开启
     *
     * @return 热点已开启且 SSID 一致时返回 true；否则返回 false
     */
    public boolean isActive() {
        boolean isAlive = false;
        // Mode 0 queries nothing and always answers false. Other modes need both the running
        // configuration and state 13 from the controller's WifiBandChecker.
        switch (mode) {
            case 0:
                break;
            default: {
                WifiBandChecker manager = (WifiBandChecker) this.controller.controller;
                WifiConfiguration wifiConfiguration = manager.currentConfig();
                // 13：热点已开启
                if (wifiConfiguration == null || manager.currentState() != 13) {
                    break;
                }
                String ssid = SsidUtils.unquote(wifiConfiguration.SSID);
                // Both SSIDs pass through SsidUtils.unquote before TextUtils.equals, so any
                // difference that helper removes does not block a match. If both sides come out
                // null, TextUtils.equals still returns true.
                if (TextUtils.equals(SsidUtils.unquote(ssid), SsidUtils.unquote(controller.ssid))) {
                    isAlive = true;
                }
                break;
            }
        }
        return isAlive;
    }

    /**
     * Result codes are 1 success, 0 canceled, -1 failed, and anything else unknown; errorCode only
     * shapes failed_reason. One parameter map is built, logged under ConnectStats and sent as the
     * TS_StartHotspot event. Any exception in that work is swallowed, and startTime is cleared in
     * every case.
     */
    public final void reportResult(int result, int errorCode) {
        long useTime = System.currentTimeMillis() - startTime;
        long spent = Math.round(useTime / 1000.0);
        if (result == 1) {
            started = true;
        }
        String failed_reason = "";
        Context context = controller.context;
        // Below Android O failed_reason stays empty. From O on, codes 1 to 4 get the names of the
        // LocalOnlyHotspotCallback error constants, 100 and 101 get local names, and 0 gives an
        // empty string. Any other code keeps the text common.ArchNames.buildName returns for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            failed_reason = common.ArchNames.buildName(errorCode, "unknown(", ")");
            switch (errorCode) {
                case 0:
                    failed_reason = "";
                    break;
                case 1:
                    failed_reason = "ERROR_NO_CHANNEL";
                    break;
                case 2:
                    failed_reason = "ERROR_GENERIC";
                    break;
                case 3:
                    failed_reason = "ERROR_INCOMPATIBLE_MODE";
                    break;
                case 4:
                    failed_reason = "ERROR_TETHERING_DISALLOWED";
                    break;
                case 100:
                    failed_reason = "ERROR_THROW_EXCEPTION";
                    break;
                case 101:
                    failed_reason = "ERROR_TIMEOUT";
                    break;
            }
        }
        long startedAt = startTime;
        boolean use5g = controller.apSettings.use5g;
        try {
            float[] thresholds = {5.0F, 10.0F, 20.0F, 30.0F, 60.0F};
            long duration = System.currentTimeMillis() - startedAt;
            int durationTime = (int) Math.round(duration / 1000.0);
            String tag = "";
            // Only canceled and failed attempts get a bucketed duration from Toast2.formatDuration
            // with the 5/10/20/30/60 thresholds. For a success the switch below replaces the tag
            // anyway.
            if (result < 1) {
                tag = Toast2.formatDuration(durationTime, thresholds);
            }
            StringBuilder sb = new StringBuilder("[result:");
            LinkedHashMap parameters = new LinkedHashMap<>();
            // Result 0 gives canceled(<bucket>) and result -1 gives failed(<bucket>). A result of
            // 2 skipped the bucketing above, so it yields unkown() with nothing inside.
            switch (result) {
                case 1:
                    tag = "success";
                    break;
                case 0:
                    tag = String.format(Locale.US, "canceled(%s)", tag);
                    break;
                case -1:
                    tag = String.format(Locale.US, "failed(%s)", tag);
                    break;
                default:
                    tag = String.format(Locale.US, "unkown(%s)", tag);
                    break;
            }
            parameters.put("result", tag);
            sb.append(tag);

            parameters.put("duration", String.valueOf(durationTime));
            sb.append("; duration:").append(durationTime);
            parameters.put("duration_ex", String.valueOf(duration));
            sb.append("; duration_ex:").append(duration);
            String deviceType = null;
            String deviceModel = null;
            // Type and model are filled only for failures or attempts over 20 seconds. Otherwise
            // both keys hold null, which LinkedHashMap accepts, so a 15-second cancel reports
            // device as null.
            if (durationTime > 20 || result == -1) {
                deviceType = ArchNames.format(NetworkUtils.getScreenType(context)) + "_" + Build.VERSION.SDK_INT;
                deviceModel = Build.MODEL;
            }
            parameters.put("device", deviceType);
            sb.append("; device:").append(deviceType);
            parameters.put("device_model", deviceModel);
            sb.append("; device_model:").append(deviceModel);
            boolean isLOHS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            parameters.put("LOHS", String.valueOf(isLOHS));
            parameters.put("failed_reason", failed_reason);
            WifiManager mWifiManager = (WifiManager) SessionManager.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // State 3 is WifiManager.WIFI_STATE_ENABLED, so this records whether client Wi-Fi was
            // on.
            parameters.put("wifi_enable", String.valueOf(mWifiManager.getWifiState() == 3));
            parameters.put("stats_cfg", PrefsStore.statsConfig);
            parameters.put("workmode", "B");
            // A success carries a null running_status. Other results read
            // ForegroundObserver.foreground, and -1 marks a read that threw.
            if (result == 1) {
                parameters.put("running_status", null);
            } else {
                int status;
                try {
                    status = ForegroundObserver.foreground ? 1 : 0;
                } catch (Exception e) {
                    Logger2.warn("PackageUtils", "获取应用前后台状态异常: " + e.getMessage());
                    status = -1;
                }
                String runStatus = "unknown";
                if (status == 0) {
                    runStatus = "background";
                } else if (status == 1) {
                    runStatus = "foreground";
                } else if (status == -1) {
                    runStatus = "failed";
                }
                parameters.put("running_status", runStatus);
            }
            parameters.put("use_retry_ap_riv", PrefsStore.useRetryApRiv);
            String apMode = use5g ? "5g" : "2g";
            parameters.put("ap_mode", apMode);
            sb.append("]");
            Logger2.debug("ConnectStats", "collectionStartHotspot:" + sb);
            SessionManager.reportEvent("TS_StartHotspot", parameters);
        } catch (Exception ignored) {

        } finally {
            // This runs even when reporting throws, so a later stop does not report the same
            // attempt again as canceled.
            startTime = 0L;
        }
    }

    /**
     * Passing true starts and false stops; config is used only by the stop path of non-zero modes.
     * Mode 0 always returns true. Other modes return the applyConfig outcome, and return false
     * when no WifiBandChecker is set or when stopping while the checker reports not enabled.
     */
    public final boolean execute(WifiConfiguration config, boolean enable) {
        switch (mode) {
            case 0: {
                Context context = owner.context;
                HotspotTask hotspotTask = (HotspotTask) owner.task;
                if (enable) {
                    // In mode 0 the controller is prepared, its network cleared and its role set
                    // to SERVER before the isActive check. These steps therefore run even when the
                    // hotspot is already up.
                    owner.prepareStart();
                    owner.clearNetwork();
                    owner.setRole(ModeRole.SERVER);
                    if (hotspotTask.isActive()) {
                        owner.setState(4);
                        return true;
                    }
                    owner.config = null;
                    hotspotTask.startTime = System.currentTimeMillis();
                } else if (hotspotTask.startTime != 0L) {
                    hotspotTask.reportResult(0, 0);
                }

                if (enable) {
                    HotspotUtil.prepare(context);
                    Intent intent = owner.buildServiceIntent();
                    intent.putExtra("action", 1);
                    context.startService(intent);
                } else {
                    Intent intent = owner.buildServiceIntent();
                    intent.putExtra("exit_flag", 1);
                    intent.putExtra("action", 0);
                    context.startService(intent);
                }
                return true;
            }
            default: {
                boolean success = false;
                Context context = owner.context;
                HotspotTask hotspotTask = (HotspotTask) owner.task;
                WifiBandChecker bandChecker = (WifiBandChecker) owner.controller;
                if (bandChecker == null) {
                    return false;
                }

                if (enable) {
                    // Unlike mode 0, the already-running check comes first here, so an active
                    // hotspot keeps its current role and network.
                    if (hotspotTask.isActive()) {
                        owner.setState(4);
                        return true;
                    }
                    owner.prepareStart();
                    owner.clearNetwork();
                    owner.setRole(ModeRole.SERVER);
                    owner.config = null;
                    hotspotTask.startTime = System.currentTimeMillis();
                } else {
                    owner.setState(1);
                    // A pending start is reported as canceled only when the checker no longer
                    // reports enabled.
                    if (!bandChecker.isEnabled() && hotspotTask.startTime != 0L) {
                        hotspotTask.reportResult(0, 0);
                    }
                }

                if (enable) {
                    HotspotUtil.prepare(context);

                    WifiConfiguration hotspotConfig = owner.config;
                    // The start branch above always clears owner.config, so a new configuration is
                    // built on every start that reaches this point.
                    if (hotspotConfig == null) {
                        WifiConfiguration newConfig = new WifiConfiguration();
                        newConfig.SSID = owner.ssid;
                        newConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                        newConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                        newConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                        newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                        newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                        newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        newConfig.allowedKeyManagement.set(StringUtils.isEmpty("") ? 0 : 1);
                        if (!StringUtils.isEmpty("")) {
                            newConfig.preSharedKey = "";
                        }

                        try {
                            // apBand is written by field name through AppHelpers: 1 for BAND_5G,
                            // and 0 for 2.4 GHz or any other band. A failure is dropped and the
                            // start continues.
                            WifiBand band = BandHolder.band;
                            if (band == WifiBand.BAND_5G) {
                                AppHelpers.setFieldValue(newConfig, "apBand", 1);
                            } else if (band == WifiBand.BAND_24G) {
                                AppHelpers.setFieldValue(newConfig, "apBand", 0);
                            } else {
                                AppHelpers.setFieldValue(newConfig, "apBand", 0);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        try {
                            // The gateway and DHCP range are fixed values set by field name. If
                            // any of these writes throws, the exception is ignored and the later
                            // steps still run.
                            AppHelpers.setFieldValue(newConfig, "wifi_ap_gateway", "192.168.43.1");
                            AppHelpers.setFieldValue(newConfig, "dhcp_start_addr", "192.168.43.2");
                            AppHelpers.setFieldValue(newConfig, "dhcp_end_addr", "192.168.43.254");
                        } catch (Exception e) {
                        }

                        try {
                            // If mWifiApProfile cannot be read, the whole profile block is
                            // skipped. Otherwise the security type is open when the KeyMgmt.NONE
                            // bit is set, and wpa2-psk with the preSharedKey when it is not.
                            Object ap = AppHelpers.getFieldValue(newConfig, "mWifiApProfile");
                            AppHelpers.setFieldValue(ap, "ipAddress", "192.168.43.1");
                            AppHelpers.setFieldValue(ap, "dhcpSubnetMask", "255.255.255.0");
                            String startIP = "192.168.43.20";
                            AppHelpers.setFieldValue(ap, "startingIP", startIP);
                            if (newConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                                AppHelpers.setFieldValue(ap, "secureType", "open");
                            } else {
                                AppHelpers.setFieldValue(ap, "secureType", "wpa2-psk");
                                AppHelpers.setFieldValue(ap, "key", newConfig.preSharedKey);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // The new configuration goes to updateNetwork and saveConfig. Its SSID is
                        // written synchronously to our_ssid via commit, and the configuration is
                        // kept in owner.config so the null check below passes.
                        bandChecker.wifiManager.updateNetwork(newConfig);
                        bandChecker.saveConfig(newConfig);
                        String ssid = newConfig.SSID;
                        SpUtilsCompat.getPrefs(context).edit().putString("our_ssid", ssid).commit();
                        owner.config = newConfig;
                    }

                    Checks.requireNotNull(owner.config);
                    success = bandChecker.applyConfig(owner.config, true);
                    // A failed apply is reported at once as failed with errorCode 0, which gives
                    // an empty failed_reason on O and later.
                    if (!success) {
                        hotspotTask.reportResult(-1, 0);
                    }
                } else {
                    // Stopping applies and saves the caller's config only while the checker
                    // reports enabled. Otherwise nothing changes and false is returned.
                    if (bandChecker.isEnabled()) {
                        success = bandChecker.applyConfig(config, false);
                        bandChecker.saveConfig(config);
                    }
                }

                return success;
            }
        }
    }
}
