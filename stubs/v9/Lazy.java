// Stand-in for kotlin.Lazy: the same interface (v9.b_2 is its obfuscated name).
package v9;

public interface Lazy<T> extends b_2<T> {
}
