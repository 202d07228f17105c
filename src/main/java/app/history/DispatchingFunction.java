/*
 * Packs four unrelated two-argument callbacks into one Function2, picked by the kind fixed at
 * construction, with owner cast inside invoke to what that branch needs. Kind 0 feeds a
 * HistoryFragment's importer, kind 1 handles a ClientFragment permission bundle, kind 2 searches a
 * CharSequence with owner's char array, and other kinds check a coroutine element against owner's
 * p_2. A kind given the wrong owner type throws ClassCastException when invoked.
 */
package app.history;

import android.os.Bundle;

import androidx.lifecycle.v0_2;

import app.category.ResumeContinuation;
import app.importer.ContactImporter;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import ja.Function2;

import ka.Intrinsics;
import device.PasswordState;
import kotlinx.coroutines.Job;
import ta.s_2;
import ta.w_2;
import transfer.TransferDetail;
import v9.Pair;
import v9.Unit;
import xa.p_2;
import ya.q_2;
import z9.f_2;
import z9.g_2;

public final class DispatchingFunction implements Function2 {

    /**
     * Typed as Object because its real type depends on kind: HistoryFragment, ClientFragment,
     * char[] or p_2.
     */
    public final Object owner;
    public final int kind;

    public DispatchingFunction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0: {
                final long longValue = (Long) obj;
                final HistoryFragment historyFragment = (HistoryFragment) this.owner;
                final TransferDetail pagedList = (TransferDetail) obj2;
                Intrinsics.e(pagedList, "detail");
                // Stored before importing so that PermissionResultHandler kind 1 can later import
                // the selected item under this same id.
                historyFragment.lastLoadedId = longValue;
                final ContactImporter permissionHelper = historyFragment.importHelper;
                if (permissionHelper != null) {
                    permissionHelper.importDetail(longValue, pagedList);
                    return Unit.a;
                }
                Intrinsics.j("importHelper");
                throw null;
            }
            case 2: {
                final CharSequence charSequence = (CharSequence) obj;
                final int intValue = (Integer) obj2;
                Intrinsics.e(charSequence, "$this$DelimitedRangesSequence");
                final int index = ra.h_2.F(charSequence, (char[]) this.owner, intValue, false);
                Pair pair;
                // A negative index means no match and yields null; otherwise the pair is the index
                // with a fixed second value of 1, so index 4 gives (4, 1).
                if (index < 0) {
                    pair = null;
                } else {
                    final Integer value = index;
                    pair = new Pair(value, 1);
                }
                return pair;
            }
            case 1: {
                final String s = (String) obj;
                final ClientFragment clientFragment = (ClientFragment) this.owner;
                final Bundle bundle = (Bundle) obj2;
                Intrinsics.e(s, "<unused var>");
                Intrinsics.e(bundle, "bundle");
                // A bundle without is_granted counts as a denial because the default is false.
                if (bundle.getBoolean("is_granted", false)) {
                    // The session is read before launching, so the continuation gets the value
                    // present when the result arrived.
                    final PasswordState pendingAction = clientFragment.getViewModel().session;
                    w_2.q(v0_2.e(clientFragment.t()), null, null, new ResumeContinuation(clientFragment, pendingAction, 6), 3);
                } else {
                    // On denial the pending session is dropped and step reset to 0 before scanning
                    // restarts.
                    clientFragment.getViewModel().session = null;
                    clientFragment.getViewModel().step = 0;
                    clientFragment.restartScanJob();
                }
                return Unit.a;
            }
            default: {
                final int intValue = (Integer) obj;
                final f_2 element = (f_2) obj2;
                final g_2 key = element.getKey();
                // The element the owner's e holds under the same key; for the s_2.b key both are
                // used as Jobs.
                final f_2 collectElement = ((p_2) this.owner).e.f(key);
                if (key == s_2.b) {
                    final Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) element;
                    // Walk up through scope coroutines until the collecting job (or a non-scope job) is reached
                    while (emissionJob != null && emissionJob != collectJob && emissionJob instanceof q_2) {
                        emissionJob = emissionJob.getParent();
                    }
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // Passing the check adds one to the incoming count only when a collecting job
                    // exists; a null collectJob leaves it unchanged.
                    return (collectJob != null) ? (intValue + 1) : intValue;
                }
                // Any other key must map to the identical element; a mismatch returns
                // Integer.MIN_VALUE whatever the count, while a match turns 3 into 4.
                if (element != collectElement) {
                    return Integer.MIN_VALUE;
                }
                return intValue + 1;
            }
        }
    }
}
