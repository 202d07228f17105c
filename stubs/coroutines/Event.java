// Stand-in for an event handed to an EventSink (library unknown from its one use): a marker.
package coroutines;

public interface Event {
}
