// Stand-in for kotlin.Lazy: the same interface.
package v9;

public interface Lazy<T> extends kotlin.Lazy<T> {
}
