package app.transfer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import device.PasswordState;

/**
 * step, cancelled and finished start at 0 and false.
 */
public final class TransferViewModel extends ViewModel {
    public PasswordState session;
    public int step;

    public final e0_2 currentState;
    public boolean cancelled;
    public boolean finished;

    public final e0_2 isBusy;
    /** Set once the client scan screen has attached inside the transfer screen. */
    public boolean hasAttachedFragment;
    /** Set by the host screen once it shows: this phone runs the hotspot. */
    public boolean isHost;
    public final e0_2 state = new e0_2(BaseMessageHandler.INSTANCE);

    {
        // currentState is the same instance as state; this runs after state's initializer, so it
        // is never null.
        this.currentState = state;

        // Busy starts false until a check begins.
        this.isBusy = new e0_2(Boolean.FALSE);
    }
}
