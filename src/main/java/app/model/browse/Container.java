/*
 * Base for media items that hold children, with each subclass supplying its own list.
 */
package app.model.browse;

import java.util.ArrayList;

import app.download.MediaItem;
import content.ItemType;

public abstract class Container extends MediaItem {

    public abstract ArrayList getItems();

    public Container(ItemType itemType) {
        super(itemType);
    }
}
