/*
 * Turns each upstream value into one downstream value, picked by caseIndex: it sorts a list, reads
 * a single preferences entry with a default, or unwraps a state object. Each upstream value leads
 * to exactly one emit to next, unless a cast fails or the state case throws. StateStore.collect
 * wraps its collectors with case 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category

import androidx.datastore.preferences.core.Preferences
import app.core.DeviceInfoUploader
import app.download2.DownloadKeys
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value according to caseIndex and emits the result to next.
class MappingCollector(
    private val next: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // sortedWith builds a new list, so the upstream list is not reordered; an empty
                // list is passed on as an empty list.
                val sorted = (value as List<*>).sortedWith(OrderedComparator(0, SortComparator(0)))
                next.emit(sorted)
            }

            // Cases 1 and 2 read the same key and behave the same way; a missing key reads as
            // false.
            1 -> {
                val prefs = value as Preferences
                val agreed = prefs[DeviceInfoUploader.PRIVACY_AGREED_KEY] ?: false
                next.emit(agreed)
            }

            2 -> {
                val prefs = value as Preferences
                val agreed = prefs[DeviceInfoUploader.PRIVACY_AGREED_KEY] ?: false
                next.emit(agreed)
            }

            // A missing UID is sent on as the default rather than null, so next never receives
            // null from this case.
            3 -> {
                val prefs = value as Preferences
                val uid = prefs[DownloadKeys.UID] ?: ""
                next.emit(uid)
            }

            // A missing TOTAL or COUNT defaults to 0L, so next always receives a Long from cases 4
            // and 5.
            4 -> {
                val prefs = value as Preferences
                val total = prefs[DownloadKeys.TOTAL] ?: 0L
                next.emit(total)
            }

            5 -> {
                val prefs = value as Preferences
                val count = prefs[DownloadKeys.COUNT] ?: 0L
                next.emit(count)
            }

            else -> {
                // Any caseIndex outside 0..5, including negative ones, lands here; a value of
                // another type fails the cast with ClassCastException.
                val state = value as v0.k0
                // Only data states carry a value; read failures are rethrown.
                val data = when (state) {
                    is v0.d0_2 -> throw state.readException
                    is v0.c_2 -> state.value
                    is v0.b0_2, is v0.m0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                next.emit(data)
            }
        }
    }
}
