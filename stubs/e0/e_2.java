// Stand-in for androidx.core.app.ActivityCompat (with ContextCompat's statics): forwards to it.
package e0;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class e_2 extends ActivityCompat {
    protected e_2() {
    }

    /** ContextCompat.getColorStateList. */
    public static ColorStateList b(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /** ActivityCompat.shouldShowRequestPermissionRationale. */
    public static boolean i(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
