// Stand-in for androidx.core.view.ViewCompat.UnhandledKeyEventManager (not public): its state, kept in a view tag before API 28.
package p0;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class l0_2 {
    /** Views that have unhandled-key listeners (sViewsWithListeners). */
    public static final ArrayList d = new ArrayList();
    /** mViewsContainingListeners */
    public WeakHashMap a;
    /** mCapturedKeys: key code to the view that consumed its down event. */
    public SparseArray b;
    /** mLastDispatchedPreViewKeyEvent */
    public WeakReference c;
}
