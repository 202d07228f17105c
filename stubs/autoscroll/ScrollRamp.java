// Stand-in for androidx.core.widget.AutoScrollHelper.ClampedScroller (private): the ramp's times and its value at a time, computed as the library does.
package autoscroll;

public class ScrollRamp {
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    /** Scroll velocity in pixels per millisecond (vertical; its sign is the direction). */
    public float velocity;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;

    /** Ramps up from 0 to 0.5 after startTime, then (after stopTime) on from 1 - stopValue to 1 over the ramp-down. */
    public float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return 0.5f * clamp((currentTime - startTime) / (float) rampUpDuration);
        }
        return (1 - stopValue) + stopValue * clamp((currentTime - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : Math.min(value, 1f);
    }
}
