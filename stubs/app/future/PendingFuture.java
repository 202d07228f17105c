// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture: extends it.
package app.future;

import androidx.concurrent.futures.AbstractResolvableFuture;

// Named raw by the atomic helper's (Kotlin) signatures, so it carries no type parameter of its own.
public abstract class PendingFuture extends AbstractResolvableFuture<Object> {
}
