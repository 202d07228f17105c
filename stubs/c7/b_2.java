// Stand-in for kotlin.ResultKt: A is throwOnFailure, e createFailure.
package c7;

import kotlin.ResultKt;

public final class b_2 {
    private b_2() {
    }

    /** throwOnFailure */
    public static void A(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** createFailure */
    public static Object e(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
