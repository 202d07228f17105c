// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: i is the process owner, f its lifecycle.
package androidx.lifecycle;

public final class j0_2 {
    public static final j0_2 i = new j0_2(ProcessLifecycleOwner.get());

    public final y_2 f;

    private j0_2(LifecycleOwner owner) {
        this.f = new y_2(owner.getLifecycle());
    }
}
