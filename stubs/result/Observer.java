// Stand-in for androidx.activity.result.ActivityResultCallback (the name the decompiler gave it in some files): onResult = onActivityResult.
package result;

import androidx.activity.result.ActivityResultCallback;

public interface Observer extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
