/*
 * Feeds per-item transfer events into ProgressFragment's view model and echoes them to the
 * connected device. For each event it finds the first list item with the event's item type, stores
 * an updated copy and republishes the view-model state. If the view is still held, it then sends a
 * JSON message. Progress messages ("msp") are throttled through the fragment's lastSyncTime. A
 * result message ("mcc") is sent for every final result that matched an item.
 */
package app.transfer.progress;

import android.os.Bundle;

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import app.download.MediaItem;
import content.ItemType;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import message.ProgressMessage;
import model.DownloadItem;
import net.draverix.ConnectionInfo;
import protocol.ProtocolTypes;
import transfer.RecordListener;
import clone.event.UiEvent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class ProgressRecordListener implements RecordListener {
    public final ProgressFragment fragment;

    public ProgressRecordListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart(UiEvent record) {}

    @Override
    public final void onProgress(UiEvent record) {
        ProgressFragment self = this.fragment;
        ProgressViewModel viewModel = self.transferViewModel();
        ItemType contentType = record.itemType;
        CopyOnWriteArrayList<DownloadItem> items = viewModel.items;
        Iterator<DownloadItem> iterator = items.iterator();
        // Linear search for the first item whose itemType matches. It ends at -1 when none
        // matches, and then the event changes nothing and sends nothing.
        int indexOf = 0;
        while (true) {
            if (!iterator.hasNext()) {
                indexOf = -1;
                break;
            }
            if (iterator.next().itemType == contentType) {
                break;
            } else {
                indexOf++;
            }
        }
        DownloadItem item = null;
        if (indexOf != -1) {
            DownloadItem newItem = items.get(indexOf).copy();
            // Progress is capped at the item's total. For example, 5,200 reported bytes on a
            // 5,000-byte item store 5,000, so transferredSize never exceeds totalSize.
            newItem.transferredSize = Math.min(record.currentProgress(), newItem.totalSize);
            items.set(indexOf, newItem);
            viewModel.publishProgress();
            item = newItem;
        }
        if (item != null && !self.isViewReleased()) {
            long currentTimeMillis = System.currentTimeMillis();
            // At most one sync message per 200 ms across all item types, because lastSyncTime
            // lives on the fragment. After a send at t=1000, events at 1150 and 1260 send only at
            // 1260.
            if (currentTimeMillis - self.lastSyncTime > 200) {
                self.lastSyncTime = currentTimeMillis;
                ItemType itemType = item.itemType;
                long j = item.transferredSize;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", itemType.value);
                    jSONObject.put("size", j);
                    ProgressMessage progressMessage = new ProgressMessage("msp", jSONObject);
                    ConnectionInfo connection = self.resolveConnectionInfo();
                    // When no connection resolves, sendMessage still runs, with a null device id.
                    self.sendMessage(progressMessage, connection != null ? connection.deviceId : null);
                } catch (Exception e) {
                    Logger2.error(e, "ProgressFragment", "sendSync error");
                }
            }
        }
    }

    @Override
    public final void onResult(UiEvent record, MediaItem mediaItem, Bundle bundle) {
        Intrinsics.checkNotNullParameter(record, "record");
        // Maps the bundle's ShareStatus code to a protocol type: the first type from getTypes(4)
        // whose getCode equals it. If none matches, the result is 0, which also covers a missing
        // key whose default code 0 matches nothing.
        int i = bundle.getInt("ShareStatus", 0);
        int[] types = ProtocolTypes.getTypes(4);
        int length = types.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                i2 = 0;
                break;
            }
            int i3 = types[i2];
            if (ProtocolTypes.getCode(i3) == i) {
                i2 = i3;
                break;
            }
            i2++;
        }
        boolean z = true;
        ItemType contentType = record.itemType;
        // Types 1 to 4 are logged as WAITING, PROCESSING, COMPLETED and ERROR. Any other value is
        // logged as "null".
        Logger2.info("ProgressFragment", ">>>>>>>>>>>>>>>>>>>>>>>>>>onContentResult: " + contentType + ", " + (i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? "null" : "ERROR" : "COMPLETED" : "PROCESSING" : "WAITING"));

        // Types 1 and 2 are not final results and are ignored. Only 3 counts as success, so 4, 0
        // and any unmatched code are treated as failures.
        if (i2 == 1 || i2 == 2) {
            return;
        }
        if (i2 != 3) {
            z = false;
        }

        ProgressViewModel viewModel = this.fragment.transferViewModel();
        Intrinsics.checkNotNullExpressionValue(contentType, "mContentType");

        CopyOnWriteArrayList<DownloadItem> items = viewModel.items;
        Iterator<DownloadItem> iterator = items.iterator();
        int indexOf = 0;
        while (true) {
            if (!iterator.hasNext()) {
                indexOf = -1;
                break;
            }
            if (iterator.next().itemType == contentType) {
                break;
            } else {
                indexOf++;
            }
        }
        DownloadItem item = null;
        if (indexOf != -1) {
            item = items.get(indexOf).copy();
            if (z) {
                // A success is counted only below totalCount, and a failure is incremented and
                // then clamped, so neither count exceeds totalCount. For example, totalCount 3
                // with failedCount already 3 stays at 3.
                if (item.completedCount < item.totalCount) {
                    item.completedCount++;
                }
            } else {
                item.failedCount++;
                if (item.failedCount > item.totalCount) {
                    item.failedCount = item.totalCount;
                }
            }
            // reportItemResult runs on the new item before it is stored, so the pending flag and
            // counts it changes are part of what gets published. Passing false selects the
            // receive-side analytics event.
            ProgressViewModel.reportItemResult(item, z, false);
            items.set(indexOf, item);
            viewModel.publishProgress();
        }

        if (this.fragment.isViewReleased() || item == null) {
            return;
        }

        ProgressFragment progressFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(contentType, "mContentType");
        String str = mediaItem != null ? mediaItem.id : null;
        // A missing media item or id is sent as an empty id string.
        if (str == null) {
            str = "";
        }
        long j = item.transferredSize;

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", contentType.value);
            jSONObject.put("id", str);
            jSONObject.put("size", j);
            // The boolean outcome is sent, so the peer learns of failures as well as successes.
            jSONObject.put("result", z);

            ProgressMessage progressMessage = new ProgressMessage("mcc", jSONObject);
            ConnectionInfo connectionInfo = progressFragment.resolveConnectionInfo();
            progressFragment.sendMessage(progressMessage, connectionInfo != null ? connectionInfo.deviceId : null);
        } catch (Exception e) {
            Logger2.error(e, "ProgressFragment", "sendComplete error");
        }
    }
}
