package app.wifi2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * The local-only hotspot service (LOHSService, LOHSServiceNoProcess). HotspotTask starts it with the
 * extra "action": 1 starts a local-only hotspot, 0 stops it; a stop may carry "exit_flag", kept in
 * {@link #mode}. Each state change is sent as an app-internal broadcast {@link #ACTION_STATE} with
 * {@link #EXTRA_STATE} (a WIFI_AP_STATE_* value) and, once started, the SSID and passphrase.
 */
public class BaseMessageHandler extends Service {
    public static final String ACTION_STATE = "com.sollera.nft.discovery.wifi.LOHS_STATE";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_SSID = "ssid";
    public static final String EXTRA_PASSWORD = "password";

    /** The exit flag of the last stop request (0 when none was given). */
    protected int mode;

    private WifiManager.LocalOnlyHotspotReservation reservation;
    private boolean starting;
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = intent == null ? 0 : intent.getIntExtra("action", 0);
        if (action == 1) {
            startHotspot();
        } else {
            mode = intent == null ? 0 : intent.getIntExtra("exit_flag", 0);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void startHotspot() {
        if (reservation != null) {
            announce(reservation);
            return;
        }
        if (starting) return;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sendState(WifiManager.WIFI_AP_STATE_FAILED, null, null);
            return;
        }
        starting = true;
        sendState(WifiManager.WIFI_AP_STATE_ENABLING, null, null);
        try {
            wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                @Override
                public void onStarted(WifiManager.LocalOnlyHotspotReservation started) {
                    starting = false;
                    if (destroyed) {
                        started.close();
                        return;
                    }
                    reservation = started;
                    announce(started);
                }

                @Override
                public void onStopped() {
                    starting = false;
                    reservation = null;
                    sendState(WifiManager.WIFI_AP_STATE_DISABLED, null, null);
                }

                @Override
                public void onFailed(int reason) {
                    starting = false;
                    sendState(WifiManager.WIFI_AP_STATE_FAILED, null, null);
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (RuntimeException e) {
            // Missing location permission or an already running tethering hotspot
            starting = false;
            sendState(WifiManager.WIFI_AP_STATE_FAILED, null, null);
        }
    }

    private void announce(WifiManager.LocalOnlyHotspotReservation started) {
        String ssid = null;
        String password = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SoftApConfiguration config = started.getSoftApConfiguration();
            ssid = config.getSsid();
            password = config.getPassphrase();
        } else {
            WifiConfiguration config = started.getWifiConfiguration();
            if (config != null) {
                ssid = config.SSID;
                password = config.preSharedKey;
            }
        }
        sendState(WifiManager.WIFI_AP_STATE_ENABLED, ssid, password);
    }

    private void sendState(int state, String ssid, String password) {
        Intent intent = new Intent(ACTION_STATE).setPackage(getPackageName());
        intent.putExtra(EXTRA_STATE, state);
        if (ssid != null) intent.putExtra(EXTRA_SSID, ssid);
        if (password != null) intent.putExtra(EXTRA_PASSWORD, password);
        sendBroadcast(intent);
    }

    /** Called once the hotspot is released, as the service is destroyed. */
    public void onServiceStopped() {
        sendState(WifiManager.WIFI_AP_STATE_DISABLED, null, null);
    }

    @Override
    public void onDestroy() {
        if (reservation != null) {
            reservation.close();
            reservation = null;
        }
        starting = false;
        destroyed = true;
        super.onDestroy();
        onServiceStopped();
    }
}
