// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Waiter (package-private there): a waiter list
// node, named only in the atomic helper's signatures.
package app.future;

public final class FutureWaiter {
}
