package status;

import com.gallatro.zclone.ui.transfer.host.HostFragment;

import connect.HostStatus;

/**
 * Work posted to the main thread. kind 6: HostFragment.setStatus called from another thread hands
 * the new status to the main thread, where setStatus updates the screen.
 */
public final class StatusRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public StatusRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((HostFragment) owner).setStatus((HostStatus) value, "mainThread");
                break;
            default:
                break;
        }
    }
}
