// Stand-in for okhttp3.Call: the same interface.
package cb;

public interface d_2 extends okhttp3.Call {
}
