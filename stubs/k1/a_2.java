// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty: b is its INSTANCE.
package k1;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
