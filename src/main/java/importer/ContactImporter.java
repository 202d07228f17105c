package importer;

import java.util.concurrent.CopyOnWriteArrayList;

import clone.download.CloneTaskCallback;
import clone.download2.CloneTask;
import clone.download2.DownloadExecutor;
import urlbuilder.CodedException;

/**
 * Hears the bytes read of one file of a clone task (StreamReader.copyStream) and passes the task's progress
 * on to the executor's listeners: the bytes the task had done before this file plus those read of it.
 */
public final class ContactImporter {
    public final DownloadExecutor executor;
    public final CloneTask task;
    /** The task's bytes done before this file. */
    public final long base;

    public ContactImporter(DownloadExecutor executor, CloneTask task, long base) {
        this.executor = executor;
        this.task = task;
        this.base = base;
    }

    /** A task canceled meanwhile stops the copy (code 8) at the next report. */
    public void reportProgress(long bytesRead) throws CodedException {
        if (task.cancelled.get()) {
            throw new CodedException(8, "Task canceled during download");
        }
        long downloaded = base + bytesRead;
        for (CloneTaskCallback listener : (CopyOnWriteArrayList<CloneTaskCallback>) executor.listeners) {
            listener.onProgress(task, task.totalBytes, downloaded);
        }
    }
}
