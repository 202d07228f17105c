// Stand-in for the Room 2.7 coroutine-context key that CompatHelper.runInTransaction looks up (its element is not
// identified, and nothing in this app adds one): a = the key.
package u1;

import kotlin.coroutines.CoroutineContext;

public final class w_2 implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final w_2 a = new w_2();

    private w_2() {
    }
}
