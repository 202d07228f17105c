/*
 * Runs one short job chosen by kind, mostly working on static SessionManager state. Kind 0 loads
 * emoji data inside a trace section, and kind 1 attaches a pending transfer fragment. Kind 2
 * publishes the current Wi-Fi connection to the presence updater. Kinds 3 to 5 queue a kind 6
 * task, which does nothing, on the session executor.
 */
package app.startup;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Trace;
import android.text.TextUtils;

import app.hotspot.service.NftService;
import app.presence.PresenceUpdater;
import app.session.SessionManager;
import app.wifi.WifiPermissions;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import net.draverix.ConnectionStatus;

public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(final int kind) {
        this.kind = kind;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                try {
                    // The section is closed in finally, so it ends even when loading throws;
                    // nothing loads unless the loader is configured.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiLoader.isConfigured()) {
                        EmojiLoader.get().load();
                    }
                }
                finally {
                    Trace.endSection();
                }
                break;
            }
            case 1: {
                final TransferFragment fragment = SessionManager.pendingFragment;
                if (fragment != null) {
                    SessionManager.attachFragment(fragment, SessionManager.pendingHost);
                    break;
                }
                break;
            }
            case 2: {
                final WifiManager wifiManager = (WifiManager)SessionManager.appContext.getApplicationContext().getSystemService("wifi");
                final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // Despite its name, bssid ends up holding the SSID. It does so only when the SSID
                // is non-empty and the network id is not -1; otherwise it stays null.
                String bssid = null;
                if (connectionInfo != null) {
                    final String ssid = connectionInfo.getSSID();
                    bssid = null;
                    if (!TextUtils.isEmpty(ssid)) {
                        final int networkId = connectionInfo.getNetworkId();
                        bssid = null;
                        if (networkId != -1) {
                            bssid = ssid;
                        }
                    }
                }
                // Connected requires both a known network and Wi-Fi permission.
                final boolean b = bssid != null && WifiPermissions.isGranted(SessionManager.appContext);
                final PresenceUpdater presenceUpdater = (PresenceUpdater) SessionManager.getSessionInfo();
                final boolean empty = TextUtils.isEmpty(bssid);
                ConnectionStatus p2 = null;
                if (!empty) {
                    p2 = new ConnectionStatus();
                    p2.address = bssid;
                    p2.connected = b;
                }
                // Both objects get the same status instance, or null when there is no network,
                // which clears any earlier status.
                presenceUpdater.session.connectionStatus = p2;
                presenceUpdater.presenceMessage.connectionStatus = p2;
                break;
            }
            case 3: {
                SessionManager.executor.execute(new StartupTask(6));
                break;
            }
            case 4: {
                SessionManager.executor.execute(new StartupTask(6));
                break;
            }
            case 5: {
                SessionManager.executor.execute(new StartupTask(6));
                break;
            }
            case 7: {
                throw null;
            }
            case 8: {
                throw null;
            }
            // Taken by any kind without its own case. Since switch matches by value, kind 6 still
            // reaches its case below.
            default: {
                System.exit(0);
                break;
            }
            case 6: {
                break;
            }
        }
    }
    
    public StartupTask(final NftService nftService, final int kind) {
        this.kind = kind;
    }
}
