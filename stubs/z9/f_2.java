// Stand-in for kotlin.coroutines.CoroutineContext.Element: the same interface, its key typed as z9.g_2.
package z9;

import kotlin.coroutines.CoroutineContext;

public interface f_2 extends CoroutineContext.Element {
    @Override
    g_2<?> getKey();
}
