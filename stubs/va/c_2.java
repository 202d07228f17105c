// Stand-in for kotlinx.coroutines.internal.ContextScope: the same class as ya.c_2.
package va;

import kotlin.coroutines.CoroutineContext;

public class c_2 extends ya.c_2 {
    public c_2(CoroutineContext context) {
        super(context);
    }
}
