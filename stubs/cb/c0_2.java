// Stand-in for okhttp3.Protocol (an enum): the constants the code names, each carrying the library's one.
package cb;

import okhttp3.Protocol;

public final class c0_2 {
    public static final c0_2 HTTP_1_1 = new c0_2(Protocol.HTTP_1_1);

    public final Protocol real;

    private c0_2(Protocol real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
