// Stand-in for a sink that takes events (library unknown from its use): onEvent receives one.
package coroutines;

public interface EventSink {
    void onEvent(Object event);
}
