// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: extends it.
package q0;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class f_2 extends AccessibilityNodeInfoCompat {
    @SuppressWarnings("deprecation")
    public f_2(AccessibilityNodeInfo info) {
        super(info);
    }
}
