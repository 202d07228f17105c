// Stand-in for the lambdas of androidx.fragment.app.FragmentViewModelLazyKt.viewModels (R8 merged them, kind picks
// one): kind 8 is the default ownerProducer { fragment }, kinds 7 and 9 the owner lazy { ownerProducer() }.
package content;

import androidx.lifecycle.ViewModelStoreOwner;

import function.ThunkFunction;
import kotlin.jvm.functions.Function0;

public final class ContentEntry implements ThunkFunction {
    private final int kind;
    private final Object target;

    public ContentEntry(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                return target;
            case 7:
            case 9:
                return (ViewModelStoreOwner) ((Function0<?>) target).invoke();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
