/*
 * Tracks the lowest and highest transfer speeds seen, in KiB per second, each time a byte count is
 * reported.
 */
package clone.download2;

import util.timing.LapTimer;

public final class SpeedTracker {

    public LapTimer clock;

    public long lastTime;

    public long lastBytes;

    public long elapsedNanos;

    public double minSpeed;

    public double maxSpeed;

    public final void updateSpeed(long currentBytes) {
        // The gap since the last call is divided by 1e9, so it is treated as nanoseconds.
        long totalNanos = elapsedNanos + clock.lap();
        long timeDiff = totalNanos - this.elapsedNanos;
        this.elapsedNanos = totalNanos;
        if (currentBytes > 0 && timeDiff > 0) {
            // KiB per second
            double speed = currentBytes / 1024.0f / (timeDiff / 1e9);

            if (speed != 0.0) {
                // A minSpeed of zero means that no speed has been recorded yet.
                if (this.minSpeed == 0.0 || speed < minSpeed) {
                    this.minSpeed = speed;
                }

                if (speed > maxSpeed) {
                    this.maxSpeed = speed;
                }
            }
        }
    }
}
