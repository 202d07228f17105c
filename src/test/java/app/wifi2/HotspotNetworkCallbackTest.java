package app.wifi2;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotspotNetworkCallbackTest {
    private final HotspotController controller = new HotspotController(RuntimeEnvironment.getApplication());
    private final HotspotNetworkCallback callback = new HotspotNetworkCallback(controller);
    private final Network network = ShadowNetwork.newInstance(7);

    private Network bound() {
        return ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class)).getBoundNetworkForProcess();
    }

    @Test
    public void availableNetworkCarriesTheProcessUntilLost() {
        controller.stats = new HotspotController.RequestStats();
        controller.pending = true;
        callback.onAvailable(network);
        assertEquals(network, bound());
        assertEquals(4, controller.state);
        assertFalse(controller.pending);

        callback.onLost(network);
        assertNull(bound());
        assertEquals(2, controller.state);
        // Lost right after joining: the system dropped it.
        assertTrue(controller.lostQuickly);
        assertEquals("onLostQuick", controller.stats.events.get(controller.stats.events.size() - 1));
    }

    @Test
    public void unavailableWithoutJoiningIsNotAQuickLoss() {
        controller.stats = new HotspotController.RequestStats();
        callback.onUnavailable();
        assertFalse(controller.lostQuickly);
        assertEquals("onLost", controller.stats.events.get(0));
    }
}
