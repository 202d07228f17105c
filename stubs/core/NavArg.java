// Stand-in for kotlin.Pair (a named argument for a Bundle): the same class as v9.Pair.
package core;

public class NavArg extends v9.Pair {
    public NavArg(Object first, Object second) {
        super(first, second);
    }
}
