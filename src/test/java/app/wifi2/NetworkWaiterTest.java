package app.wifi2;

import static org.junit.Assert.*;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkWaiterTest {
    private final NetworkWaiter waiter =
            new NetworkWaiter(new HotspotController(RuntimeEnvironment.getApplication()));

    private Thread startWaiting() throws InterruptedException {
        Thread t = new Thread(() -> {
            synchronized (waiter.lock) {
                waiter.waiting = true;
                waiter.lock.set(true);
                try {
                    waiter.lock.wait(6000L);
                } catch (InterruptedException ignored) {
                }
                waiter.waiting = false;
            }
        });
        t.start();
        while (!waiter.waiting) {
            Thread.sleep(5);
        }
        return t;
    }

    @Test
    public void ssidWakesTheWaiterAndReleasesTheLock() throws Exception {
        Thread t = startWaiting();
        waiter.notifyReady("AndroidShare_1234");
        t.join(2000L);
        assertFalse(t.isAlive());
        assertFalse(waiter.lock.get());
    }

    @Test
    public void emptySsidOnlyRefreshesTime() throws Exception {
        Thread t = startWaiting();
        waiter.notifyReady("");
        assertTrue(waiter.lastUpdateTime > 0);
        t.join(300L);
        assertTrue(t.isAlive());
        assertTrue(waiter.lock.get());
        waiter.notifyReady("x");
        t.join(2000L);
    }
}
