// Stand-in for androidx.activity.result.ActivityResultLauncher: wraps the one the fragment registered and forwards to it.
package launcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public final class ActivityLauncher extends ActivityResultLauncher<Object> {
    private final ActivityResultLauncher<Object> target;

    @SuppressWarnings("unchecked")
    public ActivityLauncher(ActivityResultLauncher<?> target) {
        this.target = (ActivityResultLauncher<Object>) target;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        target.launch(input, options);
    }

    @Override
    public void unregister() {
        target.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return target.getContract();
    }
}
