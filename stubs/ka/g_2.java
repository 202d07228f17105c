// Stand-in for kotlin.jvm.internal.FunctionAdapter: a() is getFunctionDelegate().
package ka;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public interface g_2 extends FunctionAdapter {
    Function a();

    @Override
    default Function getFunctionDelegate() {
        return a();
    }
}
