/*
 * Stateless singleton StateMarker, shared through INSTANCE and told apart from other states only
 * by its type.
 */
package app.category;

import app.util.AppHelpers;

public final class NullInputFilter extends StateMarker {
    public static final NullInputFilter INSTANCE = new NullInputFilter();
}
