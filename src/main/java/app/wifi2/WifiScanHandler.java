/*
 * Turns one batch of Wi-Fi scan results into PasswordState entries, publishes them to a
 * WifiConnectionManager and may start an automatic connection. onScanResults keeps each result
 * that FileNameUtils or ScanHolder yields a state for, and replaces the manager's stateListeners
 * with them. When pendingType is 3 and nothing is connecting, it connects to the entry picked by
 * selectBestCandidate, then passes the list to every registered WifiScanListener. tryAutoConnect
 * gates a single device in a similar way. setConnectState and setServerMode update the manager's
 * role and tell it about client or server changes.
 */
package app.wifi2;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.check.Checks;
import app.hotspot.service.WifiScanListener;
import logging.Logger2;
import device.PasswordState;
import app.scan.ScanSource;
import app.scan.ScanType;
import app.session.SessionManager;
import app.wifi.ScanCache;
import app.wifi.ScanHolder;
import hotspot.FileNameUtils;
import hotspot.SsidUtils;

/**
 * Wi-Fi 扫描结果处理器
 */
public final class WifiScanHandler implements HotspotController.ScanListener {
    public final WifiConnectionManager controller;

    public WifiScanHandler(WifiConnectionManager controller) {
        this.controller = controller;
    }

    /**
     * 处理 Wi-Fi 扫描结果
     */
    public final void onScanResults(ArrayList<ScanResult> scanResults) {
        WifiConnectionManager manager = this.controller;
        Checks.requireNotNull(scanResults);
        String.format("mNetworkMasterListener: onScanResult(size = %d)", scanResults.size());

        // Both lists hold the same accepted entries. The plain list goes to the manager and the
        // listeners, while the pairs keep each ScanResult so candidates can be ranked by signal
        // level.
        ArrayList stateList = new ArrayList();
        ArrayList passwordStates = new ArrayList<Pair<PasswordState, ScanResult>>();
        int count = scanResults.size();
        for (int i = 0; i < count; i++) {
            ScanResult scanResult = (ScanResult) scanResults.get(i);
            Checks.requireNotNull(scanResult);
            try {
                String ssid = scanResult.SSID;
                Checks.requireNotNull(ssid);
                PasswordState passwordState = null;

                // For SSIDs that FileNameUtils accepts, the state comes from parseConfig. It only
                // copies password and priority from ScanHolder, and source is marked "bt". Other
                // SSIDs use the ScanHolder entry itself. When bandOf returns 0, ScanHolder is
                // never consulted.
                if (FileNameUtils.isHotspotSsid(ssid)) {
                    passwordState = FileNameUtils.parseConfig(ssid);
                    if (passwordState != null) {
                        if (BandHolder.bandOf(scanResult) != 0) {
                            ArrayList existingStates = ScanCache.entries;
                            PasswordState existingState = ScanHolder.instance.findByName(scanResult.SSID);
                            if (existingState != null) {
                                passwordState.password = existingState.password;
                                passwordState.sourceName = "bt";
                                passwordState.priority = existingState.priority;
                            }
                        }
                    }
                } else {
                    if (BandHolder.bandOf(scanResult) != 0) {
                        ArrayList existingStates = ScanCache.entries;
                        passwordState = ScanHolder.instance.findByName(scanResult.SSID);
                    }
                }

                // Only frequencies above 4900 and below 5900 MHz count as 5 GHz: 5180 gives true,
                // 2437 gives false and 5955 gives false.
                if (passwordState != null) {
                    int frequency = scanResult.frequency;
                    boolean is5g = false;
                    if (frequency > 4900) {
                        is5g = true;
                    }
                    if (frequency >= 5900) {
                        is5g = false;
                    }
                    passwordState.is5g = is5g;

                    if (scanResult.BSSID != null) {
                        String bssid = scanResult.BSSID;
                        bssid.replaceAll(":", "").toUpperCase();
                    }

                    passwordState.sourceType = ScanType.WIFI;

                    // The state 3 set here is what selectBestCandidate checks when it rejects a
                    // candidate with an empty password.
                    if (WifiConnectionManager.isMatchingScan(scanResult, passwordState)) {
                        passwordState.state = 3;
                    }

                    stateList.add(passwordState);
                    passwordStates.add(new Pair(passwordState, scanResult));
                }
            } catch (Throwable e) {
                Object[] args = new Object[1];
                args[0] = scanResult.SSID;
            }
        }

        // Errors while publishing or connecting are swallowed, so the listeners below are still
        // told about this scan.
        try {
            // The list is cleared and refilled with this scan only, so entries from earlier scans
            // do not survive.
            manager.stateListeners.clear();
            manager.stateListeners.addAll(stateList);

            int pendingType;
            synchronized (manager) {
                pendingType = manager.pendingType;
            }

            // Auto-connect needs pendingType 3, read under the manager's monitor, and no
            // connection in progress. It also needs manager.active, a non-empty list and, from
            // Android Q on, a true result from BandHolder.checkPermission.
            if (pendingType == 3 && !manager.isConnectingOrConnected()) {
                if (manager.active && (!stateList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {
                    BandHolder.checkPermission();
                }
                if (manager.active && stateList.size() > 0 &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                                BandHolder.checkPermission())) {
                    PasswordState selectedState = selectBestCandidate(passwordStates);
                    if (selectedState != null) {
                        manager.connect(selectedState, selectedState.password, true, ConnectionMode.MODE_AUTO);
                    }
                }
            }
        } catch (Throwable ignored) {

        }

        stateList.size();

        // Every listener gets the same list object, and an exception from one does not stop the
        // rest.
        for (WifiScanListener listener : (java.util.List<WifiScanListener>) manager.listeners) {
            try {
                listener.onScanResult(stateList);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 从扫描结果中选择最佳候选
     */
    public static PasswordState selectBestCandidate(ArrayList<Pair<PasswordState, ScanResult>> statePairs) {
        // Only entries whose source is ScanSource.ANDROID compete, and a strictly higher level
        // wins, so ties keep the earlier entry: levels -70, -55, -55 pick the second. An empty
        // list, or one with no ANDROID entry, gives null.
        int count = statePairs.size();
        Pair<PasswordState, ScanResult> best = null;

        int i = 0;
        while (i < count) {
            Object element = statePairs.get(i);
            ++i;
            Pair<PasswordState, ScanResult> current = (Pair<PasswordState, ScanResult>) element;
            PasswordState currentState = (PasswordState) current.first;
            ScanResult currentResult = (ScanResult) current.second;
            if (currentState.getSource() == ScanSource.ANDROID) {
                int currentLevel = currentResult.level;
                if (best == null || currentLevel > ((ScanResult) best.second).level) {
                    best = current;
                }
            }
        }

        if (best != null && best.first != null) {
            PasswordState bestState = (PasswordState) best.first;
            if (bestState.state == 3) {
                TextUtils.isEmpty(bestState.password);
            }
        }

        // A winner with state 3 and no password is rejected outright. The method returns null
        // instead of falling back to the next-strongest entry.
        if (best != null && best.first != null) {
            PasswordState bestState = (PasswordState) best.first;
            if (bestState.state == 3 && TextUtils.isEmpty(bestState.password)) {
                best = null;
            }
        }

        if (best != null) {
            return (PasswordState) best.first;
        }
        return null;
    }

    /**
     * 空闲且未连接时尝试自动连接指定设备
     */
    public final void tryAutoConnect(PasswordState device) {
        WifiConnectionManager manager = this.controller;
        int pendingType;
        synchronized (manager) {
            pendingType = manager.pendingType;
        }
        // The gate matches the scan path, except that an empty pendingTag replaces the active and
        // non-empty checks. The given device is connected without any ranking.
        if (pendingType == 3 && !manager.isConnectingOrConnected()) {
            if (TextUtils.isEmpty(manager.pendingTag) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BandHolder.checkPermission();
            }
            if (TextUtils.isEmpty(manager.pendingTag) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BandHolder.checkPermission())) {
                manager.connect(device, device.password, true, ConnectionMode.MODE_AUTO);
            }
        }
    }

    /**
     * 设置连接状态
     */
    public final void setConnectState(String ssid, boolean connected) {
        WifiConnectionManager manager = this.controller;

        Object role;
        // The role follows the flag alone, CLIENT when connected and IDLE otherwise, even when no
        // remote device is set.
        if (connected) {
            role = ModeRole.CLIENT;
        } else {
            role = ModeRole.IDLE;
        }
        manager.role = (ModeRole) role;

        PasswordState remoteDevice = manager.remoteDevice;
        // With a remote device, the SSID becomes its tag. A user-started connection ends in
        // STATE_MANUAL_CONNECTED followed by notifyConnected; any other mode ends in
        // STATE_AUTO_CONNECTED with no notification.
        if (connected) {
            if (remoteDevice != null) {
                remoteDevice.tag = ssid;

                ConnectionMode connectMode = manager.getConnectMode();
                remoteDevice.toString();
                Objects.toString(connectMode);

                if (connectMode == ConnectionMode.MODE_USER) {
                    manager.setConnectState(ConnectionState.STATE_MANUAL_CONNECTED);
                    manager.notifyConnected();
                } else {
                    manager.setConnectState(ConnectionState.STATE_AUTO_CONNECTED);
                }
            }
        } else {
            if (remoteDevice != null) {
                remoteDevice.tag = null;
            }

            // The manual-connected check is taken before resetConnectMode runs. Only when it held
            // does the manager get notifyNetworkStatus(CLIENT, false, 0).
            boolean wasConnected = manager.getConnectState() ==
                    ConnectionState.STATE_MANUAL_CONNECTED;

            manager.resetConnectMode(ConnectionMode.MODE_AUTO);
            if (wasConnected) {
                manager.notifyNetworkStatus(ModeRole.CLIENT, false, 0);
            }
        }
    }

    public final void setServerMode(boolean enabled, boolean isUser) {
        // From Android P the wlan interface name is stored on netController. When that name comes
        // back empty, it is left unchanged. Instead, each interface's addresses, minus link-local
        // and loopback ones, are joined as name:address; pairs and reported as TS_EmptyGatewayOnP
        // if any were found, with errors ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String interfaceName = SsidUtils.getInterfaceName("wlan");
            if (!TextUtils.isEmpty(interfaceName)) {
                this.controller.netController.name = interfaceName;
            } else {
                try {
                    Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
                    if (interfaces != null) {
                        StringBuilder builder = new StringBuilder();
                        while (interfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = (NetworkInterface) interfaces.nextElement();
                            String intfName = networkInterface.getName();
                            Enumeration addresses = networkInterface.getInetAddresses();
                            while (addresses.hasMoreElements()) {
                                InetAddress address = (InetAddress) addresses.nextElement();
                                if (!address.isLinkLocalAddress() && !address.isLoopbackAddress()) {
                                    String hostAddress = address.getHostAddress();
                                    builder.append(intfName).append(":").append(hostAddress).append(";");
                                }
                            }
                        }
                        if (builder.length() != 0) {
                            LinkedHashMap eventInfo = new LinkedHashMap();
                            eventInfo.put("details", builder.toString());
                            StringBuilder log = new StringBuilder();
                            log.append("collectEmptyGateway:").append(eventInfo);
                            Logger2.debug("ConnectStats", log.toString());
                            SessionManager.reportEvent("TS_EmptyGatewayOnP", eventInfo);
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }

        ModeRole serverRole = ModeRole.SERVER;
        ModeRole targetRole;
        if (enabled) {
            targetRole = serverRole;
        } else {
            targetRole = ModeRole.IDLE;
        }
        this.controller.role = targetRole;

        // The notification always names the SERVER role and carries enabled as the state. The
        // reason is 1 when the change was not user-started and 0 when it was.
        int disconnectReason = !isUser ? 1 : 0;
        this.controller.notifyNetworkStatus(serverRole, enabled, disconnectReason);
    }
}
