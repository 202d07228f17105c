package hotspot;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotspotTest {
    @Test
    public void receiverHandlesHotspotStateBroadcast() {
        new HotspotReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        assertTrue(HotspotPatterns.pattern.matcher("AndroidShare_1234").matches());
        assertFalse(HotspotPatterns.pattern.matcher("AndroidShare_12345").matches());
    }

    @Test
    public void infoDescribesItself() {
        HotspotInfo info = new HotspotInfo();
        info.workMode = 2;
        info.userName = "Ann";
        info.password = "secret12";
        info.subnet = "10.0.0";
        info.portIndex = 1;
        assertEquals("HotspotInfo [workMode=ap, subnetIndex=0, passwordIndex=0, iconIndex=0, userName=Ann,"
                + " password=secret12, subnet=10.0.0, portIndex=1]", info.toString());
    }

    @Test
    public void infoWithoutWorkModeNamesNull() {
        assertTrue(new HotspotInfo().toString().startsWith("HotspotInfo [workMode=null,"));
    }
}
