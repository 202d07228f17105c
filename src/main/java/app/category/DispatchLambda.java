/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores a kind number
 * and a target object, and invoke casts the target to the type that kind expects and runs that
 * branch on the argument. The branches cover selection toggles, update and back-press handling,
 * transfer role routing, releasing a lock, string and pair helpers, storing an opened database,
 * and a two-pass load of transfer sessions with their details. Any throwable raised inside invoke
 * is rethrown unchanged, without wrapping.
 */
package app.category;

import android.view.View;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.AppGridFragment;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.ContentGridFragment;
import com.gallatro.zclone.ui.content.FileListFragment;
import com.gallatro.zclone.ui.result.ResultFragment;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.update.UpdateDialog;
import com.gallatro.zclone.update.UpdateViewModel;

import activity.ResultObserver;
import app.history.HomeFragment2;
import model.DownloadItem;
import app.selection.SelectionNode;
import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;
import app.transfer.HotspotRoleAvailable;
import app.transfer.RoleState;
import app.transfer.PermissionState;
import app.transfer.WifiRoleAvailable;
import app.ui.MainAction;
import app.ui.PrivacyPolicyDialog;
import collections.BaseCollection;
import collections.ValuePair;
import v9.Unit;
import androidx.sqlite.db.SupportSQLiteDatabase;
import ja.Function2;
import functions.LambdaFunction;
import function.ThunkFunction;
import app.importer.ContactImporter;
import navfragment.EntryLifecycleObserver;
import navfragment.FragmentEntryNavigator;
import androidx.navigation.NavBackStackEntry;
import regex.MatchGroupCollection;
import regex.StringChecks;
import ka.Intrinsics;
import runtime.LambdaBase;
import sparse.LongKeyMap;
import db.DatabaseHolder;
import util.HashCombiner;
import sync.LockHandle;
import sync.LockWaiter;
import transfer.SessionWithDetails;
import transfer.TransferDaoImpl;
import transfer.TransferSession;

import java.util.ArrayList;

public final class DispatchLambda implements LambdaFunction {
    /**
     * Chooses the branch of invoke. It must match the runtime type of target, or the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, such as a fragment, dialog, DAO, lock or function; its
     * type depends on kind.
     */
    public final Object target;

    @Override // function.LambdaFunction
    public Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Kinds 0 to 2 forward a tapped node to the shared ContentViewModel. They differ
                // in where the category comes from and in the third argument: null for the app
                // grid, the grid's selection, or the file list's adapter.
                case 0:
                    SelectionNode selectionNode = (SelectionNode) obj;
                    Intrinsics.checkNotNullParameter(selectionNode, "itemNode");
                    AppGridFragment appGridFragment = (AppGridFragment) this.target;
                    ((ContentViewModel) appGridFragment.viewModelLazy.getValue()).onNodeToggled(CategoryType.APPS, selectionNode, null);
                    return Unit.INSTANCE;
                case 1:
                    SelectionNode selectionNode2 = (SelectionNode) obj;
                    Intrinsics.checkNotNullParameter(selectionNode2, "itemNode");
                    ContentGridFragment contentGridFragment = (ContentGridFragment) this.target;
                    ((ContentViewModel) contentGridFragment.viewModelLazy.getValue()).onNodeToggled(contentGridFragment.getGridViewModel().getCategoryType(), selectionNode2, contentGridFragment.selection);
                    return Unit.INSTANCE;
                case 2:
                    SelectionNode selectionNode3 = (SelectionNode) obj;
                    Intrinsics.checkNotNullParameter(selectionNode3, "node");
                    FileListFragment fileListFragment = (FileListFragment) this.target;
                    ((ContentViewModel) fileListFragment.viewModel.getValue()).onNodeToggled(((FileListFragmentArgs) fileListFragment.titleViewModel.getValue()).getCategoryType(), selectionNode3, fileListFragment.adapter);
                    return Unit.INSTANCE;
                case 3:
                    UpdateViewModel.UpdateInfo updateInfo = (UpdateViewModel.UpdateInfo) obj;
                    HomeFragment2 homeFragment = (HomeFragment2) this.target;
                    // Shows the update indicator when update info is present and hides it when the
                    // value is null; 0 and 8 are View.VISIBLE and View.GONE.
                    androidx.lifecycle.b1_2 binding = homeFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((View) binding.f).setVisibility(updateInfo != null ? 0 : 8);
                    return Unit.INSTANCE;
                case 4:
                    // The incoming throwable is not inspected; whatever it is, the branch releases
                    // the lock stored in target.
                    Throwable th = (Throwable) obj;
                    ((LockHandle) this.target).release(null);
                    return Unit.INSTANCE;
                case 5:
                    DownloadItem item = (DownloadItem) obj;
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Hands the item to the fragment's importer together with the fragment's
                    // current session id.
                    ContactImporter contactImporter = ((ResultFragment) this.target).importHelper;
                    if (contactImporter != null) {
                        contactImporter.importItem(((ResultFragment) this.target).getSessionId(), item);
                        return Unit.INSTANCE;
                    }
                    // A null importHelper is reported as an uninitialized "importHelper" property
                    // rather than skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("importHelper");
                    throw null;
                case 6:
                    RoleState result = (RoleState) obj;
                    // The permission state is recorded first, and navigation happens only while
                    // isRunning is true, so a result that arrives otherwise still updates the
                    // state without moving screens. A hotspot role means permission is still
                    // needed. A Wi-Fi role counts as granted and routes to the host or client
                    // screen according to isHost(). Any other RoleState changes nothing.
                    if (result instanceof HotspotRoleAvailable) {
                        ((TransferFragment) this.target).permissionState = PermissionState.NeedPermission;
                        if (((TransferFragment) this.target).isRunning) {
                            ((TransferFragment) this.target).routeTo(R.id.action_placeholder_to_permission);
                        }
                    } else if (result instanceof WifiRoleAvailable) {
                        ((TransferFragment) this.target).permissionState = PermissionState.Granted;
                        if (((TransferFragment) this.target).isRunning) {
                            ((TransferFragment) this.target).routeTo(((TransferFragment) this.target).isHost() ? R.id.action_placeholder_to_host : R.id.action_placeholder_to_client);
                        }
                    }
                    return Unit.INSTANCE;
                case 7:
                    // Back-press callback for the privacy dialog: it runs backAction when one is
                    // set and otherwise does nothing.
                    Intrinsics.checkNotNullParameter((ResultObserver) obj, "$this$addCallback");
                    MainAction mainAction = ((PrivacyPolicyDialog) this.target).backAction;
                    if (mainAction != null) {
                        mainAction.invoke();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                case 8:
                    NavBackStackEntry entry = (NavBackStackEntry) obj;
                    Intrinsics.checkNotNullParameter(entry, "entry");
                    // Builds a fresh observer that ties the navigator to this back stack entry,
                    // one for each call.
                    return new EntryLifecycleObserver((FragmentEntryNavigator) this.target, entry);
                case 9:
                    Intrinsics.checkNotNullParameter((ResultObserver) obj, "$this$addCallback");
                    UpdateViewModel.UpdateInfo updateInfo2 = ((UpdateDialog) this.target).updateInfo;
                    if (updateInfo2 != null) {
                        // Forced updates only cancel checkJob and keep the dialog. Optional ones cancel
                        // downloadJob and dismiss, but only when no progress is showing; otherwise
                        // nothing happens.
                        if (updateInfo2.getForce()) {
                            kotlinx.coroutines.Job mainAction2 = ((UpdateDialog) this.target).getCheckJob();
                            if (mainAction2 != null) {
                                mainAction2.cancel(null);
                            }
                        } else if (!((UpdateDialog) this.target).progressVisible) {
                            kotlinx.coroutines.Job mainAction3 = ((UpdateDialog) this.target).getDownloadJob();
                            if (mainAction3 != null) {
                                mainAction3.cancel(null);
                            }
                            ((UpdateDialog) this.target).dismiss();
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                    throw null;
                case 10:
                    Intrinsics.checkNotNullParameter(obj, "it");
                    // The argument is only null-checked; the result is whatever the wrapped thunk
                    // returns.
                    return ((ThunkFunction) this.target).invoke();
                case 11:
                    ValuePair pair = (ValuePair) obj;
                    Intrinsics.checkNotNullParameter(pair, "it");
                    // Splits the pair into the two arguments of the function and casts its result
                    // to Boolean, so the function must return a Boolean.
                    return (Boolean) ((Function2) this.target).invoke(pair.first, pair.second);
                case 12:
                    return ((MatchGroupCollection) this.target).getMatchGroup((Integer) obj);
                case 13:
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // When StringChecks.isBlank reports true for it, the longer of it and target
                    // is kept, with ties going to it: target "ab" and it "   " give "   ".
                    // Otherwise both strings go to HashCombiner.combine, target first.
                    if (StringChecks.isBlank(it)) {
                        return it.length() >= ((String) this.target).length() ? it : (String) this.target;
                    } else {
                        return HashCombiner.combine((String) this.target, it);
                    }
                case 14:
                    TransferDaoImpl dao = (TransferDaoImpl) this.target;
                    SqliteConnection connection = (SqliteConnection) obj;
                    // The descending startTime order puts the newest sessions first.
                    SqliteStatement statement = connection.prepare("SELECT * FROM transfer_session ORDER BY startTime DESC");
                    ArrayList list;
                    try {
                        // The seven values computed here from the column names are reused as
                        // column arguments in both passes, so each is computed once.
                        int sessionIdColumn = com.bumptech.glide.c_2.m(statement, "sessionId");
                        int isSenderColumn = com.bumptech.glide.c_2.m(statement, "isSender");
                        int remoteDeviceNameColumn = com.bumptech.glide.c_2.m(statement, "remoteDeviceName");
                        int startTimeColumn = com.bumptech.glide.c_2.m(statement, "startTime");
                        int endTimeColumn = com.bumptech.glide.c_2.m(statement, "endTime");
                        int statusColumn = com.bumptech.glide.c_2.m(statement, "status");
                        int extraDataColumn = com.bumptech.glide.c_2.m(statement, "extraData");
                        // Maps each session id to the list that loadDetailsForSessions fills. The
                        // indexOfKey check keeps a single list per id even if the query returns
                        // the same id twice.
                        LongKeyMap sessionItems = new LongKeyMap();
                        // First pass: collect the session ids whose related rows must be loaded.
                        while (statement.step()) {
                            long sessionId = statement.getLong(sessionIdColumn);
                            if (sessionItems.indexOfKey(sessionId) < 0) {
                                sessionItems.put(sessionId, new ArrayList<>());
                            }
                        }
                        // Rewinds the statement so that the second pass reads the same rows again,
                        // after the detail lists are loaded.
                        statement.reset();
                        // Fills the lists in sessionItems over the same connection before the
                        // second pass wraps them into results.
                        dao.loadDetailsForSessions(connection, sessionItems);
                        list = new ArrayList<>();
                        while (statement.step()) {
                            long sessionId = statement.getLong(sessionIdColumn);
                            // Any non-zero isSender value reads as true, and 0 reads as false.
                            boolean isSender = (int) statement.getLong(isSenderColumn) != 0;
                            // remoteDeviceName and extraData may be SQL NULL and then stay null in
                            // the session; the other columns are read directly.
                            String remoteDeviceName = statement.isNull(remoteDeviceNameColumn) ? null : statement.getText(remoteDeviceNameColumn);
                            long startTime = statement.getLong(startTimeColumn);
                            long endTime = statement.getLong(endTimeColumn);
                            int status = (int) statement.getLong(statusColumn);
                            String extraData = statement.isNull(extraDataColumn) ? null : statement.getText(extraDataColumn);
                            TransferSession session = new TransferSession(sessionId, isSender, remoteDeviceName, startTime, endTime, status, extraData);
                            // Reuses the list registered for this id in the first pass, so rows
                            // that share an id share one detail list.
                            ArrayList items = (ArrayList) sessionItems.get(statement.getLong(sessionIdColumn));
                            list.add(new SessionWithDetails(session, items));
                        }
                    } finally {
                        // Closing in finally releases the statement even when a read or the detail
                        // load throws.
                        statement.close();
                    }
                    return list;
                case 15:
                    SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
                    Intrinsics.checkNotNullParameter(db, "db");
                    ((DatabaseHolder) this.target).setDatabase(db);
                    return Unit.INSTANCE;
                default:
                    // Formats one element for a collection's string form. An element that is the
                    // collection itself is printed as "(this Collection)" and is not passed to
                    // String.valueOf.
                    return obj == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            }
        } catch (Throwable thrown) {
            // The helper's return type lets this line read as a throw, although the helper itself
            // never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    public DispatchLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 4, so invoke releases lockHandle; only the handle is stored.
     */
    public DispatchLambda(LockHandle lockHandle, LockWaiter lockWaiter) {
        this.kind = 4;
        this.target = lockHandle;
    }

    /**
     * Fixes kind 10, so invoke calls this thunk. The thunk must also be a LambdaBase, or the cast
     * here throws.
     */
    public DispatchLambda(ThunkFunction thunkFunction) {
        this.kind = 10;
        this.target = (LambdaBase) thunkFunction;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
