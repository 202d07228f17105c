// Stand-in for okhttp3.ResponseBody: wraps one and forwards to it.
package cb;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class j0_2 {
    public final ResponseBody real;

    public j0_2(ResponseBody real) {
        this.real = real;
    }

    public String string() throws IOException {
        return real.string();
    }

    public void close() {
        real.close();
    }
}
