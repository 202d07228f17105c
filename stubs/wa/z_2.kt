// Stand-in for kotlinx.coroutines.flow.FlowKt.asStateFlow (a read-only StateFlow over a MutableStateFlow): forwards to it.
package wa

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class z_2<T>(source: o0_2<T>) : StateFlow<T> by source.asStateFlow()
