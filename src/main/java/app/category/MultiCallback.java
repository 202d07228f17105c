/*
 * One class serves as an Observer, a Visitable and a Callback, and its kind picks which Navigator
 * event dispatch forwards. Kinds 1, 2 and 3 pass the NavArguments to onStart, onEnd or onCancel.
 * Kind 4 calls onPause, and any other value, including 0, calls onResume with no arguments.
 */
package app.category;

import callback.Callback;

import events.NavArguments;
import events.Navigator;
import events.Visitable;

import result.Observer;

public final class MultiCallback implements Observer, Visitable, Callback {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object value) {
        // The result is not used.
    }

    @Override
    public void dispatch(Navigator navigator, NavArguments args) {
        switch (this.kind) {
            case 1:
                navigator.onStart(args);
                return;
            case 2:
                navigator.onEnd(args);
                return;
            case 3:
                navigator.onCancel(args);
                return;
            case 4:
                navigator.onPause();
                return;
            default:
                navigator.onResume();
                return;
        }
    }
}
