// Stand-in for kotlin.Pair: the same class as v9.Pair.
package collections;

public class ValuePair extends v9.Pair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
