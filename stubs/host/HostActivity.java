// Stand-in for androidx.activity.ComponentActivity's back-press fallback (it calls Activity.onBackPressed, which a subclass cannot reach past ComponentActivity's override): does the same work through public API.
package host;

import android.app.FragmentManager;

public class HostActivity extends androidx.activity.ComponentActivity {
    /** Activity.onBackPressed: pops the framework fragment back stack, or else finishes the activity. */
    @SuppressWarnings("deprecation")
    public static void performBackPressed(HostActivity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (!fragmentManager.isStateSaved() && fragmentManager.popBackStackImmediate()) {
            return;
        }
        activity.finishAfterTransition();
    }
}
