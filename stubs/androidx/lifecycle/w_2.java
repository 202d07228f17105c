// Stand-in for androidx.lifecycle.LifecycleOwner: of(owner) gives the owner itself under this name.
package androidx.lifecycle;

public interface w_2 extends LifecycleOwner {
    static w_2 of(LifecycleOwner owner) {
        return owner instanceof w_2 ? (w_2) owner : owner::getLifecycle;
    }
}
