// Stand-in for okio.Sink.
package pb;

public interface f0_2 extends okio.Sink {
}
