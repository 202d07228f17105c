// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (package-private and final in the library): the fields its hover callbacks read, z = mShouldCloseImmediately, f = mSubMenuHoverHandler, h = mShowingMenus.
package m;

import android.os.Handler;

import java.util.ArrayList;

public class f_2 {
    public boolean z;
    public Handler f;
    public final ArrayList<e_2> h = new ArrayList<>();
}
