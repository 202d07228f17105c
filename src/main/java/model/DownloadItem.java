package model;

import content.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * One content type of a transfer as the progress screen tracks it: what was chosen (entries, totalCount,
 * totalSize out of typeCount/typeSize on the phone) and how far it went (completed, failed, transferred bytes).
 * The view model replaces a row by an edited copy(), so observers see a new object. The result screen lists the
 * same rows and adds their restore state (status, import progress).
 */
public final class DownloadItem {
    public final ItemType itemType;
    /** What is sent or received; the receiver sets it once the sender's content list is fetched. */
    public List<?> entries;
    public int totalCount;
    public final long totalSize;
    public final int typeCount;
    public final long typeSize;
    /** Chosen for the transfer (the receiver marks every type the sender announced). */
    public boolean isSelected;
    public int completedCount;
    public int failedCount;
    public long transferredSize;
    /** Not yet reported (ProgressViewModel.reportItemResult clears it). */
    public boolean pending;
    public boolean isTransferring = true;
    public boolean isSkipped;
    /** The result screen's restore state of this type: 1 importing, 2 done, 3 needs authorization, else waiting. */
    public int status;
    /** Entries restored so far out of importTotal (0 when the total is not known). */
    public int importProgress;
    public int importTotal;
    /** The other phone is an iPhone, which cannot restore this type. */
    public boolean iosUnsupported;

    public DownloadItem(ItemType itemType, List<?> entries, int totalCount, long totalSize, int typeCount, long typeSize) {
        this.itemType = itemType;
        this.entries = entries;
        this.totalCount = totalCount;
        this.totalSize = totalSize;
        this.typeCount = typeCount;
        this.typeSize = typeSize;
    }

    /** A type as the sender's clone info announces it to the receiver: no entries until its list is fetched. */
    public DownloadItem(ItemType itemType, long totalSize, int totalCount) {
        this(itemType, new ArrayList<>(), totalCount, totalSize, totalCount, totalSize);
    }

    public ItemType getType() {
        return itemType;
    }

    /** The bytes done so far, never more than the total. */
    public void updateSize(long size) {
        transferredSize = Math.min(size, totalSize);
    }

    public DownloadItem copy() {
        DownloadItem item = new DownloadItem(itemType, entries, totalCount, totalSize, typeCount, typeSize);
        item.isSelected = isSelected;
        item.completedCount = completedCount;
        item.failedCount = failedCount;
        item.transferredSize = transferredSize;
        item.pending = pending;
        item.isTransferring = isTransferring;
        item.isSkipped = isSkipped;
        item.status = status;
        item.importProgress = importProgress;
        item.importTotal = importTotal;
        item.iosUnsupported = iosUnsupported;
        return item;
    }
}
