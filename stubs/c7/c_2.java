// Stand-in for kotlin.coroutines.intrinsics.IntrinsicsKt: n is intercepted.
package c7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class c_2 {
    private c_2() {
    }

    /** intercepted */
    public static Continuation n(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
