// Stand-in for kotlin.Lazy: the same interface.
package v9;

public interface b_2 extends kotlin.Lazy<Object> {
}
