// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: extends it; info is the wrapped node (unwrap()), addActionId = addAction(int).
package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoWrapper extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    @SuppressWarnings("deprecation")
    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        super((Object) info);
        this.info = info;
    }

    public static NodeInfoWrapper of(AccessibilityNodeInfoCompat compat) {
        return compat instanceof NodeInfoWrapper ? (NodeInfoWrapper) compat : new NodeInfoWrapper(compat.unwrap());
    }

    public void addActionId(int action) {
        addAction(action);
    }

    public void addAction(NodeAction action) {
        super.addAction(action);
    }
}
