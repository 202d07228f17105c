// Stand-in for androidx.navigation.fragment.FragmentKt / androidx.navigation.ActivityKt findNavController: forwards to NavHostFragment and Navigation.
package nav;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.gallatro.zclone.R;

public final class NavHelper {
    private NavHelper() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The activity's own controller: the one of its nav_host_fragment. */
    public static NavController findNavController(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }
}
