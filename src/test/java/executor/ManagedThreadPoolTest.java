package executor;

import static org.junit.Assert.*;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ManagedThreadPoolTest {
    private static ManagedThreadPool pool() {
        return new ManagedThreadPool(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new IoThreadFactory());
    }

    @Test
    public void closeWaitsForQueuedTasks() {
        AtomicBoolean done = new AtomicBoolean();
        ManagedThreadPool pool = pool();
        try (pool) {
            pool.execute(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
                done.set(true);
            });
        }
        assertTrue(done.get());
        assertTrue(pool.isTerminated());
    }

    @Test
    public void interruptedCloseStopsTasksAndKeepsInterrupt() {
        AtomicBoolean interrupted = new AtomicBoolean();
        ManagedThreadPool pool = pool();
        pool.execute(() -> {
            try {
                Thread.sleep(60_000);
            } catch (InterruptedException e) {
                interrupted.set(true);
            }
        });
        Thread.currentThread().interrupt();
        pool.close();
        assertTrue(Thread.interrupted());
        assertTrue(pool.isTerminated());
        assertTrue(interrupted.get());
    }

    @Test
    public void factoriesTakeNextPoolNumberAndResetDaemon() throws Exception {
        IoThreadFactory first = new IoThreadFactory();
        IoThreadFactory second = new IoThreadFactory();
        Thread[] made = new Thread[2];
        Thread maker = new Thread(() -> {
            made[0] = first.newThread(() -> {});
            made[1] = second.newThread(() -> {});
        });
        maker.setDaemon(true);
        maker.start();
        maker.join();
        int n1 = Integer.parseInt(made[0].getName().split("-")[1]);
        int n2 = Integer.parseInt(made[1].getName().split("-")[1]);
        assertEquals(n1 + 1, n2);
        assertFalse(made[0].isDaemon());
    }
}
