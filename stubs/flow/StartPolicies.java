// Stand-in for kotlinx.coroutines.flow.SharingStarted.Companion: eager is SharingStarted.Eagerly.
package flow;

import kotlinx.coroutines.flow.SharingStarted;

public final class StartPolicies {
    public static final SharingStarted eager = SharingStarted.Companion.getEagerly();

    private StartPolicies() {
    }
}
