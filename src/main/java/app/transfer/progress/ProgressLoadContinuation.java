/*
 * Holds the suspended state of ProgressFragment.fetchRemoteCloneInfo between resumptions. The
 * fields keep that method's locals and the step it reached, and m resumes the method with this
 * same object.
 */
package app.transfer.progress;

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import net.draverix.ConnectionInfo;
import transfer.TransferSession;

public final class ProgressLoadContinuation extends ba.c_2 {
    /**
     * Passed back as the first argument on every re-entry, so it must be set before m runs.
     */
    public ConnectionInfo transferInfo;
    public TransferSession session;
    public int savedInt;
    public Object result;
    /**
     * Records the step fetchRemoteCloneInfo reached. The bit OR-ed in by m leaves the lower step
     * bits unchanged.
     */
    public int state;

    public final ProgressFragment fragment;

    public ProgressLoadContinuation(ProgressFragment progressFragment, ba.c_2 continuation) {
        super(continuation);
        this.fragment = progressFragment;
    }

    /**
     * Stores the resumed value, sets the high bit of state, and re-enters fetchRemoteCloneInfo with this
     * object.
     */
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.fragment.fetchRemoteCloneInfo(this.transferInfo, this);
    }
}
