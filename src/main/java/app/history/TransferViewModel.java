/*
 * Exposes a state fed by change notifications on the transfer_detail and transfer_session tables,
 * combined with the transfer DAO. The constructor resolves those names through the database's
 * invalidation tracker into table names and numeric IDs. It then builds a buffered flow of changes
 * for them and pairs that flow with the database and a DispatchLambda over the dao. The result is
 * shared in the view model's scope, and transferState wraps the shared state holder read-only.
 */
package app.history;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.v0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import app.category.DispatchLambda;
import app.compat.PrefsStore;

import download.DownloadHelper;
import collect.SetCollector;
import context.SharingContext;
import core.NavArg;
import app.scanner.ScannerSession;
import l1.a_2;
import stream.BlockFlow;
import transfer.TransferDaoImpl;

import coroutine.StartMode;
import coroutines.CoroutineLaunchers;

import ka.j_2;

import support.TableTracker;
import db.DatabaseHolder;
import db.TableChangeTracker;

import w9.r_2;

import flow.FlowOps;
import flow.StartPolicies;
import flow.SubscriptionStart;
import app.flow.AtomicStateRef;
import kotlinx.coroutines.flow.Flow;
import flow.ReadonlyState;

public final class TransferViewModel extends a1_2 {
    public final ReadonlyState transferState;

    public TransferViewModel(TransferDaoImpl dao) {
        j_2.e(dao, "dao");
        DatabaseHolder database = dao.database;
        String[] observedEntities = {"transfer_detail", "transfer_session"};

        // Passed, together with the change flow and the database, into the DownloadHelper built
        // below.
        DispatchLambda functionReference = new DispatchLambda(14, dao);

        TableChangeTracker helper = database.getTableObserver();
        String[] tables = Arrays.copyOf(observedEntities, 2);
        j_2.e(tables, "tables");

        TableTracker invalidationTracker = helper.tracker;
        invalidationTracker.getClass();
        SetCollector tableNames = new SetCollector();
        // Expand views into the tables they are built from
        for (String str : tables) {
            HashMap viewTables = invalidationTracker.viewTables;
            // Names are lowercased with Locale.ROOT, so matching ignores case. A name found in
            // viewTables is replaced by all of its tables, and any other name is kept as given.
            String lowerName = str.toLowerCase(Locale.ROOT);
            j_2.d(lowerName, "toLowerCase(...)");
            Set set = (Set) viewTables.get(lowerName);
            if (set != null) {
                tableNames.addAll(set);
            } else {
                tableNames.add(str);
            }
        }
        // Turned into an array so that each name can be paired with its ID at the same index.
        String[] tableNameArray = (String[]) PrefsStore.build(tableNames).toArray(new String[0]);
        int length = tableNameArray.length;
        int[] tableIds = new int[length];
        for (int i = 0; i < length; i++) {
            String str2 = tableNameArray[i];
            LinkedHashMap tableIdLookup = invalidationTracker.tableIdLookup;
            String lowerName2 = str2.toLowerCase(Locale.ROOT);
            j_2.d(lowerName2, "toLowerCase(...)");
            Integer num = (Integer) tableIdLookup.get(lowerName2);
            // A name unknown to the tracker aborts construction with IllegalArgumentException.
            if (num == null) {
                throw new IllegalArgumentException("There is no table with name ".concat(str2));
            }
            tableIds[i] = num.intValue();
        }
        // For example, if the tracker maps transfer_detail to 3 and transfer_session to 4 and
        // neither is a view, the names and the IDs 3 and 4 sit at matching indexes.
        NavArg resolved = new NavArg(tableNameArray, tableIds);
        String[] resolvedNames = (String[]) resolved.first;
        int[] resolvedIds = (int[]) resolved.second;
        j_2.e(resolvedNames, "resolvedTableNames");
        j_2.e(resolvedIds, "tableIds");
        androidx.lifecycle.k0 trackerBlock = new androidx.lifecycle.k0(invalidationTracker, resolvedIds, resolvedNames, null, 2);
        Flow changes = FlowOps.withBuffer(new BlockFlow(trackerBlock), -1);
        DownloadHelper dispatched = new DownloadHelper(changes, database, functionReference, 20);
        a_2 scope = v0_2.g(this);
        // Start policy for the shared flow; comparing it with StartPolicies.eager below picks the
        // coroutine start mode.
        SubscriptionStart started = new SubscriptionStart(5000L, Long.MAX_VALUE);
        ScannerSession sharing = FlowOps.configureSharing(dispatched, 1);
        r_2 initialState;
        // stateRef begins as r_2.a. It is handed to the sharing coroutine and also wrapped by
        // transferState.
        AtomicStateRef stateRef = new AtomicStateRef(initialState = r_2.a);
        SharingContext sharingContext = (SharingContext) sharing.context;
        Flow upstream = (Flow) sharing.upstream;
        // An eager policy launches with DEFAULT, and any other policy with UNDISPATCHED.
        CoroutineLaunchers.launch(scope, sharingContext, started.equals(StartPolicies.eager) ? StartMode.DEFAULT : StartMode.UNDISPATCHED,
                new androidx.lifecycle.k0(started, upstream, stateRef, initialState, null));
        this.transferState = new ReadonlyState(stateRef);
    }
}
