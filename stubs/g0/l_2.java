// Stand-in for androidx.core.content.res.ResourcesCompat: a is its per-thread TypedValue cache (private there).
package g0;

public final class l_2 {
    public static final ThreadLocal a = new ThreadLocal();

    private l_2() {
    }
}
