// Stand-in for androidx.core.app.AppOpsManagerCompat.Api29Impl (getOpPackageName): forwards to Context.
package e0;

import android.content.Context;

public final class f_2 {
    private f_2() {
    }

    /** Context.getOpPackageName (API 29+). */
    public static String a(Context context) {
        return context.getOpPackageName();
    }
}
