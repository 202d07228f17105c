package app.adapter;

/** The header line of the progress screen: percent done, speed, time left, bytes moved, and whether it is over. */
public final class TransferSummary {
    public final String progress;
    public final String speed;
    public final String left;
    public final long dataSize;
    public final boolean completed;

    public TransferSummary(String progress, String speed, String left, long dataSize, boolean completed) {
        this.progress = progress;
        this.speed = speed;
        this.left = left;
        this.dataSize = dataSize;
        this.completed = completed;
    }
}
