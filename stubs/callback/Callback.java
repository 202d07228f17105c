// Stand-in for a library single-method callback that R8 merged into app.category.MultiCallback next to
// ActivityResultCallback; no caller shows which one, so it carries the one method the merged class offers.
package callback;

public interface Callback {
    void onResult(Object value);
}
