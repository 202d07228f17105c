// Stand-in for kotlin.Lazy: the same interface.
package core;

public interface LazyProperty<T> extends kotlin.Lazy<T> {
}
