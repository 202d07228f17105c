// Stand-in for kotlin.SafePublicationLazyImpl (kotlin.LazyKt.lazy(PUBLICATION, initializer)): see motion.ModeLazy.
package motion;

import kotlin.LazyThreadSafetyMode;

public final class CubicMotion extends ModeLazy {
    public CubicMotion() {
        super(LazyThreadSafetyMode.PUBLICATION);
    }
}
