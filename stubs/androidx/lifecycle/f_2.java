// Stand-in for androidx.lifecycle.DefaultLifecycleObserver: a/u/b are onCreate/onResume/onPause; the real callbacks forward to them.
package androidx.lifecycle;

public interface f_2 extends DefaultLifecycleObserver {
    void a(w_2 owner);

    void u(w_2 owner);

    void b(w_2 owner);

    void onStart(w_2 owner);

    void onStop(w_2 owner);

    void onDestroy(w_2 owner);

    @Override
    default void onCreate(LifecycleOwner owner) {
        a(w_2.of(owner));
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        onStart(w_2.of(owner));
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        u(w_2.of(owner));
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        b(w_2.of(owner));
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        onStop(w_2.of(owner));
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        onDestroy(w_2.of(owner));
    }
}
