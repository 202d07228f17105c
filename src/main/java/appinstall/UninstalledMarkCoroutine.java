/*
 * Runs one of two short coroutine bodies against an AppInstallDialog, chosen by lambdaId. Body 0
 * rebuilds the dialog's apps list with every item's status set to UNINSTALLED and hands the new
 * list to the adapter; any other id clears the dialog's isLoading flag. invoke creates a fresh
 * instance through create and runs invokeSuspend on it at once; neither body suspends, so both
 * finish within that call.
 */
package appinstall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UninstalledMarkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 marks every app as uninstalled, any other value ends the loading state
    public final int lambdaId;
    /**
     * The dialog that both bodies read and write; create passes it on to each new instance.
     */
    public final AppInstallDialog this$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                return new UninstalledMarkCoroutine(this.this$0, continuation, 0);
            default:
                // Any id other than 0 is rebuilt as 1, which takes the same branch.
                return new UninstalledMarkCoroutine(this.this$0, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int lambdaId = this.lambdaId;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (lambdaId) {
            case 0: {
                UninstalledMarkCoroutine coroutine = (UninstalledMarkCoroutine) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit returned, which holds because
                // neither body returns COROUTINE_SUSPENDED.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                UninstalledMarkCoroutine coroutine = (UninstalledMarkCoroutine) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public UninstalledMarkCoroutine(AppInstallDialog appInstallDialog, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.this$0 = appInstallDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.lambdaId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                List<AppInstallItem> list = this.this$0.apps;
                AppInstallDialog appInstallDialog = this.this$0;
                // The new list is presized to the size of apps.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator<AppInstallItem> it = list.iterator();
                while (it.hasNext()) {
                    // AppInstallItem fields are final, so each item is replaced by a withState
                    // copy and the whole list is swapped in below.
                    arrayList.add(AppInstallItem.withState((AppInstallItem) it.next(), TaskStatus.UNINSTALLED));
                }
                appInstallDialog.apps = arrayList;
                this.this$0.getAdapter().submitList((List) this.this$0.apps);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.this$0.isLoading = false;
                return Unit.INSTANCE;
        }
    }
}
