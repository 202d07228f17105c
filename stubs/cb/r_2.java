// Stand-in for the lambdas of okhttp3.Handshake R8 merged into one class: kind 0 is the peer-certificates supplier, giving the list it holds.
package cb;

import kotlin.jvm.functions.Function0;

public final class r_2 implements Function0<Object> {
    private final int kind;
    private final Object value;

    public r_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
