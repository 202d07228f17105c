// Stand-in for androidx.core.os.HandlerCompat (createAsync, R8-merged as its Api28Impl): forwards to it.
package app.startup;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
