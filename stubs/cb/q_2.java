// Stand-in for okhttp3.EventListener: extends it.
package cb;

public abstract class q_2 extends okhttp3.EventListener {
}
