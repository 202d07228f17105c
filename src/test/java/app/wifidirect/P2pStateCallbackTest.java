package app.wifidirect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.compat.PrefsStore;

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

    @Test
    public void failedGroupRemovalRecordsReason() {
        new app.wifi2.GroupRemovalListener().onFailure(WifiP2pManager.BUSY);
        assertEquals("conRemoveGroup " + WifiP2pManager.BUSY + " false", PrefsStore.actionResults.get(0));
    }
}
