// Stand-in for androidx.core.view.KeyEventDispatcher.Component: b is superDispatchKeyEvent.
package p0;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public interface i extends KeyEventDispatcher.Component {
    boolean b(KeyEvent event);

    @Override
    default boolean superDispatchKeyEvent(KeyEvent event) {
        return b(event);
    }
}
