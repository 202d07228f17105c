// Stand-in for okhttp3.internal.connection.RealCall (what OkHttpClient.newCall gives): e is execute().
package gb;

import java.io.IOException;

import cb.d0_2;
import cb.f0_2;
import okhttp3.Call;

public final class j_2 {
    private final Call call;

    public j_2(okhttp3.OkHttpClient client, d0_2 request) {
        this.call = client.newCall(request.real);
    }

    public f0_2 e() throws IOException {
        return new f0_2(call.execute());
    }
}
