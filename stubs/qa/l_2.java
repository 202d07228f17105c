// Stand-in for kotlin.sequences.Sequence: the same interface.
package qa;

public interface l_2<T> extends kotlin.sequences.Sequence<T> {
}
