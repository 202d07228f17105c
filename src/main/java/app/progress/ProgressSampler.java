package app.progress;

/**
 * Paces the progress reports of one download group: it remembers when the last report went out
 * and at what progress, so a caller reports only after enough time or enough gain (minStep).
 */
public final class ProgressSampler {
    /** The progress the group had when sampling began; reaching it again is always reported. */
    public final long initialProgress;
    /** One hundredth of the group's total: the gain worth a report after half a second. */
    public final long minStep;
    /** Progress at the last report; 0 until the first one. */
    public long lastProgress;
    /** Wall-clock time of the last report; 0 until the first one. */
    public long lastTime;

    public ProgressSampler(long total, long initialProgress) {
        this.initialProgress = initialProgress;
        this.minStep = total / 100;
    }
}
