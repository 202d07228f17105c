// Stand-in for kotlin.jvm.internal.PropertyReference1Impl (a delegated property's reference): extends it.
package runtime;

import reflection.PropertyDescriptor;

public class HeaderEntry extends kotlin.jvm.internal.PropertyReference1Impl implements PropertyDescriptor {
    public HeaderEntry(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
