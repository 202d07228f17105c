// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat: extends it.
package nodeinfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeAction extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
    public NodeAction(int actionId, CharSequence label) {
        super(actionId, label);
    }
}
