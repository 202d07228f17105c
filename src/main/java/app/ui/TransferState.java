package app.ui;

import java.util.Collections;
import java.util.List;

import model.DownloadItem;

/** What the transfer hands on to the result screen: the progress rows, already in result order. */
public final class TransferState {
    public static List<DownloadItem> sortedItems = Collections.emptyList();

    private TransferState() {
    }

    /** Forgets the last transfer's rows. */
    public static void reset() {
        sortedItems = Collections.emptyList();
    }
}
