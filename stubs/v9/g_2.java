// Stand-in for kotlin.Result (a value class; its boxing constructor is not callable from Java): holds the value or the failure that kotlin.ResultKt.createFailure made.
package v9;

public final class g_2 {
    public final Object a;

    public g_2(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a instanceof Throwable || a == null || !a.getClass().getName().startsWith("kotlin.Result")
                ? "Success(" + a + ")" : a.toString();
    }
}
