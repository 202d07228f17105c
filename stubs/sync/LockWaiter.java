// Stand-in for kotlinx.coroutines.sync.MutexImpl.CancellableContinuationWithOwner (private in kotlinx): a lock waiter, named only as a parameter type.
package sync;

public final class LockWaiter {
    private LockWaiter() {
    }
}
