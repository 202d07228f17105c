package com.sollera.nft.discovery.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallatro.zclone.ui.transfer.SystemHotspot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.wifi2.HotspotController;
import device.PasswordState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LOHSServiceTest {
    @Test
    public void theHotspotTheSystemStartsBecomesThisPhonesEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SystemHotspot.grant(app, "AndroidShare_77", "secret-pass");
        HotspotController controller = new HotspotController(app);
        controller.passwordState = new PasswordState(1);
        assertTrue(controller.dispatcher.execute(null, true));

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LOHSService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LOHSService.class, start).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(4, controller.getState());
        assertEquals("AndroidShare_77", controller.passwordState.ssid);
        assertEquals("secret-pass", controller.passwordState.password);
    }
}
