/*
 * Singleton StateMarker; SortComparator key 0 places categories holding this state after all
 * others.
 */
package app.category;

import app.util.AppHelpers;

public final class PassThroughInputFilter extends StateMarker {
    public static final PassThroughInputFilter INSTANCE = new PassThroughInputFilter();
}
