// Stand-in for kotlinx.coroutines.DisposableHandle: b() is dispose().
package ta;

import kotlinx.coroutines.DisposableHandle;

public interface f0_2 extends DisposableHandle {
    void b();

    @Override
    default void dispose() {
        b();
    }
}
