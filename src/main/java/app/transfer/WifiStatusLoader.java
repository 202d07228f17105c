/*
 * Runs as a coroutine body with two jobs chosen by kind. Kind 0 takes a TransferViewModel and a
 * Context, marks the model busy, and writes WifiRoleAvailable or HotspotRoleAvailable to its state
 * depending on whether a permission list is empty. Kind 1 takes a list of PermissionItem, rebuilds
 * it with fresh prompt states and writes it to a PermissionViewModel. create copies kind, source,
 * flag and target into a new instance bound to the given continuation, and invoke runs that
 * instance straight through, since neither branch suspends.
 */
package app.transfer;

import android.content.Context;

import androidx.lifecycle.e0_2;

import com.gallatro.zclone.MainApplication;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.common.util.AppUtils;
import app.lifecycle2.AppHolder;
import app.permission.PermissionManager;
import app.transfer.permission.PermissionViewModel;

import ba.SuspendLambda;

import c7.b_2;

import ja.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import ui.permission.PermissionItem;

import v9.Unit;

import w9.l_2;

import kotlin.coroutines.Continuation;

public final class WifiStatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Holds the TransferViewModel for kind 0 or the item list for kind 1; target likewise holds
     * the Context or the PermissionViewModel.
     */
    public final Object source;
    public final boolean flag;
    public final Object target;

    public WifiStatusLoader(Object obj, boolean z, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.source = obj;
        this.flag = z;
        this.target = obj2;
    }

    @Override // ba.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                TransferViewModel transferViewModel = (TransferViewModel) this.source;
                Context context = (Context) this.target;
                // Keeping the kind means the copy runs the same branch as this instance.
                return new WifiStatusLoader(transferViewModel, this.flag, context, continuation, 0);
            default:
                List list = (List) this.source;
                PermissionViewModel permissionViewModel = (PermissionViewModel) this.target;
                return new WifiStatusLoader(list, this.flag, permissionViewModel, continuation, 1);
        }
    }

    @Override // ja.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                WifiStatusLoader loader = (WifiStatusLoader) create(scope, continuation);
                Unit unit = Unit.a;
                // The result of invokeSuspend is discarded; both branches return unit regardless.
                loader.invokeSuspend(unit);
                return unit;
            default:
                WifiStatusLoader loader2 = (WifiStatusLoader) create(scope, continuation);
                Unit unit2 = Unit.a;
                loader2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override // ba.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                Context context2 = (Context) this.target;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                b_2.A(obj);
                TransferViewModel transferViewModel2 = (TransferViewModel) this.source;
                e0_2 stateData = transferViewModel2.state;
                e0_2 busyData = transferViewModel2.isBusy;
                // Busy is raised before the permission lookup and lowered after the role state is
                // written, so observers see it true for the whole check.
                busyData.e(Boolean.TRUE);
                // With flag set, the special-access items are checked; otherwise the transfer
                // permissions with folder mask 31 (storage, contacts, SMS, call log, calendar).
                if ((this.flag ? AppUtils.getSpecialAccessItems(context2) : AppUtils.getPermissionItems(context2, 31)).isEmpty()) {
                    // An empty list writes WifiRoleAvailable, and any entry at all writes
                    // HotspotRoleAvailable.
                    stateData.e(WifiRoleAvailable.INSTANCE);
                } else {
                    stateData.e(HotspotRoleAvailable.INSTANCE);
                }
                busyData.e(Boolean.FALSE);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                b_2.A(obj);
                Iterable<PermissionItem> list2 = (List) this.source;
                ArrayList arrayList = new ArrayList(l_2.E(list2, 10));
                for (PermissionItem permissionItem : list2) {
                    int i3 = permissionItem.type;
                    boolean z = permissionItem.required;
                    // Types 0 to 9 keep their type and required flag, for example type 4 becomes
                    // new PermissionItem(4, required). Type 10 uses the no-argument constructor,
                    // which drops required, and any other type, such as 12 or -1, becomes type 11.
                    PermissionItem item = i3 != 0 ? i3 != 1 ? i3 != 2 ? i3 != 3 ? i3 != 4 ? i3 != 5 ? i3 != 6 ? i3 != 7 ? i3 != 8 ? i3 != 9 ? i3 != 10 ? new PermissionItem(11, z) : new PermissionItem() : new PermissionItem(9, z) : new PermissionItem(8, z) : new PermissionItem(7, z) : new PermissionItem(6, z) : new PermissionItem(5, z) : new PermissionItem(4, z) : new PermissionItem(3, z) : new PermissionItem(2, z) : new PermissionItem(1, z) : new PermissionItem(0, z);
                    item.state = permissionItem.state;
                    arrayList.add(item);
                }
                MainApplication mainApplication = AppHolder.app;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    PermissionItem permissionItem2 = (PermissionItem) it.next();
                    // Each state is overwritten with 2 when shouldShowPrompt returns true for the
                    // item's permission with the inverted flag, and with 1 otherwise, so the state
                    // copied above never survives.
                    permissionItem2.state = PermissionManager.instance.shouldShowPrompt(mainApplication, permissionItem2.permission, !this.flag) ? 2 : 1;
                }
                ((PermissionViewModel) this.target).items.e(arrayList);
                return unit;
        }
    }
}
