// Stand-in for androidx.appcompat.view.ContextThemeWrapper: b is its theme (mTheme), a = applyOverrideConfiguration.
package l;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

public final class c_2 extends ContextThemeWrapper {
    /** The theme this wrapper answers with; null leaves the wrapper's own theme. */
    public Resources.Theme b;

    public c_2(Context base) {
        super(base, 0);
    }

    public void a(Configuration configuration) {
        applyOverrideConfiguration(configuration);
    }

    @Override
    public Resources.Theme getTheme() {
        return b != null ? b : super.getTheme();
    }
}
