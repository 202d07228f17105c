/*
 * Keeps the progress-screen state for one transfer and sends its analytics. startTransfer loads
 * the item list and resets the timing and speed counters. Record listeners then replace items and
 * call publishProgress, which totals the bytes and decides whether all items are done. It also
 * computes a smoothed speed and time left at most every 500 ms, and builds a new ProgressUiState.
 * reportItemResult decides when one item's result is final and sends a per-item event, and
 * reportActionResult sends the summary for the whole transfer.
 */
package app.transfer.progress;

import androidx.lifecycle.ViewModel;

import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.R;

import app.lifecycle2.AppHolder;
import app.media.MediaUtils;
import content.ItemType;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import model.DownloadItem;
import net.beldelix.NetworkUtils;
import wa.o0_2;
import wa.z_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressViewModel extends ViewModel {
    /**
     * The first time publishProgress saw every item done. It stays 0 while the transfer is
     * running, which makes reportActionResult measure elapsed time up to the current moment.
     */
    public long endTime;
    public long startTime;
    /**
     * Optional per-type item counts. A positive entry overrides an item's totalCount in
     * startTransfer.
     */
    public final ConcurrentHashMap<ItemType, Integer> typeCounts;
    /**
     * Highest unsmoothed sample, in bytes per second.
     */
    public long maxSpeed;
    /**
     * Smoothed speed in bytes per second. A value of 0 means no estimate, and samples below 1 KB/s
     * are reset to 0.
     */
    public long smoothedSpeed;
    public long lastSampledBytes;
    /**
     * Lowest positive sample. Long.MAX_VALUE means no sample yet, and reportActionResult reports
     * that case as 0.
     */
    public long minSpeed = Long.MAX_VALUE;
    /**
     * The current ProgressUiState, which publishProgress reads and replaces.
     */
    public final o0_2<ProgressUiState> uiState;
    public final CopyOnWriteArrayList<DownloadItem> items;
    public final z_2<ProgressUiState> uiStateFlow;
    /**
     * Start of the current speed-sampling window.
     */
    public long lastSampleTime;

    public ProgressViewModel() {
        ProgressUiState initialState = new ProgressUiState(
                EmptyList.INSTANCE,
                "0",
                "0 KB/s",
                "",
                0L,
                0L,
                false,
                false
        );

        this.uiState = new o0_2(initialState);
        this.uiStateFlow = new z_2(this.uiState);
        this.items = new CopyOnWriteArrayList<>();
        this.typeCounts = new ConcurrentHashMap<>();
    }

    public final void startTransfer(List<DownloadItem> requestedItems) {

        Intrinsics.checkNotNullParameter(requestedItems, "items");
        // An empty request leaves the previous list and counters untouched.
        if (requestedItems.isEmpty()) {
            return;
        }

        // Replaces the list rather than appending, so earlier items are dropped.
        items.clear();

        List<DownloadItem> validatedItems = new ArrayList<>(
                w9.l_2.E(requestedItems, 10)
        );

        for (DownloadItem requestedItem : requestedItems) {
            DownloadItem item = requestedItem;

            // A positive typeCounts entry for the item's type overrides the item's own totalCount.
            // A missing or non-positive entry keeps the item's value.
            Integer integer = this.typeCounts.get(item.itemType);
            if (integer != null && integer > 0) {
                item.totalCount = integer;
            }
            // The caller's items are modified directly and then stored. pending marks an item as
            // awaiting its final result. reportItemResult clears it, and publishProgress reports
            // done only when no item is pending.
            item.pending = true;
            validatedItems.add(item);
        }
        this.items.addAll(validatedItems);

        long currentTimeMillis = System.currentTimeMillis();

        // All timing and speed statistics restart here, so a second transfer does not inherit the
        // first transfer's figures.
        this.startTime = currentTimeMillis;
        this.endTime = 0L;
        this.lastSampleTime = currentTimeMillis;
        this.lastSampledBytes = 0L;
        this.smoothedSpeed = 0L;
        this.maxSpeed = 0L;
        this.minSpeed = Long.MAX_VALUE;

        publishProgress();
    }

    public final void reportActionResult(String reason, boolean isNewPhone) {
        String valueOf;

        CopyOnWriteArrayList<DownloadItem> items = this.items;
        if (items.isEmpty()) {
            return;
        }

        Iterator<DownloadItem> it = items.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        long j = 0;
        int i3 = 0;
        long j2 = 0;
        int i4 = 0;
        int i5 = 0;
        while (it.hasNext()) {
            DownloadItem next = it.next();
            i5 += next.totalCount;
            i3 += next.completedCount;
            i4 += next.failedCount;
            j2 += next.totalSize;
            j += next.transferredSize;
        }
        long j3 = this.endTime;
        // Elapsed time runs to endTime when the transfer is done, or to now while it runs. For
        // example, 50,000,000 bytes over 20,000 ms gives an average of 2,500,000 bytes per second.
        long currentTimeMillis = j3 > 0 ? j3 : System.currentTimeMillis();
        long j4 = currentTimeMillis - this.startTime;
        // A zero or negative duration gives 0 instead of a division by zero.
        long j5 = j4 > 0 ? (j * 1000) / j4 : 0;
        long j6 = this.minSpeed;
        if (j6 == Long.MAX_VALUE) {
            j6 = 0;
        }
        long j7 = j6;
        // Speeds are converted to MB/s (2^20 bytes) and rounded to one decimal place. For example,
        // 2,500,000 bytes per second is 2.384, which is reported as 2.4.
        float f5 = ((float) j5) / 1048576.0f;
        float f6 = ((float) this.maxSpeed) / 1048576.0f;
        float f7 = ((float) j7) / 1048576.0f;
        HashMap linkedHashMap = new LinkedHashMap();

        // A single failed file anywhere marks the whole transfer as failed.
        if (i4 > 0) {
            valueOf = "failed";
        } else {
            valueOf = "success";
        }

        linkedHashMap.put("result", valueOf);
        linkedHashMap.put("reason", reason);
        linkedHashMap.put("average_speed", Float.valueOf(Math.round(f5 * 10.0f) / 10.0f));
        linkedHashMap.put("max_speed", Float.valueOf(Math.round(f6 * 10.0f) / 10.0f));
        linkedHashMap.put("min_speed", Float.valueOf(Math.round(f7 * 10.0f) / 10.0f));
        linkedHashMap.put("total_cnt", Integer.valueOf(i5));
        linkedHashMap.put("total_size", NetworkUtils.toMegabytes(j2));
        linkedHashMap.put("completed_cnt", Integer.valueOf(i3));
        linkedHashMap.put("failed_cnt", Integer.valueOf(i4));
        linkedHashMap.put("phone_type", isNewPhone ? "new" : "old");
        Logger2.info("CloneStats", "Clone_Action_Result: " + linkedHashMap);
        MobclickAgent.onEventObject(AppHolder.app, "Clone_Action_Result", linkedHashMap);
    }

    @Override
    public final void onCleared() {
    }

    public static void reportItemResult(DownloadItem item, boolean success, boolean isSend) {
        // Acts at most once per item. Once it finalises an item it clears pending, so later calls
        // return at once.
        if (!item.pending) {
            return;
        }

        ItemType type = item.itemType;
        // Contacts, SMS, call log and calendar are treated as one unit, and the first counted
        // result finalises them. Other types wait until completed plus failed reaches totalCount.
        if (type != ItemType.CONTACT && type != ItemType.SMS && type != ItemType.CALL_LOG && type != ItemType.CALENDAR) {
            if (item.failedCount + item.completedCount < item.totalCount) {
                return;
            }
            // Only a file item with no failures is set to its full size through updateSize, and
            // only when that size is positive.
            if (item.failedCount == 0) {
                long j = item.totalSize;
                if (j > 0) {
                    item.updateSize(j);
                }
            }
        } else {
            if (item.failedCount + item.completedCount < 1) {
                return;
            }
            // For unit types the success flag alone decides the outcome: success sets
            // completedCount to totalCount, and failure resets it to 0.
            if (success) {
                item.completedCount = item.totalCount;
                long j2 = item.totalSize;
                if (j2 > 0) {
                    item.updateSize(j2);
                }
            } else {
                item.completedCount = 0;
            }
        }

        item.pending = false;
        String result = "failed";
        // isSend selects the event. The send-side event also carries the type's count and size.
        if (isSend) {
            AbstractMap map = new LinkedHashMap();
            // Reports success only when every counted item completed. For example, totalCount 10
            // with completedCount 9 reports failed.
            map.put("result", item.totalCount == item.completedCount ? "success" : result);
            map.put("type", item.itemType.value);
            map.put("type_cnt", Integer.valueOf(item.typeCount));
            map.put("type_size", NetworkUtils.toMegabytes(item.typeSize));
            map.put("total_cnt", Integer.valueOf(item.totalCount));
            map.put("total_size", NetworkUtils.toMegabytes(item.totalSize));
            map.put("completed_cnt", Integer.valueOf(item.completedCount));
            Logger2.info("CloneStats", "Clone_Send_Item_Result: " + map);
            MobclickAgent.onEventObject(AppHolder.app, "Clone_Send_Item_Result", map);
        } else {
            HashMap map2 = new LinkedHashMap();
            map2.put("result", item.totalCount == item.completedCount ? "success" : result);
            map2.put("type", item.itemType.value);
            map2.put("total_cnt", Integer.valueOf(item.totalCount));
            map2.put("total_size", NetworkUtils.toMegabytes(item.totalSize));
            map2.put("completed_cnt", Integer.valueOf(item.completedCount));
            Logger2.info("CloneStats", "Clone_Receive_Item_Result: " + map2);
            MobclickAgent.onEventObject(AppHolder.app, "Clone_Receive_Item_Result", map2);
        }
    }

    public final void publishProgress() {
        // j is the total size and j2 is the transferred bytes, both summed over the current list.
        long j = 0;
        long j2 = 0;
        for (DownloadItem downloadItem : this.items) {
            j += downloadItem.totalSize;
            j2 += downloadItem.transferredSize;
        }

        boolean isDone = false;
        // An empty list never counts as done.
        if (!this.items.isEmpty()) {
            CopyOnWriteArrayList<DownloadItem> items = this.items;

            boolean allCompleted = true;
            Iterator<DownloadItem> it = items.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            // Done is true only when no item is pending. The first pending item stops the scan and
            // leaves isDone false.
            while (true) {
                if (!it.hasNext()) {
                    isDone = allCompleted;
                    break;
                }
                if (it.next().pending) {
                    break;
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the previous speed and time-left text. Between 500 ms samples those strings
        // stay the same while the byte totals still update.
        String str = ((ProgressUiState) this.uiState.l()).speed;
        String str2 = ((ProgressUiState) this.uiState.l()).left;

        if (isDone) {
            String string = AppHolder.app.getString(R.string.progress_speed_completed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            str = string;
            // Once done, the transferred count is forced to the total so the percentage reads full
            // even if some bytes were never reported.
            j2 = j;
            this.smoothedSpeed = 0L;
            // Only the first completion sets endTime, so later calls keep the original finish
            // time.
            if (this.endTime == 0) {
                this.endTime = currentTimeMillis;
            }
            str2 = "";
        } else {
            long j3 = currentTimeMillis - this.lastSampleTime;

            // A sample needs at least 500 ms since the last one, which also keeps j3 from being
            // zero in the division below.
            if (j3 >= 500) {
                // A drop in transferred bytes counts as 0 rather than as a negative speed.
                long j4 = j2 >= this.lastSampledBytes
                        ? j2 - this.lastSampledBytes
                        : 0;

                // For example, 3,000,000 bytes over 600 ms gives 5,000,000 bytes per second.
                long instantSpeed = (j4 * 1000) / j3;
                if (instantSpeed > this.maxSpeed) {
                    this.maxSpeed = instantSpeed;
                }
                // Zero samples are left out of the minimum, so a stall does not report a minimum
                // of 0.
                if (instantSpeed > 0 && instantSpeed < this.minSpeed) {
                    this.minSpeed = instantSpeed;
                }
                long smoothedSpeed = this.smoothedSpeed;
                // Blends 30% of the old value with 70% of the new one. For example, old 4,000,000
                // and new 5,000,000 give 4,700,000. When the old value is 0, the new sample is
                // used as it is.
                if (smoothedSpeed != 0) {
                    instantSpeed = (long) ((((double) smoothedSpeed) * 0.3d) + (((double) instantSpeed) * 0.7d));
                }
                this.smoothedSpeed = instantSpeed;
                // Anything under 1024 bytes per second shows as 0 B/s and produces no time-left
                // estimate.
                if (instantSpeed < 1024) {
                    this.smoothedSpeed = 0L;
                }
                long smoothedSpeed3 = this.smoothedSpeed;
                // For example, 4,700,000 bytes per second shows as "4.5 MB/s", and 500,000 shows
                // as "488 KB/s" because of integer division.
                if (smoothedSpeed3 >= 1024 * 1024) {
                    Locale locale = Locale.US;
                    str = String.format(locale, "%.1f MB/s", Double.valueOf((double) smoothedSpeed3 / 1048576.0d));
                } else if (smoothedSpeed3 >= 1024) {
                    Locale locale2 = Locale.US;
                    str = (smoothedSpeed3 / 1024) + " KB/s";
                } else {
                    str = smoothedSpeed3 + " B/s";
                }

                Intrinsics.checkNotNullExpressionValue(str, "formatSpeed(...)");

                long j5 = this.smoothedSpeed;
                // Time left is the remaining bytes divided by the smoothed speed, truncated to
                // whole seconds. For example, 47,000,000 bytes left at 4,700,000 bytes per second
                // is 10 s. Without an estimate, the previous text is kept.
                if (j5 > 0) {
                    long remainingBytes = j - j2;
                    long secondsRemaining = remainingBytes / j5;
                    str2 = MediaUtils.formatDuration(AppHolder.app, secondsRemaining);
                    Intrinsics.checkNotNullExpressionValue(str2, "getTimeRemain(...)");
                }

                // The window advances only when a sample was taken, so short intervals add up into
                // the next sample.
                this.lastSampleTime = currentTimeMillis;
                this.lastSampledBytes = j2;
            }
        }


        o0_2 stateFlow = this.uiState;
        Object oldValue;
        ProgressUiState newState;

        // Retry until the state is swapped without a concurrent update in between.
        do {
            oldValue = stateFlow.l();
            ProgressUiState previous = (ProgressUiState) oldValue;
            // Each attempt copies the live list, so the published state holds its own list that
            // later set calls on items leave unchanged.
            List<DownloadItem> downloadItems = new ArrayList<>(this.items);
            String progressValue = MediaUtils.formatPercent(j2, j);
            // Carried over unchanged from the previous state.
            boolean completed = previous.completed;

            newState = new ProgressUiState(
                    downloadItems,
                    progressValue,
                    str,
                    str2,
                    j2,
                    j,
                    isDone,
                    completed
            );
        } while (!stateFlow.j(oldValue, newState));
    }
}
