// Stand-in for com.bumptech.glide.load.Options (final, so wrapped): options holds the real one.
package w2;

import com.bumptech.glide.load.Options;

public final class h_2 {
    public final Options options;

    public h_2(Options options) {
        this.options = options;
    }
}
