package com.gallatro.zclone.ui.transfer.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.connect.Connect5GNotSupportDialog;
import app.connect.PasswordDialog;
import app.wifi2.HotspotNetworkCallback;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientFragmentTest {
    /** The code HostFragment shows for a 2.4 GHz hotspot "AndroidShare_4821" with password "pass1234word". */
    private static final String CODE =
            "http://transfer.example/0?t=1&d=1&sid=AndroidShare_4821&b=0&ps=cGFzczEyMzR3b3Jk&pi=0";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppFlow flow;
    private TransferFragment transfer;
    private ClientFragment client;

    /** From the start to the scan screen of a receiver whose old phone is an Android phone. */
    private void openScanner() {
        shadowOf(app).grantPermissions(Arrays.copyOf(AppFlow.CLIENT_PERMISSIONS, 4));
        flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("安卓手机");
        flow.settle(1000);
        transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        client = flow.fragment(ClientFragment.class);
    }

    /** Before joining, the receiver asks for what it needs to restore the data, and is given it. */
    private void grantRestorePermissions() {
        assertEquals(R.id.permissionFragment, transfer.innerNavController.getCurrentDestination().getId());
        shadowOf(app).grantPermissions(AppFlow.CLIENT_PERMISSIONS);
        flow.tap("一键授权");
        flow.settle(1000);
    }

    @Test
    public void receiverOfAnAndroidPhoneScansTheSendersCodeAndJoinsItsHotspot() throws Exception {
        openScanner();
        flow.scan(client, CODE);
        grantRestorePermissions();

        // Back on the scan screen it connects: the popup shows, and the system is asked for the hotspot's network.
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        assertTrue(flow.texts(), flow.texts().contains("正在连接旧手机"));
        assertEquals("AndroidShare_4821", client.connectingDevice.ssid);
        assertEquals("pass1234word", client.connectingDevice.password);
        assertEquals(1, client.connectingDevice.connectType);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        HotspotNetworkCallback join = (HotspotNetworkCallback) shadowOf(cm).getNetworkCallbacks().stream()
                .filter(c -> c instanceof HotspotNetworkCallback).findFirst().get();

        // A wrong password: the system can't give the network, and the receiver is asked for the password.
        join.onUnavailable();
        flow.settle(1000);
        assertTrue(client.getChildFragmentManager().findFragmentByTag("connect_password") instanceof PasswordDialog);
    }

    @Test
    public void aFiveGhzHotspotOnAPhoneWithoutFiveGhzIsNotJoined() throws Exception {
        shadowOf(app.getSystemService(WifiManager.class)).setIs5GHzBandSupported(false);
        openScanner();
        flow.scan(client, CODE.replace("&b=0&", "&b=1&"));
        grantRestorePermissions();
        assertTrue(client.getChildFragmentManager().findFragmentByTag("5g_not_support") instanceof Connect5GNotSupportDialog);
        assertNull(client.connectingDevice);
    }
}
