package callbacks;

import kotlin.jvm.functions.Function1;

/** A callback told each new value of an observed state (what ObserverWrapper's default kind wraps). */
public interface StateCallback extends Function1<Object, Object> {
}
