// Stand-in for kotlin.reflect.KProperty: the same interface.
package reflection;

public interface PropertyDescriptor<V> extends kotlin.reflect.KProperty<V> {
}
