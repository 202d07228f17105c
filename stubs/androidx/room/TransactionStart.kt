// Stand-in for the Runnable that Room's startTransactionCoroutine (room-ktx; not in the served room-runtime 2.6.1)
// hands the transaction executor: on that thread it runs the block in a context that holds a TransactionElement for
// the thread's own dispatcher, and resumes the waiting continuation with the outcome.
package androidx.room

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TransactionStart(
    private val continuation: Continuation<Any?>,
    private val block: suspend CoroutineScope.() -> Any?
) : Runnable {
    override fun run() {
        continuation.resumeWith(runCatching {
            runBlocking(continuation.context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                withContext(dispatcher + TransactionElement(dispatcher), block)
            }
        })
    }
}
