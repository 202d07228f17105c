/*
 * Takes a clone task's lifecycle events from the downloader it is registered with and turns them
 * into group progress, retries and status notices on the shared proxy. onTaskStart, onError and
 * onProgress act only while the task is still in proxy.pendingTasks, so removing a failed task
 * makes its later events no-ops. onTaskStart resolves the download URL, onError chooses between
 * retry and failure, onProgress throttles progress updates, and onFinish records the result.
 */
package clone.download;

import android.text.TextUtils;

import app.download.MediaItem;
import app.events.PackageFileUtil;
import logging.Logger2;
import app.progress.ProgressSampler;

import clone.download2.CloneTask;
import clone.download2.DownloadType;
import clone.event.UiEvent;
import clone.event.UiEventListener;

import com.sollera.nft.clone.message.CloneMessageHub;

import urlbuilder.CodedException;

import java.util.List;

public final class CloneTaskCallback {
    public final CloneProxy proxy;

    public CloneTaskCallback(CloneProxy proxy) {
        this.proxy = proxy;
    }

    public final boolean onTaskStart(CloneTask task) {
        String taskId = task.taskId;
        final CloneProxy proxy = this.proxy;
        // A task that is no longer pending, or whose download type has an ordinal other than 0,
        // returns true without doing anything. False comes only from a missing group or a failed
        // URL.
        if (proxy.pendingTasks.contains(task)) {
            DownloadType type = task.downloadType;
            String deviceId;
            int result;
            MediaItem item = task.metadata;
            UiEvent group = item.source;
            if (group == null) return false;
            deviceId = group.deviceId;
            result = type.ordinal();
            if (result == 0) {

                try {
                    String cloneUrl = CloneProxy.buildCloneUrl(deviceId);
                    // An offline device fails the task at once with code 1: the task leaves
                    // pendingTasks and is finished as failed.
                    if (TextUtils.isEmpty(cloneUrl)) {
                        throw new CodedException(1, "The remote device isn't online!");
                    }
                    task.prepareUrl(cloneUrl);
                }
                catch (CodedException err) {
                    proxy.pendingTasks.remove(task);
                    onFinish(task, false, err);
                    return false;
                }

                // Seeds the group with the task's downloaded byte count before any progress
                // callbacks, then reports status 2.
                group.updateProgress(task.taskId, task.downloadedBytes);
                CloneProxy.notifyStatus(proxy, item, 2, 0);
                return true;
            }
        }
        return true;
    }

    public final boolean onError(CloneTask task, Exception error) {
        String taskId = task.taskId;
        error.getMessage();
        // Requires error to be a CodedException, because the next line casts it.
        PackageFileUtil.checkCondition(null, error instanceof CodedException);
        CodedException cloneEx = (CodedException) error;
        final CloneProxy proxy = this.proxy;
        boolean willRetry = false;
        if (proxy.pendingTasks.contains(task)) {

            int code = cloneEx.code;
            DownloadType type = task.downloadType;
            MediaItem item = task.metadata;
            if (type == DownloadType.DOWNLOAD_CONTENT) {
                // Only content downloads retry, and only while retryCount is at most 3 and the
                // code is not 5, 7 or 8. Those codes, and every other download type, fail at once.
                if (task.retryCount <= 3 && code != 8 && code != 7 && code != 5) {
                    willRetry = true;
                }
                if (willRetry) {
                    CloneProxy.notifyStatus(proxy, item, 1, 0);
                }
            }

            if (willRetry) {
                // Grows with the retry count: retryCount 2 gives 1000. True means retry, and false
                // means the task has failed or was not pending.
                task.progressTime = 500L * (long) task.retryCount;
                return true;
            }
            proxy.pendingTasks.remove(task);
            Logger2.log("CloneProxy", "onError task failed: " + task.metadata.id);
            onFinish(task, false, cloneEx);
        }
        return false;
    }

    public final void onProgress(CloneTask task, long total, long downloaded) {
        PackageFileUtil.checkCondition(null, task != null);
        if (this.proxy.pendingTasks.contains(task)) {
            UiEvent group = task.metadata.source;
            if (group != null) {
                group.updateProgress(task.taskId, downloaded);
                long progress = group.currentProgress();
                ProgressSampler sampler = group.sampler;
                if (sampler == null) {
                    // The first call creates the sampler from the group's expected total and its
                    // current progress.
                    sampler = new ProgressSampler(group.transferred, progress);
                    group.sampler = sampler;
                }

                long l;
                long progressDelta;
                long elapsed = System.currentTimeMillis() - sampler.lastTime;
                long lastProgress = sampler.lastProgress;
                progressDelta = progress - lastProgress;
                // Listeners are told when progress first becomes nonzero, when it equals the
                // sampler's initial value, when more than 1000 ms have passed with any gain, or
                // when more than 500 ms have passed with a gain of at least minStep. Example: last
                // 1000, now 1500, 1200 ms elapsed gives a gain of 500 after over a second, so
                // listeners are notified. Otherwise the value is only stored in the group.
                if (progress > 0L && lastProgress == 0L
                        || progress == sampler.initialProgress
                        || (elapsed > 1000L && progressDelta > 0L
                        || elapsed > 500L && progressDelta >= sampler.minStep)) {
                    sampler.lastProgress = progress;
                    l = System.currentTimeMillis();
                    sampler.lastTime = l;

                    CloneMessageHub messageHub = this.proxy.messageHub;
                    String deviceId = group.deviceId;
                    messageHub.channel.x(deviceId);

                    List listeners = this.proxy.listeners;
                    synchronized (listeners) {
                        for (UiEventListener listener : this.proxy.listeners) {
                            listener.onProgress(group);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Does not check pendingTasks. A null error gives code 0.
     */
    public final void onFinish(CloneTask task, boolean success, CodedException error) {
        DownloadType type = task.downloadType;
        MediaItem item = task.metadata;
        int code = error != null ? (int)error.code : 0;
        UiEvent group = item.source;
        if (group == null) return;

        if (success) {
            group.markFinished(task.taskId);
            // release compares completedBytes with transferred to find unfinished groups.
            group.completedBytes += task.totalBytes;

            List listeners = proxy.listeners;
            synchronized (listeners) {
                for (UiEventListener listener : proxy.listeners) {
                    listener.onProgress(group);
                    long progress = group.currentProgress();
                }
            }

            CloneMessageHub messageHub = proxy.messageHub;
            String deviceId = group.deviceId;
            messageHub.channel.x(deviceId);
        }

        if (type == DownloadType.DOWNLOAD_CONTENT) {
            Logger2.log("CloneProxy", "Result " + item.name + ": " + success);
            // Only content downloads get a final status: 3 on success, and 4 on failure with the
            // error code.
            int status = success ? 3 : 4;
            CloneProxy.notifyStatus(proxy, task.metadata, status, code);
        }
    }
}
