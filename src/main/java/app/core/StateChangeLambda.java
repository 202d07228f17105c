package app.core;

import app.ui.MainCallback;
import app.util.AppHelpers;

import v9.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import ja.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ba.SuspendLambda;

/**
 * Suspend lambda that passes a fixed boolean to a MainCallback when launched in a CoroutineScope.
 * create copies the callback and the value into a new instance for each run. invoke runs that
 * instance at once and returns Unit. invokeSuspend calls callback.invoke with the boxed value
 * without suspending.
 */
public final class StateChangeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainCallback callback;

    public final boolean value;

    public StateChangeLambda(MainCallback mainCallback, boolean z, Continuation continuation) {
        super(2, continuation);
        this.callback = mainCallback;
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateChangeLambda(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the new instance does not keep it.
        StateChangeLambda stateChangeLambda = (StateChangeLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateChangeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as obj is raised here, so the callback runs only on a normal
        // resumption.
        AppHelpers.throwOnFailure(obj);
        // The boolean is boxed to the shared Boolean.TRUE or Boolean.FALSE constants before it
        // reaches the callback.
        this.callback.invoke(this.value ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
