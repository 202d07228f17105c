package com.gallatro.zclone.ui.transfer.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.connect.Connect5GNotSupportDialog;
import app.wifi2.HotspotNetworkCallback;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;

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
        shadowOf(app).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.CAMERA");
        flow = AppFlow.agreed();
        flow.tap("Receive: this is the new phone");
        flow.tap("An Android phone");
        flow.settle(1000);
        transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        client = flow.fragment(ClientFragment.class);
    }

    /** The camera reads this code. No beep: its media player needs java.io opened to Robolectric, which the test JVM doesn't do. */
    private void scan(String code) throws Exception {
        client.viewBinding.scanView.scanController.active = false;
        BarcodeView camera = client.viewBinding.scanView.getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        flow.settle(1000);
    }

    @Test
    public void receiverOfAnAndroidPhoneScansTheSendersCodeAndJoinsItsHotspot() throws Exception {
        openScanner();
        scan(CODE);
        // Before joining, the receiver asks for what it needs to restore the data.
        assertEquals(R.id.permissionFragment, transfer.innerNavController.getCurrentDestination().getId());
        shadowOf(app).grantPermissions(
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS",
                "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                "android.permission.READ_PHONE_STATE");
        flow.tap("一键授权");
        flow.settle(1000);

        // Back on the scan screen it connects: the popup shows, and the system is asked for the hotspot's network.
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        assertTrue(flow.texts(), flow.texts().contains("正在连接旧手机"));
        assertEquals("AndroidShare_4821", client.connectingDevice.ssid);
        assertEquals("pass1234word", client.connectingDevice.password);
        assertEquals(1, client.connectingDevice.connectType);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        assertTrue(shadowOf(cm).getNetworkCallbacks().stream().anyMatch(c -> c instanceof HotspotNetworkCallback));
    }

    @Test
    public void aFiveGhzHotspotOnAPhoneWithoutFiveGhzIsNotJoined() throws Exception {
        shadowOf(app.getSystemService(WifiManager.class)).setIs5GHzBandSupported(false);
        openScanner();
        scan(CODE.replace("&b=0&", "&b=1&"));
        shadowOf(app).grantPermissions(
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS",
                "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                "android.permission.READ_PHONE_STATE");
        flow.tap("一键授权");
        flow.settle(1000);
        assertTrue(client.getChildFragmentManager().findFragmentByTag("5g_not_support") instanceof Connect5GNotSupportDialog);
        assertNull(client.connectingDevice);
    }
}
