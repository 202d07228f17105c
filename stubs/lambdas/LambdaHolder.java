// Stand-in for the lambdas of androidx.fragment.app.FragmentViewModelLazyKt.viewModels (R8 merged them, kind picks one):
// kind 2 is the default ownerProducer { fragment }, kind 3 the owner lazy { ownerProducer() }.
package lambdas;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;

public final class LambdaHolder implements function.ThunkFunction {
    private final int kind;
    private final Object target;

    public LambdaHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return target;
            case 3:
                return (ViewModelStoreOwner) ((Function0<?>) target).invoke();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
