/*
 * Records a clone session's history in the database while the session runs. The constructor
 * registers this object as a listener on both the CloneManager and its proxy. Item-type and
 * final-result events become coroutine blocks (Category and RecordHistory) that write through the
 * DAO. stop releases the manager, unregisters this object and launches UpdateRecordStatus. Nothing
 * is written while transferId is -1, so a real id must be in place before events arrive for them
 * to be recorded.
 */
package app.transfer.progress;

import android.os.Bundle;

import app.download.MediaItem;
import app.lifecycle2.AppHolder;
import buffer.ChannelBuffer;
import clone.download.CloneManager;
import com.gallatro.zclone.data.history.AppDatabase;
import content.ItemType;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import protocol.ProtocolTypes;
import ta.d0_2;
import ta.w_2;
import transfer.ItemListener;
import transfer.RecordListener;
import transfer.TransferDaoImpl;
import clone.event.UiEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TransferSessionManager implements RecordListener, ItemListener {
    public final AtomicBoolean running;
    public final ya.c_2 scope;
    public final v9.i throttle;
    /**
     * A value of -1 means there is no history record. Every event handler and stop check this
     * first.
     */
    public long transferId;
    public final CloneManager session;
    /** The history DAO that the record coroutines (SaveTransferRecords, RecordHistory, UpdateRecordStatus) write through. */
    public final TransferDaoImpl dao;
    /** Set once the session's records are saved, so they are not saved twice. */
    public final AtomicBoolean dataSaved = new AtomicBoolean(false);

    public TransferSessionManager(CloneManager cloneManager) {
        this.session = cloneManager;
        this.dao = AppDatabase.migrations.getInstance(AppHolder.app).transferDao();
        ChannelBuffer channelBuffer = new ChannelBuffer(3);
        this.throttle = new v9.i(channelBuffer);
        ab.e_2 dispatcher = d0_2.a;
        this.scope = w_2.b(ab.d_2.c);
        this.transferId = -1L;
        this.running = new AtomicBoolean(false);

        // Registered on both the proxy's and the manager's listener lists, and stop removes it
        // from both.
        this.session.proxy.listeners.add(this);

        cloneManager.listeners.add(this);
    }

    public final void stop(boolean z) {
        CloneManager workManager = this.session;
        AtomicBoolean atomicBoolean = this.running;

        // compareAndSet lets only the call that flips running from true to false release and
        // unregister. Repeated or concurrent calls do nothing.
        if (atomicBoolean.compareAndSet(true, false)) {
            Logger2.debug("TransferSessionManager", "Stopping transfer. isNormalComplete=" + z);
            // A failing release is only logged, so unregistering and the status update still run.
            try {
                workManager.release();
            } catch (Exception e) {
                Logger2.error("TransferSessionManager", "Stop clone error", e);
            }

            workManager.proxy.listeners.remove(this);

            workManager.listeners.remove(this);

            long j = this.transferId;
            // The status write is launched only for a known record, and z is passed on as the
            // normal-completion flag.
            if (j != -1) {
                UpdateRecordStatus block = new UpdateRecordStatus(z, this, j);
                w_2.q(this.scope, null, null, block, 3);
            }
        }
    }

    @Override
    public final void onItemType(ItemType contentType) {
        Intrinsics.checkNotNullParameter(contentType, "itemType");
        long j = this.transferId;
        // Item types reported before a record id exists are dropped, not queued.
        if (j == -1) {
            return;
        }

        Category block = new Category(this, j, contentType, null, 0);
        w_2.q(this.scope, null, null, block, 3);
    }

    @Override
    public final void onProgress(UiEvent record) {
    }

    @Override
    public final void onResult(UiEvent record, MediaItem mediaItem, Bundle bundle) {
        Intrinsics.checkNotNullParameter(record, "record");
        long j = this.transferId;
        if (j == -1) {
            return;
        }
        // Uses the same status decoding as ProgressRecordListener. Types 1 and 2 are ignored, 3 is
        // success, and anything else, including an unmatched code, is failure.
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

        if (i2 == 1 || i2 == 2) {
            return;
        }

        boolean success = i2 == 3;
        ItemType itemType = record.itemType;

        ya.c_2 coroutineScope = this.scope;
        // The id was read once above, so the block writes to the record that was current when the
        // event arrived, even if transferId changes later.
        RecordHistory block = new RecordHistory(success, this, itemType, j, record, mediaItem);
        w_2.q(coroutineScope, null, null, block, 3);
    }

    @Override
    public final void onStart(UiEvent event) {
    }
}
