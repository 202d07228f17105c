package app.wifidirect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.compat.PrefsStore;
import app.core.DeviceInfoUploader;
import app.hotspot.service.NftServiceImpl;
import app.session.SessionManager;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import device.PasswordState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2pStateCallbackTest {
    private Application app;
    private ChannelOptions manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = new ChannelOptions(app);
        PrefsStore.actionResults.clear();
    }

    @Test
    public void enabledStartsGroupAndDisabledRemovesIt() {
        P2pStateCallback callback = new P2pStateCallback(manager);
        callback.onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        assertTrue(manager.active);
        assertNotNull(manager.channel);

        callback.onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.active);
        assertNull(manager.channel);
        assertTrue(PrefsStore.actionResults.contains("conRemoveGroup -1 true"));
    }

    @Test
    public void enabledTwiceKeepsTheFirstChannel() {
        P2pStateCallback callback = new P2pStateCallback(manager);
        callback.onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        WifiP2pManager.Channel first = manager.channel;
        callback.onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        assertSame(first, manager.channel);
    }

    @Test
    public void disabledOnInactiveManagerDoesNothing() {
        new P2pStateCallback(manager).onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsStore.actionResults.isEmpty());
    }

    @Test
    public void stateBroadcastOffResetsActiveManager() {
        new P2pStateCallback(manager).onP2pStateAvailable(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.active);
    }

    /**
     * The host session (J10/J22) chooses Wi-Fi Direct (HostRestartJob's 1004, then HostFragment's 1006): once Wi-Fi
     * and Wi-Fi Direct are on (the system's sticky broadcasts) the group is created; when the system reports the
     * owned group connected, its name and passphrase become the session's credentials.
     */
    @Test
    public void hostCreatesItsGroupAndItsCredentialsReachTheSession() throws Exception {
        SessionManager.appContext = app;
        DeviceInfoUploader.uploadDeviceInfo(app);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_WIFI_DIRECT, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.NEARBY_WIFI_DEVICES);
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendStickyBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
        TransferFragment fragment = new TransferFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("network_role", "HOST");
        fragment.setArguments(args);
        SessionManager.attachFragment(fragment, !fragment.isHost());
        NftServiceImpl service = (NftServiceImpl) fragment.hostService;
        service.handler.sendMessage(service.handler.obtainMessage(1004, true));
        service.handler.sendMessage(service.handler.obtainMessage(1006, "startHotspot"));
        ChannelOptions options = service.options;
        String created = "createGroup  true group=null";
        for (int i = 0; i < 200 && !PrefsStore.actionResults.contains(created); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PrefsStore.actionResults.toString(), PrefsStore.actionResults.contains(created));
        assertTrue(options.waiting);

        android.net.wifi.p2p.WifiP2pGroup group = new android.net.wifi.p2p.WifiP2pGroup();
        group.setNetworkName("DIRECT-ab-phone");
        group.setPassphrase("secret12");
        group.setIsGroupOwner(true);
        android.net.wifi.p2p.WifiP2pInfo info = new android.net.wifi.p2p.WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        shadowOf(options.p2pManager).setGroupInfo(options.channel, group);
        shadowOf(options.p2pManager).setConnectionInfo(options.channel, info);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(
                WifiP2pManager.EXTRA_NETWORK_INFO, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                        true, android.net.NetworkInfo.State.CONNECTED)));
        for (int i = 0; i < 200 && options.waiting; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PasswordState credentials = service.getConnectionInfo();
        assertEquals("DIRECT-ab-phone", credentials.ssid);
        assertEquals("secret12", credentials.password);
    }

    @Test
    public void failedGroupRemovalRecordsReason() {
        new app.wifi2.GroupRemovalListener().onFailure(WifiP2pManager.BUSY);
        assertEquals("conRemoveGroup " + WifiP2pManager.BUSY + " false", PrefsStore.actionResults.get(0));
    }
}
