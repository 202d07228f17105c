package app.item;

import app.download.FileItem;
import content.ItemType;

/** A category entry of a content list, sent as a single item of type CATEGORY. */
public class CategoryItem extends FileItem {

    public CategoryItem() {
        super(ItemType.CATEGORY);
    }
}
