// Stand-in for an R8-merged static helper; i is NavGraph.findStartDestination; C is the URL component encoding (android.net.Uri.encode), which the embedded server's HttpRequest decodes: forwards to it.
package kb;

public final class l_2 {
    private l_2() {
    }

    public static String C(String text) {
        return android.net.Uri.encode(text);
    }

    public static n1.w_2 i(n1.y_2 graph) {
        n1.w_2 node = graph.start;
        if (node == null) {
            throw new java.util.NoSuchElementException("graph has no start destination");
        }
        while (node instanceof n1.y_2 && ((n1.y_2) node).start != null) {
            node = ((n1.y_2) node).start;
        }
        return node;
    }
}
