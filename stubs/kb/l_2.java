// Stand-in for an R8-merged static helper; C is the URL component encoding (android.net.Uri.encode), which the embedded server's HttpRequest decodes: forwards to it.
package kb;

public final class l_2 {
    private l_2() {
    }

    public static String C(String text) {
        return android.net.Uri.encode(text);
    }
}
