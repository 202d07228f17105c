// Stand-in for kotlin.coroutines.CoroutineContext.Element.
package z9;

import kotlin.coroutines.CoroutineContext;

public interface f_2 extends CoroutineContext.Element {
}
