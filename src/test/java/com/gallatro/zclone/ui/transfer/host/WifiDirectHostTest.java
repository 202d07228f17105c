package com.gallatro.zclone.ui.transfer.host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Base64;

import app.ble.BluetoothHolder;
import app.hotspot.service.NftServiceImpl;
import app.wifidirect.ChannelOptions;
import com.gallatro.zclone.ui.transfer.AppFlow;
import remote.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiDirectHostTest {
    /**
     * On a phone with Wi-Fi Direct (and 5 GHz, Wi-Fi on): the host page has the group created; once the system
     * reports the owned group connected, the host's server starts, the page shows the QR code of the group's name and
     * passphrase with the address and port of that server, and the beacon carries the group's credentials. When the
     * group is removed, the clone is no longer served.
     */
    @Test
    public void theHostPublishesItsGroupInItsQrCodeAndBeacon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String address = AppFlow.useMachineNetwork();
        AppFlow.grantHostPermissions();
        AppFlow.useWifiDirect();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppFlow flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("苹果手机");
        HostFragment host = flow.fragment(HostFragment.class);
        NftServiceImpl service = (NftServiceImpl) host.getEngine();
        flow.await(() -> service.widiEnabled && service.options.waiting, 30000);
        assertTrue(service.widiEnabled);

        // The system forms the group this phone owns and reports it connected.
        ChannelOptions options = service.options;
        WifiP2pGroup group = new WifiP2pGroup();
        group.setNetworkName("DIRECT-ab-phone");
        group.setPassphrase("secret12");
        group.setIsGroupOwner(true);
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        shadowOf(options.p2pManager).setGroupInfo(options.channel, group);
        shadowOf(options.p2pManager).setConnectionInfo(options.channel, info);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(
                WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        flow.await(() -> host.getBinding().qrCodeImage.getDrawable() != null, 30000);

        Uri link = Uri.parse(AppFlow.qrLink(host.getBinding().qrCodeImage));
        assertEquals(link.toString(), "DIRECT-ab-phone", link.getQueryParameter("sid"));
        assertEquals("secret12", new String(Base64.decode(link.getQueryParameter("ps"), Base64.DEFAULT), "UTF-8"));
        assertEquals(address, link.getQueryParameter("ip"));
        // The host's server is there (it serves only the phones that joined: this request is refused).
        assertEquals(403, Http.get("http://" + address + ":" + link.getQueryParameter("pi") + "/cloneinfo").code);
        assertEquals(3, service.connectState);
        assertFalse(service.handler.hasMessages(1000));
        assertEquals("DIRECT-ab-phone", BluetoothHolder.INSTANCE.currentConfig.ssid);
        assertEquals("secret12", BluetoothHolder.INSTANCE.currentConfig.password);

        // The host stops: its group is removed, and the session stops serving the clone.
        assertTrue(service.cloneManager.started.get());
        host.stopHotspot("test");
        flow.await(() -> !service.cloneManager.started.get(), 10000);
        assertFalse(service.cloneManager.started.get());
    }
}
