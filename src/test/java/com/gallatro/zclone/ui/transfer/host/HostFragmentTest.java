package com.gallatro.zclone.ui.transfer.host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;

import app.presence.PresenceUpdater;
import app.session.SessionManager;
import com.sollera.nft.channel.message.UserMessages;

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
    /**
     * The system refuses the first hotspot, and the page offers a retry. The retry (a second session in this run
     * of the app) gets it: the page shows its QR code, name and password, and this phone announces itself online under
     * its name again, as the failed start's teardown took it offline.
     */
    @Test
    public void receiverOfAnIphoneRetriesTheHotspotAndShowsItsQrCodeNameAndPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFlow.grantHostPermissions();
        SystemHotspot.refuse(app);
        AppFlow flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("苹果手机");
        flow.settle(1000);
        HostFragment host = flow.fragment(HostFragment.class);
        assertNotNull(host);
        assertNull(host.getBinding().qrCodeImage.getDrawable());

        // The system runs the local-only hotspot service the host asks for once its message port is bound (a port
        // that another process holds costs a few seconds per try); it refuses the hotspot.
        flow.await(() -> shadowOf(app).peekNextStartedService() != null, 30000);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LOHSService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LOHSService.class, start).create().startCommand(0, 1);
        ImageView retry = host.getBinding().retryButton;
        flow.await(() -> retry.isShown(), 10000);
        assertEquals("hotspot_failed", retry.getTag());

        SystemHotspot.grant(app, "AndroidShare_4821", "pass1234word");
        retry.performClick();
        // The retry stops the refused hotspot's service and asks for it again.
        Intent[] next = new Intent[1];
        flow.await(() -> (next[0] = AppFlow.hotspotStart()) != null, 30000);
        Robolectric.buildService(LOHSService.class, next[0]).create().startCommand(0, 1);
        flow.await(() -> host.getBinding().qrCodeImage.getDrawable() != null, 10000);
        String shown = flow.texts();
        assertTrue(shown, shown.contains("AndroidShare_4821") && shown.contains("pass1234word"));
        assertNotNull(host.getBinding().qrCodeImage.getDrawable());
        UserMessages.UserPresenceMessage presence = ((PresenceUpdater) SessionManager.getSessionInfo()).presenceMessage;
        assertTrue(presence.online);
        assertEquals(Build.MODEL, presence.name);
    }
}
