package transfer;

import content.ItemType;

/** Told which kind of item (contacts, SMS, photos, ...) the transfer moves on to. */
public interface ItemListener {
    void onItemType(ItemType itemType);
}
