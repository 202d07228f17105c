// Stand-in for androidx.core.app.ActivityCompat.requireViewById (Api28Impl), with Navigation's folded-in nav_host_fragment id: forwards to it.
package e0;

import android.app.Activity;
import android.view.View;
import androidx.core.app.ActivityCompat;

public final class a_2 {
    private a_2() {
    }

    public static View a(Activity activity) {
        return ActivityCompat.requireViewById(activity, com.gallatro.zclone.R.id.nav_host_fragment);
    }
}
