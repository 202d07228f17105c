// Stand-in for okhttp3.EventListener.Factory: create gives the listener of a call.
package cb;

public interface p_2 {
    q_2 create(d_2 call);
}
