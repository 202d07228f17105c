/*
 * Loads permission items for a PermissionViewModel as a single coroutine step: invoke makes a
 * fresh copy through create and runs its invokeSuspend, which fetches the list and hands it to
 * viewModel.items through e.
 */
package app.transfer.permission;

import app.common.util.AppUtils;
import app.lifecycle2.AppHolder;
import app.util.AppHelpers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ba.SuspendLambda;

import ja.Function2;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import v9.Unit;

import kotlin.coroutines.Continuation;

public final class LoadPermissionItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean loadAll;
    public final int type;
    public final PermissionViewModel viewModel;

    public LoadPermissionItemsCoroutine(boolean z, int i, PermissionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.loadAll = z;
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPermissionItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same loadAll, type and view model, bound to the new continuation.
        return new LoadPermissionItemsCoroutine(this.loadAll, this.type, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppHelpers.throwOnFailure(obj);
        // loadAll selects the special-access list and ignores type; otherwise type picks which
        // permission items are fetched. The body never suspends and returns Unit.a directly.
        ArrayList arrayList = this.loadAll ? AppUtils.getSpecialAccessItems(AppHolder.app) : AppUtils.getPermissionItems(AppHolder.app, this.type);
        this.viewModel.items.e(arrayList);
        return Unit.a;
    }
}
