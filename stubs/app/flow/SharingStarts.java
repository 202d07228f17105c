// Stand-in for kotlinx.coroutines.flow.SharingStarted.Companion: EAGER is Eagerly, LAZY is Lazily.
package app.flow;

import kotlinx.coroutines.flow.SharingStarted;

public final class SharingStarts {
    public static final SharingStart EAGER = new SharingStart(SharingStarted.Companion.getEagerly());
    public static final SharingStart LAZY = new SharingStart(SharingStarted.Companion.getLazily());

    private SharingStarts() {
    }
}
