// Stand-in for androidx.datastore.core.okio.OkioStorage (final): forwards to one over the system file system with its default coordinator.
package storage

import androidx.datastore.core.Storage
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import okio.FileSystem
import okio.Path

class CorruptionHandler<T>(serializer: OkioSerializer<T>, producePath: () -> Path) :
    Storage<T> by OkioStorage(FileSystem.SYSTEM, serializer, producePath = producePath)
