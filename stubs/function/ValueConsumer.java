// Stand-in for androidx.core.util.Consumer: the same interface.
package function;

public interface ValueConsumer<T> extends androidx.core.util.Consumer<T> {
}
