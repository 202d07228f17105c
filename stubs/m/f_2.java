// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (package-private there): f is its sub-menu hover handler, h the menus it shows (m.e_2), in order, z its mShouldCloseImmediately.
package m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class f_2 {
    public final Handler f = new Handler(Looper.getMainLooper());
    public final ArrayList<e_2> h = new ArrayList<>();
    public boolean z;
}
