// Stand-in for androidx.core.view.accessibility.AccessibilityNodeProviderCompat's platform provider below API 26 (package-private there): holds its compat.
package q0;

import android.view.accessibility.AccessibilityNodeProvider;

public class g_2 extends AccessibilityNodeProvider {
    public final Object compat;

    public g_2(Object compat) {
        this.compat = compat;
    }
}
