// Stand-in for android.app.Application: extends it, with the base application's process fields (whether this is
// the main process and its name, both set by the subclass while attaching) and its attach-time hook.
package base;

import android.content.Context;

public class BaseApplication extends android.app.Application {
    public static boolean isMainProcess;
    public String processName;

    /** Called by the subclass from attachBaseContext with the base context; the base does nothing. */
    protected void onAttachContext(Context context) {
    }
}
