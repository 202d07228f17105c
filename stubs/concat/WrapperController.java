// Stand-in for androidx.recyclerview.widget.ConcatAdapterController (package-private there): forwards to one.
package concat;

import androidx.recyclerview.widget.ConcatAccess;

import recycler.NotifyRegistry;
import recycler.WrapperEntry;

public final class WrapperController {
    private final Object controller;
    /** The ConcatAdapter the controller works for. */
    public final NotifyRegistry owner;

    public WrapperController(Object controller) {
        this.controller = controller;
        this.owner = new NotifyRegistry(ConcatAccess.concatAdapter(controller));
    }

    /** countItemsBefore: where entry's items start in the concatenated list. */
    public int offsetOf(WrapperEntry entry) {
        return ConcatAccess.countItemsBefore(controller, entry.wrapper);
    }

    public void updateStateRestorationPolicy(WrapperEntry entry) {
        ConcatAccess.onStateRestorationPolicyChanged(controller, entry.wrapper);
    }
}
