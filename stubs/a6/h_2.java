// Stand-in for androidx.navigation.AnimBuilder: holds b (enter) and c (exit) animation ids; n1.d0_2.toBuilder forwards them.
package a6;

public final class h_2 {
    public int b = -1;
    public int c = -1;
}
