/*
 * Downloads clone tasks, limiting how many run at once for each task type. enqueue appends a task
 * to its type's waiting queue, and drainQueues moves waiting tasks into free running slots and
 * submits each one to SessionManager.executor. dispatch asks every listener to approve the start,
 * runs the download through next.execute, and reports the outcome to listeners. execute spaces
 * requests at least 100 ms apart through lastRequestTime, which is guarded by this object's lock.
 * It then downloads one of three shapes: split APK parts, a single file, or the items of a
 * container.
 */
package clone.download2;

import app.item.AppInfoRecord;
import app.model.browse.Container;
import content.ItemType;
import app.events.PackageFileUtil;
import clone.download.CloneProxy;
import clone.download.CloneTaskCallback;
import app.wifi2.TaggedDelegate;
import urlbuilder.CodedException;
import logging.Logger2;
import app.download.FileItem;
import app.download.MediaItem;
import app.download.StorageType;
import app.executor.DispatchRunnable;
import app.session.SessionManager;
import util.HashCombiner;
import download.DownloadHelper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cb.a0_2;
import cb.b0_2;
import cb.c0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class DownloadExecutor {

    public Context context;
    public TaskDispatcher pool;
    /**
     * dispatch calls execute on this executor, not on itself, so it must be set before any task is
     * dispatched.
     */
    public DownloadExecutor next = null;
    /**
     * Holds the waiting and running queues for each type; enqueue and drainQueues both read it, so
     * it must be set first.
     */
    public TaskDispatcher queues = null;
    /**
     * Listeners are treated as CloneTaskCallback; being copy-on-write, they can be iterated while
     * other threads add or remove entries.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /**
     * The time slot reserved by the most recent request, which may lie in the future when requests
     * arrive in a burst.
     */
    public long lastRequestTime = 0L;
    /**
     * Built lazily by the first execute call and reused for every later download.
     */
    public TaggedDelegate httpClient = null;

    /**
     * A cancelled task fails the precondition; the task's type must have a waiting queue, and
     * draining right after adding lets the task start at once if a slot is free.
     */
    public final void enqueue(CloneTask task) {
        PackageFileUtil.checkCondition(null, !task.cancelled.get());
        task.toString();
        // Only the waiting queue's lock is held here, which keeps the locking order that
        // drainQueues uses.
        TaskDispatcher dispatcher = queues;
        DownloadType taskType = task.downloadType;
        TaskQueue waitingQueue = (TaskQueue) dispatcher.waitingQueues.get(taskType);
        synchronized (waitingQueue.lock) {
            waitingQueue.tasks.addLast(task);
        }
        drainQueues();
    }

    /**
     * Throws CodedException with code 8 when the task is cancelled, and code 0 for an unsupported
     * type, a missing URL or split parts that fail.
     */
    public final void execute(CloneTask task) throws CodedException {
        PackageFileUtil.checkCondition(null, task != null);

        // progressTime is reset after the wait so the extra delay applies only once per task.
        if (task.progressTime > 0L) {
            Logger2.debug("CloneDownloader", " ");
            Logger2.debug("CloneDownloader", "====delay for mDelay!!!");
            task.waitForProgress(task.progressTime);
            task.progressTime = 0L;
        }

        if (task.cancelled.get()) {
            throw new CodedException(8, "Task canceled");
        }

        long delay;

        // requests are spaced at least 100 ms apart
        synchronized (this) {
            // Each caller reserves the next free 100 ms slot. If the last slot was 1000 and now is
            // 1040, the caller waits 60 and reserves 1100. A caller at 1050 then sees diff -50,
            // waits 150 and reserves 1200.
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - lastRequestTime;
            if (diff < 100L) {
                long toDelay = 100L - diff;
                lastRequestTime = currentTime + toDelay;
                delay = toDelay;
            } else {
                lastRequestTime = currentTime;
                delay = 0L;
            }
        }

        // The wait happens outside the lock, so other threads can reserve their own slots
        // meanwhile.
        if (delay > 0L) {
            Logger2.debug("CloneDownloader", " ");
            Logger2.debug("CloneDownloader", "====delay for burst!!!");
            task.waitForProgress(delay);
        }

        if (httpClient == null) {
            // The client uses 15 s connect, write and read timeouts, does not retry on connection
            // failure, speaks only HTTP/1.1, and keeps up to 50 idle connections alive for 5
            // minutes.
            TaggedDelegate builder = new TaggedDelegate('\0', 11);
            long timeout = 15000L;
            TimeUnit unit = TimeUnit.MILLISECONDS;

            a0_2 clientBuilder = new a0_2();
            clientBuilder.connectTimeout(timeout, unit);
            clientBuilder.writeTimeout(timeout, unit);
            clientBuilder.readTimeout(timeout, unit);
            clientBuilder.retryOnConnectionFailure(false);

            c0_2 http11 = c0_2.HTTP_1_1;
            List protocols = Arrays.asList(new c0_2[]{http11});
            ArrayList proto = w9.j_2.c0(protocols);

            clientBuilder.protocols(proto);

            TimeUnit timeUnit = TimeUnit.MINUTES;
            clientBuilder.connectionPool(new okhttp3.ConnectionPool(50, 5, timeUnit));

            builder.target = new b0_2(clientBuilder);
            httpClient = builder;
        }

        Context context = this.context;
        TaggedDelegate httpClient = this.httpClient;

        // A fresh helper is made per call and shares this executor's context and HTTP client.
        DownloadHelper helper = new DownloadHelper((byte) 0, 13);
        helper.context = context;
        helper.httpClient = httpClient;
        helper.executor = this;

        ItemType share = ItemType.APP;
        String emptyPath = "";
        MediaItem mediaItem = task.metadata;
        DownloadType taskType = task.downloadType;

        Logger2.debug("Clone.SyncExecutor", "execute: " + taskType + ", " + mediaItem.type);

        // When the total is unknown, it is taken from the file's size so that progress has a
        // denominator.
        if (task.totalBytes <= 0L && mediaItem instanceof FileItem) {
            FileItem fileItem = (FileItem) mediaItem;
            task.totalBytes = fileItem.size;
        }

        // Only the first DownloadType constant is handled; any other ordinal fails before any file
        // work.
        if (taskType.ordinal() != 0) {
            throw new CodedException(0, "Unsupported task type.");
        }

        if (mediaItem instanceof AppInfoRecord) {
            AppInfoRecord appInfoRecord = (AppInfoRecord) mediaItem;
            if (appInfoRecord.hasSplits()) {
                StorageType storageType = StorageType.RAW;
                String packageName = appInfoRecord.packageName;

                // pick a folder name that is not taken yet
                File appsDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "Apps");
                File candidate = new File(appsDirectory, packageName);
                if (candidate.exists()) {
                    // If "com.app" exists, the loop tries "com.app(1)", "com.app(2)" and so on,
                    // and uses the first name that does not exist.
                    int index = 1;
                    while (new File(appsDirectory, packageName + "(" + index + ")").exists()) {
                        index++;
                    }
                    packageName = packageName + "(" + index + ")";
                }

                // The same size hint is passed for every part, base and splits alike.
                long expectedSize = appInfoRecord.sizeHint;
                ArrayList allSplits = appInfoRecord.splitNames;
                // the empty name stands for the base apk
                ArrayList allFileParts = new ArrayList<>();
                allFileParts.add("");
                if (allSplits != null) {
                    allFileParts.addAll(allSplits);
                }

                ArrayList requiredFileParts = new ArrayList<>();
                CodedException lastException = null;

                // Parts that fail all three attempts are collected, so every part is tried before
                // the method fails.
                for (int part = 0; part < allFileParts.size(); part++) {
                    String partName = (String) allFileParts.get(part);
                    boolean downloadedPart = false;
                    // each part is tried up to three times
                    for (int attempt = 0; attempt < 3; attempt++) {
                        try {
                            String outputName = "base.apk";
                            // "" and "base.apk" map to base.apk, "config.en" becomes
                            // "config.en.apk", and "x.APK" is kept as it is because the check
                            // ignores case.
                            if (!TextUtils.isEmpty(partName) && !"base.apk".equals(partName)) {
                                if (partName.toLowerCase().endsWith(".apk")) {
                                    outputName = partName;
                                } else {
                                    outputName = partName + ".apk";
                                }
                            }
                            String partUrl = task.buildUrl(appInfoRecord, partName);
                            // An empty URL uses up an attempt without recording an exception.
                            if (TextUtils.isEmpty(partUrl)) {
                                continue;
                            }

                            downloadedPart = helper.downloadFile(task, partUrl, share, outputName, packageName, expectedSize);
                        } catch (CodedException te) {
                            lastException = te;
                            continue;
                        }

                        // A false result from the helper counts as a failed attempt and is
                        // retried.
                        if (!downloadedPart) {
                            continue;
                        }

                        // add the size of the written file to the progress
                        try {
                            // After a successful write, task.label holds the saved location: a
                            // file path, or a content URI whose size is read from the _size
                            // column.
                            String savedPath = task.label;
                            if (!TextUtils.isEmpty(savedPath)) {
                                long length;
                                if (!savedPath.startsWith("content://")) {
                                    File savedFile = new File(savedPath);
                                    if (savedFile.exists()) {
                                        length = savedFile.length();
                                    } else {
                                        length = 0L;
                                    }
                                } else {
                                    length = 0L;
                                    Uri uri = Uri.parse(savedPath);
                                    try (Cursor cursor = ((Context) helper.context).getContentResolver()
                                            .query(uri, new String[]{"_size"}, null, null, null)) {
                                        if (cursor != null && cursor.moveToFirst()) {
                                            int columnIndex = cursor.getColumnIndex("_size");
                                            if (!cursor.isNull(columnIndex)) {
                                                length = cursor.getLong(columnIndex);
                                            }
                                        }
                                    }
                                }
                                if (length > 0L) {
                                    task.downloadedBytes += length;
                                }
                            }
                        } catch (Exception e) {
                            Logger2.error(e, "Clone.SyncExecutor", "Update incremental progress failed");
                        }
                        break;
                    }

                    if (!downloadedPart) {
                        requiredFileParts.add(partName);
                    }
                }

                // The last exception from any part is rethrown; when no exception occurred (only
                // empty URLs or false results), a generic code 0 error is thrown.
                if (!requiredFileParts.isEmpty()) {
                    if (lastException != null) {
                        throw lastException;
                    }

                    throw new CodedException(0, "Failed to download splits");
                }
                // Progress is set to exactly the total, replacing the per-part sums added above.
                task.downloadedBytes = task.totalBytes;

                onTaskCompleted(task, task.metadata);
                return;
            }
        }

        if (mediaItem instanceof FileItem) {
            StorageType storageType = StorageType.RAW;
            MediaItem backupMetadata = task.metadata;

            // Only the URL stored under the RAW storage type is used.
            String urlString = (String) task.urlByType.get(storageType);
            if (TextUtils.isEmpty(urlString)) {
                throw new CodedException(0, "Download URL is empty");
            }

            MediaItem fileNameItem = task.metadata;
            String downloadFileName;
            // Name order: displayName if present, else packageName plus ".apk" for an APP-type
            // AppInfoRecord, else the item's name.
            if (fileNameItem instanceof FileItem) {
                FileItem fileItem = (FileItem) fileNameItem;
                String resolvedFileName = fileItem.displayName;
                if (!TextUtils.isEmpty(resolvedFileName)) {
                    downloadFileName = resolvedFileName;
                } else if (fileNameItem.type == share && fileItem instanceof AppInfoRecord) {
                    AppInfoRecord appRec = (AppInfoRecord) fileItem;
                    downloadFileName = HashCombiner.appendTo(new StringBuilder(), appRec.packageName, ".apk");
                } else {
                    downloadFileName = fileItem.name;
                }
            } else {
                downloadFileName = fileNameItem.name;
            }

            long expectedSize = 0L;
            if (backupMetadata instanceof FileItem) {
                FileItem sizeFileItem = (FileItem) backupMetadata;
                expectedSize = sizeFileItem.size;
            }

            // For an app without splits, a non-empty app name overrides the choice above and gets
            // ".apk" if it lacks one.
            if (backupMetadata instanceof AppInfoRecord) {
                AppInfoRecord backupAppInfo = (AppInfoRecord) backupMetadata;
                if (!backupAppInfo.hasSplits()) {
                    String backupAppName = backupAppInfo.name;
                    if (!TextUtils.isEmpty(backupAppName)) {
                        if (backupAppName.endsWith(".apk")) {
                            downloadFileName = backupAppName;
                        } else {
                            downloadFileName = backupAppName + ".apk";
                        }
                    }
                }
            }

            // Falls back to the empty string when the metadata carries no path.
            String relativePath = emptyPath;
            MediaItem pathItem = task.metadata;
            if (pathItem instanceof FileItem) {
                FileItem pathFileItem = (FileItem) pathItem;
                relativePath = pathFileItem.path;
            }

            // When the helper returns false, execution falls through to the end without completing
            // the task or throwing.
            if (helper.downloadFile(task, urlString, task.category, downloadFileName, relativePath, expectedSize)) {
                task.downloadedBytes = task.totalBytes;

                onTaskCompleted(task, backupMetadata);
                return;
            }
        } else {
            if (!(mediaItem instanceof Container)) {
                throw new CodedException(0, "Unsupported content type");
            }
            StorageType containerRaw = StorageType.RAW;
            ArrayList containerItems = ((Container) task.metadata).getItems();

            ArrayList failedItems = new ArrayList<>();

            CodedException containerError = null;
            for (Object itemObj : containerItems) {
                // Every container item is cast to FileItem.
                FileItem fileItem = (FileItem) itemObj;

                // each item is tried up to three times
                boolean downloadedItem = false;
                // The loop stops at the first success; each failure overwrites containerError.
                for (int attempt = 0; attempt < 3 && !downloadedItem; attempt++) {
                    try {
                        helper.downloadMediaItem(task, fileItem);
                        downloadedItem = true;
                    } catch (CodedException ce) {
                        containerError = ce;
                    }
                }
                if (!downloadedItem) {
                    failedItems.add(fileItem);
                }
            }

            // Every failed attempt sets containerError, so this throws whenever any item failed
            // all three attempts, and it reports only the last error seen.
            if (!failedItems.isEmpty() && containerError != null) {
                throw containerError;
            }
        }
    }

    /**
     * Outside the error path the result is always false; it becomes true only when some listener's
     * onError returns true.
     */
    public final boolean dispatch(CloneTask task) {
        boolean handled = false;
        try {
            boolean started = true;
            // Every listener must approve the start. An exception counts as a refusal, and the
            // first refusal stops the loop, so the task is removed without running.
            for (CloneTaskCallback listener : (CopyOnWriteArrayList<CloneTaskCallback>) listeners) {
                boolean startResult = false;
                try {
                    startResult = listener.onTaskStart(task);
                } catch (Exception ignored) {
                }
                if (!startResult) {
                    started = false;
                    break;
                }
            }

            if (!started) {
                task.toString();
            } else {
                PackageFileUtil.checkCondition(null, task.totalBytes >= 0L);
                PackageFileUtil.checkCondition(null, task.downloadedBytes <= task.totalBytes);
                // A task counts as done only when it has a non-zero total that is fully
                // downloaded: 500 of 500 is done, while 0 of 0 is not.
                boolean done = task.downloadedBytes == task.totalBytes && task.totalBytes != 0L;
                if (!done) {
                    task.toString();
                    next.execute(task);
                    task.toString();
                    // The ready flag marks the task done even when its byte counters do not match.
                    if (task.ready) {
                        done = true;
                    }
                }
                if (done) {
                    // Notifies every listener that still holds the task, passing success true.
                    onTaskFailed(task);
                }
                if (!done) {
                    // Returning here skips the removeTask call below, so the task stays in its
                    // running queue.
                    return false;
                }
            }
        } catch (Exception error) {
            try {
                // Every listener sees the error, even after one has returned true.
                for (CloneTaskCallback callback : (CopyOnWriteArrayList<CloneTaskCallback>) listeners) {
                    try {
                        if (callback.onError(task, error)) {
                            handled = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                // The task leaves its queue even if a listener throws.
                queues.removeTask(task);
            }
            return handled;
        }

        queues.removeTask(task);
        return handled;
    }

    /**
     * Exceptions from one listener are swallowed so that later listeners are still notified.
     */
    public final void onTaskFailed(CloneTask task) {
        for (CloneTaskCallback callback : (CopyOnWriteArrayList<CloneTaskCallback>) listeners) {
            try {
                CloneProxy proxy = callback.proxy;
                if (proxy.pendingTasks.contains(task)) {
                    proxy.pendingTasks.remove(task);
                    callback.onFinish(task, true, null);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Unlike onTaskFailed, exceptions here are not caught, so a throwing listener stops later ones
     * and propagates out of execute.
     */
    public final void onTaskCompleted(CloneTask task, MediaItem metadata) {
        for (CloneTaskCallback taskCallback : (CopyOnWriteArrayList<CloneTaskCallback>) listeners) {
            Logger2.debug("CloneDownloader", "......................");
            List pendingTasks = taskCallback.proxy.pendingTasks;

            if (pendingTasks.contains(task)) {
                Logger2.debug("CloneDownloader", ".....1");
                pendingTasks.remove(task);
                Logger2.debug("CloneProxy", "onCompleted task remaining: " + pendingTasks.size());
                if (metadata instanceof FileItem) {
                    Logger2.debug("CloneDownloader", ".....2");
                    FileItem finalMetaItem = (FileItem) metadata;
                    // The saved location replaces the item's path and marks it resolved, but only
                    // when a location was recorded.
                    String taskPath = task.label;
                    if (!TextUtils.isEmpty(taskPath)) {
                        Logger2.debug("CloneDownloader", ".....3");
                        finalMetaItem.path = taskPath;
                        finalMetaItem.resolved = true;
                    }
                }

                taskCallback.onFinish(task, true, null);
            }
        }
    }

    /**
     * Waiting tasks are moved in FIFO order. Each waiting lock is held before its running lock,
     * the same order enqueue relies on.
     */
    public final void drainQueues() {
        TaskDispatcher dispatcher = queues;
        ArrayList<CloneTask> toExecute;
        ArrayList<CloneTask> runList = new ArrayList<>();

        // move waiting tasks into free running slots
        for (DownloadType taskType : DownloadType.values()) {
            TaskQueue waitingQueue = (TaskQueue) dispatcher.waitingQueues.get(taskType);
            TaskQueue runningQueue = (TaskQueue) dispatcher.runningQueues.get(taskType);
            if (waitingQueue != null && runningQueue != null) {
                synchronized (waitingQueue.lock) {
                    synchronized (runningQueue.lock) {
                        // With maxConcurrent 3, 1 task running and 5 waiting, two tasks move and
                        // three stay waiting.
                        for (int availableSlots = runningQueue.maxConcurrent - runningQueue.tasks.size();
                             availableSlots > 0 && !waitingQueue.tasks.isEmpty();
                             availableSlots--) {
                            CloneTask nextTask = (CloneTask) waitingQueue.tasks.removeFirst();
                            runList.add(nextTask);
                            runningQueue.tasks.add(nextTask);
                        }
                    }
                }
            }
        }

        if (!runList.isEmpty()) {
            toExecute = runList;
        } else {
            toExecute = null;
        }

        if (toExecute != null && !toExecute.isEmpty()) {
            toExecute.size();
            for (CloneTask t : toExecute) {
                // Tasks are submitted after all locks are released, so a slow start cannot block
                // enqueue.
                SessionManager.executor.execute(new DispatchRunnable(this, 6, t));
            }
        }
    }
}
