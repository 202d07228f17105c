// Stand-in for androidx.core.view.accessibility.AccessibilityNodeProviderCompat's platform provider from API 26 on (package-private there): holds its compat.
package q0;

public class h_2 extends g_2 {
    public h_2(Object compat) {
        super(compat);
    }
}
