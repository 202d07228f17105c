/*
 * State that carries the FileInfo read by the adapter for the selected count, total count and
 * selected size. Equality and hash code go only by that container, so two states with equal
 * FileInfo compare equal.
 */
package app.category;

import app.file.FileInfo;
import app.util.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * 状态：成功获取数据
 */
public final class SuccessState extends StateMarker {
    public final FileInfo container;

    public SuccessState(FileInfo container) {
        this.container = container;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        SuccessState that = (SuccessState) obj;
        if (!Intrinsics.areEqual(this.container, that.container)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Requires a non-null container, whereas equals also accepts null containers on both
        // sides.
        return this.container.hashCode();
    }

    public final String toString() {
        return "Success(container=" + this.container + ")";
    }
}
