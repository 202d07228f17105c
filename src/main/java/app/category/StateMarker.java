package app.category;

import android.text.InputFilter;
import app.future.FutureListener;
import app.future.FutureWaiter;
import app.future.PendingFuture;
import app.util.AppHelpers;

/**
 * Base of the category loading states (Success, Calculating, PassThrough, Null). R8 merged the
 * states' base class into AppHelpers, whose abstract members belong to the future and input-filter
 * helpers merged there too; a state is never asked to do that work, so here each refuses it.
 */
public abstract class StateMarker extends AppHelpers {
    private static UnsupportedOperationException notAHelper() {
        return new UnsupportedOperationException("a category state is not a future or filter helper");
    }

    @Override
    public boolean canHandle(PendingFuture future, FutureListener listener) {
        throw notAHelper();
    }

    @Override
    public boolean casValue(PendingFuture future, Object expect, Object update) {
        throw notAHelper();
    }

    @Override
    public boolean casWaiters(PendingFuture future, FutureWaiter expect, FutureWaiter update) {
        throw notAHelper();
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] filters) {
        throw notAHelper();
    }

    @Override
    public void putNext(FutureWaiter waiter, FutureWaiter next) {
        throw notAHelper();
    }

    @Override
    public void putThread(FutureWaiter waiter, Thread thread) {
        throw notAHelper();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        throw notAHelper();
    }

    @Override
    public void setEnabled(boolean enabled) {
        throw notAHelper();
    }
}
