/*
 * Immutable UI model of one content category: its type, title, state and a version number.
 * Equality, hash code and toString cover all four fields, so a change of state or version makes a
 * category unequal to its earlier value. copy builds a changed instance and keeps the type and
 * title.
 */
package app.category;

import com.gallatro.zclone.ui.content.CategoryType;

import util.HashCombiner;
import app.util.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * 内容分类的UI模型。
 */
public final class ContentCategory {
    public final CategoryType type;
    public final String title;
    public final AppHelpers state;
    public final long version;

    /**
     * @param state    此分类的当前状态
     */
    public ContentCategory(CategoryType type, String title, AppHelpers state, long version) {
        // Only type is null-checked here; title and state are stored as given.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.title = title;
        this.state = state;
        this.version = version;
    }

    /**
     * 构造函数，用于在没有数据或权限的初始状态创建分类。
     */
    public ContentCategory(CategoryType type, String title) {
        // A new category starts in the NullInputFilter state with version 0.
        this(type, title, NullInputFilter.INSTANCE, 0L);
    }

    /**
     * Copies the category; mask bit 4 keeps the current state, bit 8 keeps the current version.
     */
    public static ContentCategory copy(ContentCategory category, AppHelpers state, long version, int mask) {
        CategoryType type = category.type;
        String title = category.title;
        // For example, mask 4 keeps the old state but takes the given version, and mask 12 keeps
        // both, so the result equals the original.
        AppHelpers newState = (mask & 4) != 0 ? category.state : state;
        long newVersion = (mask & 8) != 0 ? category.version : version;
        // Unlike the constructor, copy rejects a null title or state. Passing a null state with
        // bit 4 clear therefore throws.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(newState, "state");
        return new ContentCategory(type, title, newState, newVersion);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentCategory)) {
            return false;
        }
        ContentCategory contentCategory = (ContentCategory) obj;
        if (this.type != contentCategory.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contentCategory.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, contentCategory.state)) {
            return false;
        }
        if (this.version != contentCategory.version) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int titleHash = HashCombiner.combine(this.title, this.type.hashCode() * 31, 31);
        // The version is folded as in Long.hashCode, by XOR-ing its high and low 32 bits. The
        // result is added to a 31-weighted sum of the state hash and the type-and-title hash.
        return ((int) (this.version ^ (this.version >>> 32))) + (this.state.hashCode() + titleHash) * 31;
    }

    public final String toString() {
        return "ContentCategory(type=" + this.type + ", title=" + this.title + ", state=" + this.state + ", version=" + this.version + ")";
    }
}
