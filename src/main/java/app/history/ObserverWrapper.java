/*
 * Adapts a Kotlin Function1 to a lifecycle Observer, so onChanged calls the function with each new
 * value. kind only selects the class the function is cast to, and a function not of that class
 * fails with ClassCastException on first use. equals and hashCode delegate to the wrapped
 * function, so two wrappers around the same function compare equal and equality-based lookups
 * treat them as one observer.
 */
package app.history;

import androidx.lifecycle.Observer;

import app.category.DispatchLambda;

import app.transfer.permission.PermissionListCallback;

import callbacks.StateCallback;

import kotlin.jvm.functions.Function1;

import runtime.FunctionAdapter;

import settings.PermissionActionHandler;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    // selects which function type is wrapped
    public final int kind;

    /**
     * The wrapped function; final and read by every method.
     */
    public final Function1 function;

    public ObserverWrapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Returned so another wrapper's equals can compare against it; kinds 0 and 2 both cast to
        // DispatchLambda.
        switch (this.kind) {
            case 0:
                return (DispatchLambda) this.function;
            case 1:
                return (PermissionActionHandler) this.function;
            case 2:
                return (DispatchLambda) this.function;
            case 3:
                return (PermissionListCallback) this.function;
            default:
                return (StateCallback) this.function;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((DispatchLambda) this.function).invoke(obj);
                break;
            case 1:
                ((PermissionActionHandler) this.function).invoke(obj);
                break;
            case 2:
                ((DispatchLambda) this.function).invoke(obj);
                break;
            case 3:
                ((PermissionListCallback) this.function).invoke(obj);
                break;
            default:
                ((StateCallback) this.function).invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Any object that is both an Observer and a FunctionAdapter is compared by its
                // delegate, so a wrapper of a different kind around the same function is still
                // equal; anything else, including null, is unequal.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? ((DispatchLambda) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? ((PermissionActionHandler) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? ((DispatchLambda) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? ((PermissionListCallback) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? ((StateCallback) this.function).equals(((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal wrappers share a function and therefore a hash code.
        switch (this.kind) {
            case 0:
                return ((DispatchLambda) this.function).hashCode();
            case 1:
                return ((PermissionActionHandler) this.function).hashCode();
            case 2:
                return ((DispatchLambda) this.function).hashCode();
            case 3:
                return ((PermissionListCallback) this.function).hashCode();
            default:
                return ((StateCallback) this.function).hashCode();
        }
    }
}
