// Stand-in for kotlin.jdk7.AutoCloseableKt: d is closeFinally (close, adding a close failure to the pending error).
package t7;

public final class a_2 {
    private a_2() {
    }

    public static void d(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }
}
