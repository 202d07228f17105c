// Stand-in for kotlin.Lazy under its obfuscated name: the same interface as v9.Lazy.
package v9;

public interface b_2 extends Lazy<Object> {
}
