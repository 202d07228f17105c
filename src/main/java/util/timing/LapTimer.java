/*
 * Interval timer over System.nanoTime: lap returns the nanoseconds since lastNanos, then moves
 * lastNanos to now. With the empty constructor, the first lap counts from zero.
 */
package util.timing;

public final class LapTimer {
    public long startNanos;
    public long lastNanos;

    public LapTimer(int ignored, long global, long last) {
        startNanos = global;
        lastNanos = last;
    }

    public LapTimer() {
    }

    public long lap() {
        long t = System.nanoTime();
        long elapsed = t - lastNanos;
        lastNanos = t;
        return elapsed;
    }
}
