// Stand-in for kotlinx.coroutines.sync.MutexImpl: wraps a Mutex; release is unlock(owner).
package sync;

import kotlinx.coroutines.sync.Mutex;

public final class LockHandle {
    private final Mutex mutex;

    public LockHandle(Mutex mutex) {
        this.mutex = mutex;
    }

    public void release(Object owner) {
        mutex.unlock(owner);
    }
}
