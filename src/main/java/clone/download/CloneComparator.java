/*
 * Sorts objects in one of four ways, chosen by kind: clone task groups by media category, byte
 * arrays by length and then content, and files either with directories first or with names
 * starting "base" first. Both file modes fall back to a case-insensitive name comparison. Each
 * compare call casts both arguments to the type its mode expects, so a list holding other types
 * throws ClassCastException.
 */
package clone.download;

import clone.event.UiEvent;

import java.io.File;
import java.util.Comparator;

public final class CloneComparator
implements Comparator {
    /**
     * Mode selector: 0 sorts groups, 1 sorts byte arrays, 2 puts directories first, and any other
     * value puts "base" names first.
     */
    public final int kind;

    /**
     * Always builds mode 0, and the proxy argument is not stored.
     */
    public CloneComparator(CloneProxy proxy) {
        this.kind = 0;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int k = 0;
                UiEvent a = (UiEvent)obj;
                UiEvent b = (UiEvent)obj2;
                int j = 0;
                // position in the category order, or 6 when not listed
                while (j < 6) {
                    if (CloneProxy.categoryOrder[j] == a.itemType) {
                        break;
                    }
                    ++j;
                }
                while (k < 6) {
                    if (CloneProxy.categoryOrder[k] == b.itemType) {
                        break;
                    }
                    ++k;
                }
                // Example: CONTACT is at index 0 and PHOTO at index 3, so 0 - 3 = -3 and contacts
                // sort first. A type missing from the order gets 6 and sorts after every listed
                // type.
                return j - k;
            }
            case 1: {
                byte[] a = (byte[])obj;
                byte[] b = (byte[])obj2;
                if (a.length == b.length) {
                    int j = 0;
                    while (j < a.length) {
                        byte x = a[j];
                        byte y = b[j];
                        if (x != y) {
                            return x - y;
                        }
                        ++j;
                    }
                    return 0;
                }
                // A shorter array sorts first whatever its bytes. Arrays of equal length compare
                // byte by byte as signed values, so a negative byte sorts before a positive one.
                return a.length - b.length;
            }
            case 2: {
                File a = (File)obj;
                File b = (File)obj2;
                if (a.isDirectory() && !b.isDirectory()) {
                    return -1;
                }
                if (!a.isDirectory() && b.isDirectory()) {
                    return 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
            default: {
                File a = (File)obj;
                File b = (File)obj2;
                // Lowercasing first means "BASE" and "base" prefixes both match.
                boolean x = a.getName().toLowerCase().startsWith("base");
                boolean y = b.getName().toLowerCase().startsWith("base");
                if (x && !y) {
                    return -1;
                }
                if (!x && y) {
                    return 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        }
    }

    public CloneComparator(int kind) {
        this.kind = kind;
    }
}
