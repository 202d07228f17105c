/*
 * Value holder for one snapshot of transfer progress on screen. It carries the item list, the
 * preformatted progress, speed and time-left strings, the transferred and total byte counts, and
 * two flags. equals and hashCode cover every field, so snapshots with identical content compare
 * equal. toString formats the byte counts for logs and reports the number of items rather than the
 * items themselves.
 */
package app.transfer.progress;

import app.lifecycle2.AppHolder;
import app.media.MediaUtils;

import com.gallatro.zclone.MainApplication;

import kotlin.jvm.internal.Intrinsics;
import model.DownloadItem;
import util.HashCombiner;

import java.util.List;

public final class ProgressUiState {
    public final long dataSize;
    /**
     * True once ProgressViewModel found no pending item in a non-empty list.
     */
    public final boolean allDone;
    /**
     * ProgressViewModel.publishProgress never changes this flag. It copies it forward from the
     * prior state.
     */
    public final boolean completed;

    /**
     * Percent text without the % sign. toString appends the sign.
     */
    public final String progress;
    public final String speed;
    public final String left;
    public final List<DownloadItem> items;
    public final long totalSize;

    public ProgressUiState(List<DownloadItem> items, String progress, String speed, String left,
                           long dataSize, long totalSize, boolean allDone, boolean completed) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.progress = progress;
        this.speed = speed;
        this.left = left;
        this.dataSize = dataSize;
        this.totalSize = totalSize;
        this.allDone = allDone;
        this.completed = completed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressUiState)) {
            return false;
        }
        ProgressUiState state = (ProgressUiState) other;
        if (!Intrinsics.areEqual(this.items, state.items) || !Intrinsics.areEqual(this.progress, state.progress) || !Intrinsics.areEqual(this.speed, state.speed) || !Intrinsics.areEqual(this.left, state.left) || this.dataSize != state.dataSize || this.totalSize != state.totalSize || this.allDone != state.allDone || this.completed != state.completed) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds all eight fields with the usual 31 multiplier. Longs mix their high and low
        // halves, and booleans use 1231 and 1237, the same values as Boolean.hashCode.
        int result = this.items.hashCode() * 31;
        int progressHash = HashCombiner.combine(this.progress, result, 31);
        int speedHash = HashCombiner.combine(this.speed, progressHash, 31);
        int leftHash = HashCombiner.combine(this.left, speedHash, 31);
        return (((leftHash + (int) (this.dataSize ^ (this.dataSize >>> 32))) * 31 + (int) (this.totalSize ^ (this.totalSize >>> 32))) * 31
                + (this.allDone ? 1231 : 1237)) * 31 + (this.completed ? 1231 : 1237);
    }

    @Override // java.lang.Object
    public final String toString() {
        MainApplication mainApplication = AppHolder.app;
        String dataText = MediaUtils.formatFileSize(this.dataSize);
        String totalText = MediaUtils.formatFileSize(this.totalSize);
        int size = this.items.size();

        // The completed flag is not included in this text.
        return HashCombiner.appendAndBuild(new StringBuilder("ProgressUiState(progress=").append(this.progress).append("%, speed=").append(this.speed)
                .append(", data=").append(dataText).append("/").append(totalText).append(", left=").append(this.left).append(", allDone=")
                .append(this.allDone).append(", itemsCount="), size, ")");
    }
}
