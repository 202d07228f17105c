// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Listener (package-private there): a listener
// list node, named only in the atomic helper's signatures.
package app.future;

public final class FutureListener {
}
