// Stand-in for kotlinx.coroutines.android.HandlerContext (internal to the library): holds the Handler it dispatches to.
package app.transfer2;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
