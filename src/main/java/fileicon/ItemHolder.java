/*
 * Holds one i reference, fixed at construction and exposed as item.
 */
package fileicon;

import h.i;

public final class ItemHolder {
    public final i item;

    public ItemHolder(i activity) {
        this.item = activity;
    }
}
