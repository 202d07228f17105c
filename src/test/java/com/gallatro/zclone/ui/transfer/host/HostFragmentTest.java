package com.gallatro.zclone.ui.transfer.host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.SystemHotspot;
import com.sollera.nft.discovery.wifi.LOHSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {
    @Test
    public void receiverOfAnIphoneStartsTheHotspotAndShowsItsQrCodeNameAndPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFlow.grantHostPermissions();
        SystemHotspot.grant(app, "AndroidShare_4821", "pass1234word");
        AppFlow flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("苹果手机");
        flow.settle(1000);
        HostFragment host = flow.fragment(HostFragment.class);
        assertNotNull(host);
        assertNull(host.getBinding().qrCodeImage.getDrawable());

        // The system runs the local-only hotspot service the host asks for once its message port is bound (a port
        // that another process holds costs a few seconds per try).
        flow.await(() -> shadowOf(app).peekNextStartedService() != null, 30000);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LOHSService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LOHSService.class, start).create().startCommand(0, 1);
        flow.await(() -> host.getBinding().qrCodeImage.getDrawable() != null, 5000);
        String shown = flow.texts();
        assertTrue(shown, shown.contains("AndroidShare_4821") && shown.contains("pass1234word"));
        assertNotNull(host.getBinding().qrCodeImage.getDrawable());
    }
}
