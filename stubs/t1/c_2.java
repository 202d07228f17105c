// Stand-in for the DiffUtil.Callback that androidx.recyclerview.widget.AsyncListDiffer builds when a list is submitted: a = old list, b = new list, e = the differ (e.b its config, e.b.c the item callback).
package t1;

import java.util.List;

public final class c_2 {
    public final List a;
    public final List b;
    public final Differ e;

    public c_2(List oldList, List newList, Differ differ) {
        this.a = oldList;
        this.b = newList;
        this.e = differ;
    }

    /** The differ's part seen here: b is its config. */
    public static final class Differ {
        public final Config b;

        public Differ(Config config) {
            this.b = config;
        }
    }

    /** The config's part seen here: c is its item callback (a t1.b_2). */
    public static final class Config {
        public final Object c;

        public Config(Object itemCallback) {
            this.c = itemCallback;
        }
    }
}
