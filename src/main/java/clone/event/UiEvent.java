package clone.event;

import app.progress.ProgressSampler;

import content.ItemType;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The download group of one content type from one device, as the progress screen shows it: transferred is the
 * total of its items' sizes, completedBytes what finished tasks brought, and the running tasks' bytes by task id.
 */
public final class UiEvent {
    public final String deviceId;
    public final ItemType itemType;
    public long transferred;
    public long completedBytes;
    /** Paces this group's progress reports; made on the first progress. */
    public ProgressSampler sampler;
    private final HashMap<String, Long> running = new HashMap<>();
    private final HashSet<String> finished = new HashSet<>();

    public UiEvent(String deviceId, ItemType itemType) {
        this.deviceId = deviceId;
        this.itemType = itemType;
    }

    /** Records how many bytes a running task has so far; a finished task is not counted again. */
    public synchronized void updateProgress(String taskId, long bytes) {
        if (!finished.contains(taskId)) {
            running.put(taskId, bytes);
        }
    }

    /** The task ended: its bytes now count through completedBytes. */
    public synchronized void markFinished(String taskId) {
        running.remove(taskId);
        finished.add(taskId);
    }

    /** The bytes done: those of the finished tasks and those the running ones have so far. */
    public synchronized long currentProgress() {
        long progress = completedBytes;
        for (long bytes : running.values()) {
            progress += bytes;
        }
        return progress;
    }
}
