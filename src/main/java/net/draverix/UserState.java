/*
 * Three user states passed to UserChangeListener; listeners tell them apart by ordinal.
 */
package net.draverix;

public enum UserState {
    ONLINE,
    OFFLINE,
    CHANGED;

    UserState() {
    }
}
