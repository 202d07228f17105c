// Stand-in for kotlin.collections.CollectionsKt.build (the end of `buildList {}`): forwards to it.
package compat;

import java.util.List;

import builders.BuildableList;

public final class CompatHelper {
    private CompatHelper() {
    }

    /** build: marks the builder list read-only and returns it. */
    public static List markCompleted(BuildableList list) {
        list.builder = kotlin.collections.CollectionsKt.build(list.builder);
        return list;
    }
}
