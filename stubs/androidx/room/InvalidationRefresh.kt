// Stand-in for Room 2.7's TriggerBasedInvalidationTracker (refresh = its notifyInvalidation): forwards to Room 2.6.1's InvalidationTracker.refreshVersionsSync.
package androidx.room

class InvalidationRefresh(private val tracker: InvalidationTracker) {
    fun refresh() {
        tracker.refreshVersionsSync()
    }
}
