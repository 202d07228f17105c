package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback that an ObserverWrapper of kind 4 or above hands each observed state to.
 */
public interface StateCallback extends Function1 {
}
