package transfer.ui;

import com.gallatro.zclone.ui.transfer.host.HostFragment;

import ba.ContinuationImpl;

public final class HostFragmentContinuation extends ContinuationImpl {
    public final HostFragment fragment;
    public Object result;
    public int label;

    public HostFragmentContinuation(HostFragment hostFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = hostFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumed call, and result holds the value passed back in
        // before re-entering doRestartHotspot.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.doRestartHotspot(this);
    }
}
