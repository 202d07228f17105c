// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector: e is its collectContext.
package xa;

import kotlin.coroutines.CoroutineContext;

public class p_2 {
    public final z9.c_2.Context e;

    public p_2(CoroutineContext collectContext) {
        this.e = new z9.c_2.Context(collectContext);
    }
}
