package app.ui;

import java.util.Collections;
import java.util.List;

import content.ItemType;
import model.DownloadItem;
import ordering.InstallOrder;

/** What the transfer hands on to the result screen: the progress rows, already in result order. */
public final class TransferState {
    public static List<DownloadItem> sortedItems = Collections.emptyList();
    /** The order the result screen lists the types in: that of the selection screen's categories. */
    public static final InstallOrder order = new InstallOrder(ItemType.CONTACT, ItemType.APP, ItemType.PHOTO,
            ItemType.VIDEO, ItemType.MUSIC, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR);

    private TransferState() {
    }

    /** The type's place in {@link #order}, lowest first. */
    public static int rankOf(ItemType type) {
        return order.rankOf(type);
    }

    /** Forgets the last transfer's rows. */
    public static void reset() {
        sortedItems = Collections.emptyList();
    }
}
