/*
 * Named property map with a mutable version; the shorter constructors each supply a fresh empty
 * HashMap, and the one-argument form starts at version 1.
 */
package net.draverix;

import java.util.HashMap;

public final class NamedProperties {
    public final String name;
    public final HashMap<String, Object> properties;
    public int version;

    public NamedProperties(String str) {
        this(str, 1, new HashMap());
    }

    public NamedProperties(String str, int i) {
        this(str, i, new HashMap());
    }

    /**
     * The given map is stored by reference, so later changes the caller makes to it show through
     * properties.
     */
    public NamedProperties(String str, int i, HashMap hashMap) {
        this.name = str;
        this.version = i;
        this.properties = hashMap;
    }
}
