/*
 * Wraps one HostFragment in a final field and does nothing else.
 */
package transfer.ui;

import com.gallatro.zclone.ui.transfer.host.HostFragment;

public final class HostFragmentHolder {
    public final HostFragment fragment;

    public HostFragmentHolder(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }
}
