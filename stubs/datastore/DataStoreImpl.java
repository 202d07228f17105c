// Stand-in for androidx.datastore.core.DataStoreImpl (final, Kotlin-internal): forwards to one.
package datastore;

import java.util.List;

import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.Storage;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DataStoreImpl implements DataStore {
    private final DataStore delegate;

    public DataStoreImpl(Storage storage, List initTasksList, CorruptionHandler corruptionHandler, CoroutineScope scope) {
        this.delegate = new androidx.datastore.core.DataStoreImpl(storage, initTasksList, corruptionHandler, scope);
    }

    @Override
    public Flow getData() {
        return delegate.getData();
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        return delegate.updateData(transform, continuation);
    }
}
