// Stand-in for okhttp3.OkHttpClient: extends it, built from the a0_2 builder.
package cb;

import okhttp3.OkHttpClient;

public class b0_2 extends OkHttpClient {
    public b0_2(a0_2 builder) {
        super(builder.builder);
    }
}
