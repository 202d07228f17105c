/*
 * Item listener that ignores every item-type notification it receives.
 */
package app.transfer.progress;

import content.ItemType;
import transfer.ItemListener;

public final class NoopTransferListener implements ItemListener {

    @Override
    public final void onItemType(ItemType itemType) {
    }
}
