package clone.event;

import android.util.SparseArray;

/** The listeners registered for the groups' events, by registration id. */
public final class UiEventRegistry {
    public static final SparseArray<UiEventListener> entries = new SparseArray<>();

    private UiEventRegistry() {
    }
}
