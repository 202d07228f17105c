// Stand-in for kotlin.Result (a value class, whose boxing constructor Java can't call): a holds the value, or the failure kotlin.ResultKt.createFailure made.
package v9;

public final class g_2 {
    public final Object a;

    public g_2(Object value) {
        this.a = value;
    }
}
