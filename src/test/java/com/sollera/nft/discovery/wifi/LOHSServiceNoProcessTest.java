package com.sollera.nft.discovery.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.wifi2.BaseMessageHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LOHSServiceNoProcessTest {

    private static Intent request(int action) {
        return new Intent(RuntimeEnvironment.getApplication(), LOHSServiceNoProcess.class)
                .putExtra("action", action);
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void startRequestAsksForTheHotspotAndAnnouncesEnabling() {
        ServiceController<LOHSServiceNoProcess> controller =
                Robolectric.buildService(LOHSServiceNoProcess.class, request(1)).create().startCommand(0, 1);

        Intent first = broadcasts().get(0);
        assertEquals(BaseMessageHandler.ACTION_STATE, first.getAction());
        assertEquals(WifiManager.WIFI_AP_STATE_ENABLING, first.getIntExtra(BaseMessageHandler.EXTRA_STATE, -1));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void stopRequestStopsTheServiceAndAnnouncesDisabledOnDestroy() {
        ServiceController<LOHSServiceNoProcess> controller =
                Robolectric.buildService(LOHSServiceNoProcess.class, request(0).putExtra("exit_flag", 1))
                        .create().startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        controller.destroy();
        Intent last = broadcasts().get(broadcasts().size() - 1);
        assertEquals(WifiManager.WIFI_AP_STATE_DISABLED, last.getIntExtra(BaseMessageHandler.EXTRA_STATE, -1));
    }
}
