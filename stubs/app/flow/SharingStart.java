// Stand-in for kotlinx.coroutines.flow.SharingStarted: forwards to a real one.
package app.flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class SharingStart implements SharingStarted {
    public final SharingStarted target;

    public SharingStart(SharingStarted target) {
        this.target = target;
    }

    @Override
    public Flow command(StateFlow subscriptionCount) {
        return target.command(subscriptionCount);
    }

    @Override
    public String toString() {
        return target.toString();
    }
}
