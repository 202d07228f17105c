// Stand-in for Room 2.7's androidx.room.util.DBUtil.performSuspending: forwards to db.DatabaseHolder.performBlocking off the main thread.
package androidx.room.util

import androidx.room.RoomDatabase
import db.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (Any?) -> R): R =
    withContext(Dispatchers.IO) {
        (db as DatabaseHolder).performBlocking(isReadOnly, inTransaction) { connection -> block(connection) } as R
    }
