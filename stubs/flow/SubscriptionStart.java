// Stand-in for kotlinx.coroutines.flow.StartedWhileSubscribed (SharingStarted.WhileSubscribed(stop, replay)):
// forwards to it.
package flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionStart implements SharingStarted {
    public final SharingStarted target;

    public SubscriptionStart(long stopTimeoutMillis, long replayExpirationMillis) {
        this.target = SharingStarted.Companion.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis);
    }

    @Override
    public Flow command(StateFlow subscriptionCount) {
        return target.command(subscriptionCount);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SubscriptionStart && target.equals(((SubscriptionStart) other).target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return target.toString();
    }
}
