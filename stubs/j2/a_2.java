// Stand-in for androidx.tracing.TraceApi29Impl (package-private there): a = isEnabled, forwarded to androidx.tracing.Trace.isEnabled, which reaches it on API 29 and later.
package j2;

public final class a_2 {
    private a_2() {
    }

    /** isEnabled */
    public static boolean a() {
        return androidx.tracing.Trace.isEnabled();
    }
}
