// Stand-in for kotlin.Lazy under its obfuscated name: the same interface as v9.Lazy (which extends it).
package v9;

public interface b_2<T> extends kotlin.Lazy<T> {
}
