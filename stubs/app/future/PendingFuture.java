// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture: extends it.
package app.future;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class PendingFuture<V> extends AbstractResolvableFuture<V> {
}
