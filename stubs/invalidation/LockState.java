// Stand-in for androidx.room.ObservedTableStates (Room 2.7): its lock and the needsSync flag that forceNeedSync sets.
package invalidation;

import java.util.concurrent.locks.ReentrantLock;

public final class LockState {
    public final ReentrantLock lock = new ReentrantLock();
    /** needsSync */
    public boolean ready;
}
