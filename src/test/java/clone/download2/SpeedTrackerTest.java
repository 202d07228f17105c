package clone.download2;

import static org.junit.Assert.*;

import org.junit.Test;

import util.timing.LapTimer;

public class SpeedTrackerTest {
    @Test
    public void tracksSlowestAndFastestSpeed() throws Exception {
        SpeedTracker tracker = new SpeedTracker();
        tracker.clock = new LapTimer(0, 0, System.nanoTime());
        Thread.sleep(20);
        tracker.updateSpeed(1024 * 1024);
        double first = tracker.maxSpeed;
        assertTrue(first > 0);
        assertEquals(first, tracker.minSpeed, 0.0);
        Thread.sleep(20);
        tracker.updateSpeed(1);
        assertEquals(first, tracker.maxSpeed, 0.0);
        assertTrue(tracker.minSpeed < first);
        tracker.updateSpeed(0);
        assertTrue(tracker.minSpeed > 0);
    }
}
