// Stand-in for okio.Source.
package pb;

public interface d0_2 extends okio.Source {
}
