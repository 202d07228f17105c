/*
 * Gives static access to the int-array sets that EmojiSets supplies.
 */
package app.startup;

import app.compat.EmojiSets;

import java.util.Set;

public abstract class IntArraySets {
    public static Set<int[]> get() {
        return EmojiSets.getSets();
    }
}
