// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (StateFlowKt.MutableStateFlow): forwards to it.
package wa

import kotlinx.coroutines.flow.MutableStateFlow

class o0_2<T>(initialValue: T) : MutableStateFlow<T> by MutableStateFlow(initialValue) {
    /** getValue */
    fun l(): T = value

    /** compareAndSet */
    fun j(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
