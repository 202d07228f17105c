// Reads and clears SearchView.SearchAutoComplete's private pending-show-keyboard flag (no public call holds it) for the app's R8-inlined copy of its show-soft-input runnable.
package androidx.appcompat.widget;

import java.lang.reflect.Field;

public final class SearchAutoCompleteState {
    private SearchAutoCompleteState() {
    }

    public static boolean hasPendingShowSoftInputRequest(SearchView.SearchAutoComplete view) {
        try {
            return field().getBoolean(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setPendingShowSoftInputRequest(SearchView.SearchAutoComplete view, boolean value) {
        try {
            field().setBoolean(view, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field() throws NoSuchFieldException {
        Field field = SearchView.SearchAutoComplete.class.getDeclaredField("mHasPendingShowSoftInputRequest");
        field.setAccessible(true);
        return field;
    }
}
