/*
 * List entry wrapping one ContentCategory. Equality and hash code go only by the wrapped category,
 * so two entries holding equal categories compare equal.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

/**
 * 内容分类项
 */
public final class CategoryItem extends ListEntry {
    public final ContentCategory data;

    public CategoryItem(ContentCategory data) {
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        CategoryItem that = (CategoryItem) obj;
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Requires non-null data, whereas equals also accepts null data on both sides.
        return this.data.hashCode();
    }

    public final String toString() {
        return "Category(data=" + this.data + ")";
    }
}
