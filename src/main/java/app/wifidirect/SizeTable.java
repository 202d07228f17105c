/*
 * Holds four fixed size values in ascending order in a shared static array.
 */
package app.wifidirect;

public abstract class SizeTable {
    public static final Integer[] sizes = {36,40,44,48};
}
