package app.ui;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import channels.ResultChannel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import content.ItemType;
import model.DownloadItem;
import ordering.InstallOrder;

/** What the transfer hands on to the result screen: the progress rows, already in result order. */
public final class TransferState {
    public static List<DownloadItem> sortedItems = Collections.emptyList();
    /** The order the result screen lists the types in: that of the selection screen's categories. */
    public static final InstallOrder order = new InstallOrder(ItemType.CONTACT, ItemType.APP, ItemType.PHOTO,
            ItemType.VIDEO, ItemType.MUSIC, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR);

    /** Where the result screen's imports run: off the main thread, one failure not ending the others. */
    public static final va.c_2 scope = new va.c_2(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    /** The import queue, feeding {@link TransferEvents}. */
    public static final ResultChannel resultChannel = new ResultChannel(scope);

    private TransferState() {
    }

    /** The type's place in {@link #order}, lowest first. */
    public static int rankOf(ItemType type) {
        return order.rankOf(type);
    }

    /** Imports item's received records into the phone (queued behind earlier imports). */
    public static void startImport(Context context, DownloadItem item) {
        resultChannel.submit(context, item);
    }

    /** Leaves item unimported (its permission was refused); the screen is told all the same. */
    public static void skipImport(DownloadItem item) {
        resultChannel.submit(null, item);
    }

    /** The history screen's import of item: the same queue as the result screen's. */
    public static void process(Context context, DownloadItem item) {
        startImport(context, item);
    }

    /** Forgets the last transfer's rows. */
    public static void reset() {
        sortedItems = Collections.emptyList();
    }
}
