package util.timing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LapTimerTest {
    @Test
    public void lapMeasuresFromThePreviousLap() throws InterruptedException {
        LapTimer timer = new LapTimer(0, System.nanoTime(), System.nanoTime());
        Thread.sleep(20);
        assertTrue(timer.lap() >= 20_000_000L);
        assertTrue(timer.lap() < 20_000_000L);
    }
}
