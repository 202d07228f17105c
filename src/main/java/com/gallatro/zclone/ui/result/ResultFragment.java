package com.gallatro.zclone.ui.result;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.R;

import java.util.ArrayList;
import java.util.List;

import app.category.ResumeContinuation;
import app.lifecycle.InstallPermissionClickListener;
import app.lifecycle.PermissionResultCallback;
import app.lifecycle.ResultActionClickListener;
import app.lifecycle.ResultValueSupplier;
import app.lifecycle.ViewModelStoreSupplier;
import app.result.ui.ResultAdapter;
import app.ui.ProgressViewModel;
import app.ui.TransferState;
import app.importer.ContactImporter;
import model.DownloadItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import listener.ItemActionListener;
import transfer.TransferDetail;
import transfer.TransferDaoImpl;

/**
 * The result screen after a transfer. It lists the items the transfer ended with; on the new
 * phone each row restores its item (contacts, SMS, call log, calendar) or installs its app through
 * the import helper, and the rows follow the restore events. The finish button is enabled once the
 * transfer has finished; leaving clears the shared progress state.
 * Arguments: "portal" (CONNECT on the old phone, SEND on the new one), "sessionId" (history session,
 * -1 when none), "business_role", "network_role".
 */
public final class ResultFragment extends Fragment implements ItemActionListener {

    /** The views of fragment_result the screen uses. */
    public static final class Binding {
        public final View root;
        public final View backView;
        public final TextView titleText;
        public final RecyclerView recyclerView;
        public final Button finishButton;

        Binding(View root) {
            this.root = root;
            this.backView = root.findViewById(R.id.back_view);
            this.titleText = root.findViewById(R.id.title_text);
            this.recyclerView = root.findViewById(R.id.result_list);
            this.finishButton = root.findViewById(R.id.finish_button);
        }
    }

    public Binding binding;
    /** The "portal" argument. */
    public final Lazy statusLazy = LazyKt.lazy(new ResultValueSupplier(this, 0));
    private final Lazy migratingLazy = LazyKt.lazy(new ResultValueSupplier(this, 1));
    private final Lazy historyRepositoryLazy = LazyKt.lazy(new ResultValueSupplier(this, 2));
    private final Lazy sessionIdLazy = LazyKt.lazy(new ResultValueSupplier(this, 3));
    private final Lazy adapterLazy = LazyKt.lazy(new ResultValueSupplier(this, 4));
    /** Shared with the activity, so it is the progress screen's view model. */
    private final Lazy viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(ProgressViewModel.class),
            new ViewModelStoreSupplier(this, 0), new ViewModelStoreSupplier(this, 2), new ViewModelStoreSupplier(this, 1));
    /** Restores or installs one item of the list; made with the view. */
    public ContactImporter importHelper;
    /** The storage request in progress (startRequest): its session, item or stored detail. */
    public long sessionId = -1L;
    public DownloadItem transferItem;
    public TransferDetail progressTracker;
    /** Asks for the default SMS app role; the pending item (view model) is restored once granted. */
    public final ActivityResultLauncher<Intent> roleLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 0));
    /** Asks for the permissions the pending item's provider needs. */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this, 1));
    /** Opens the "install unknown apps" setting; on return the pending app is installed if now allowed. */
    public final ActivityResultLauncher<Intent> installSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 2));
    /** Asks for storage, to read an installation package before a request on it. */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 3));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_result, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        importHelper = new ContactImporter(this);
        binding.titleText.setText(R.string.k5_result_title);
        binding.backView.setOnClickListener(new ResultActionClickListener(this, 1));
        binding.finishButton.setOnClickListener(new ResultActionClickListener(this, 0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(getAdapter());
        List items = TransferState.sortedItems;
        getAdapter().submitList(items);
        TransferState.resultChannel.showRows(items);
        // The old phone has nothing to restore, so it may leave at once; the new phone waits for
        // the restore to finish, when there is one.
        binding.finishButton.setEnabled(isMigrating() || !restoreRecords(items));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onSecondaryAction();
            }
        });
        if (!isMigrating()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getMain(),
                    CoroutineStart.DEFAULT, (Function2) new ResumeContinuation(null, this, 4));
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        super.onDestroyView();
        binding = null;
    }

    /** True on the old phone (the sender), which came here with portal CONNECT. */
    public boolean isMigrating() {
        return (Boolean) migratingLazy.getValue();
    }

    public long getSessionId() {
        return (Long) sessionIdLazy.getValue();
    }

    /** The history session the restored items are written to (-1 when none). */
    public long currentSessionId() {
        return getSessionId();
    }

    public TransferDaoImpl getHistoryRepository() {
        return (TransferDaoImpl) historyRepositoryLazy.getValue();
    }

    public ResultAdapter getAdapter() {
        return (ResultAdapter) adapterLazy.getValue();
    }

    public ProgressViewModel getViewModel() {
        return (ProgressViewModel) viewModelLazy.getValue();
    }

    public boolean isDefaultSmsApp() {
        return requireContext().getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(requireContext()));
    }

    /** An item began restoring: its row is bound again. */
    public void onItemStarted(Object item) {
        int index = getAdapter().getCurrentList().indexOf(item);
        if (index == -1 && item instanceof app.transfer.TransferItem) {
            // A pipeline entry stands for the row of its type (its id is the type's key).
            String key = ((app.transfer.TransferItem) item).meta.id;
            List rows = getAdapter().getCurrentList();
            for (int i = 0; i < rows.size(); i++) {
                if (((model.DownloadItem) rows.get(i)).itemType.key.equals(key)) {
                    index = i;
                }
            }
        }
        if (index != -1) {
            getAdapter().notifyItemChanged(index);
        }
    }

    /**
     * An item finished restoring: its row is bound again, and a success is written to the history
     * session (on IO, tied to the view) when there is one.
     */
    public void onItemCompleted(Object item) {
        onItemStarted(item);
        if (currentSessionId() != -1L) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (Function2) new ResumeContinuation(this, item, 5));
        }
    }

    /**
     * The finish button: leaves the screen. While this app is still the default SMS app (it had to
     * be, to restore messages), the user is first asked to give that role back.
     */
    public void onPrimaryAction() {
        if (isDefaultSmsApp()) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.k5_result_sms_message)
                    .setPositiveButton(R.string.k5_result_go_settings, new InstallPermissionClickListener(this, 3))
                    .setNegativeButton(R.string.k5_result_finish, new InstallPermissionClickListener(this, 4))
                    .show();
            return;
        }
        new InstallPermissionClickListener(this, 4).onClick(null, 0);
    }

    /** Back: while the restore still runs the user confirms leaving; afterwards it is the finish button. */
    public void onSecondaryAction() {
        if (binding != null && !binding.finishButton.isEnabled()) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.k5_result_leave_message)
                    .setPositiveButton(R.string.k5_result_leave, new InstallPermissionClickListener(this, 4))
                    .setNegativeButton(R.string.k5_result_stay, null)
                    .show();
            return;
        }
        onPrimaryAction();
    }

    /** Remembers the request and asks for storage; the callback goes on with it once granted. */
    @Override
    public void startRequest(long sessionId, DownloadItem item, TransferDetail detail) {
        this.sessionId = sessionId;
        this.transferItem = item;
        this.progressTracker = detail;
        storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Installing apps needs "install unknown apps": the user is sent to that setting first. */
    @Override
    public void showUnknownSourceDialog(DownloadItem item) {
        getViewModel().item = item;
        new AlertDialog.Builder(requireContext())
                .setTitle("安装提示")
                .setMessage("系统限制了从本换机助手直接安装应用。我们需要您手动开启“允许安装未知应用”的权限。")
                .setPositiveButton("去设置", new InstallPermissionClickListener(this, 2))
                .setNegativeButton("稍后", null)
                .show();
    }

    /**
     * Restores one item. Contacts, call log and calendar first need their provider permissions,
     * SMS needs this app to be the default SMS app; the item waits in the view model meanwhile.
     * Everything else is restored at once.
     */
    @Override
    public void handleAction(DownloadItem item) {
        getViewModel().item = item;
        switch (item.itemType.ordinal()) {
            case 9:
            case 11:
            case 12:
                requestPermissions(item, restorePermissions(item.itemType));
                break;
            case 10:
                if (isDefaultSmsApp()) {
                    startImport(item);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    RoleManager roleManager = requireContext().getSystemService(RoleManager.class);
                    if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) {
                        roleLauncher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS));
                    }
                } else {
                    Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                    intent.putExtra("package", requireContext().getPackageName());
                    roleLauncher.launch(intent);
                }
                break;
            default:
                startImport(item);
                break;
        }
    }

    /**
     * The new phone restores its received records at once where their permissions are held (SMS: this is the
     * default SMS app); the others wait for the user to authorize them (status 3). True when one was queued.
     */
    private boolean restoreRecords(List items) {
        boolean queued = false;
        for (Object row : items) {
            DownloadItem item = (DownloadItem) row;
            String[] permissions = restorePermissions(item.itemType);
            if (permissions == null || item.iosUnsupported || item.status != 0) {
                continue;
            }
            if ((item.itemType != content.ItemType.SMS || isDefaultSmsApp()) && missing(permissions).isEmpty()) {
                startImport(item);
                queued = true;
            } else {
                item.status = 3;
            }
        }
        return queued;
    }

    /**
     * The provider permissions that restoring a record type needs (SMS needs none: it needs this app to be the
     * default SMS app); null for a type that is not a record.
     */
    private static String[] restorePermissions(content.ItemType type) {
        switch (type) {
            case CONTACT: return new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"};
            case CALL_LOG: return new String[]{"android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG"};
            case CALENDAR: return new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
            case SMS: return new String[0];
            default: return null;
        }
    }

    /** Those of permissions not granted yet. */
    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != 0) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Only permissions not yet granted are asked for; with all granted the item is restored at once. */
    private void requestPermissions(DownloadItem item, String[] permissions) {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            startImport(item);
        } else {
            permissionLauncher.launch(missing.toArray(new String[0]));
        }
    }

    private void startImport(DownloadItem item) {
        getViewModel().item = null;
        TransferState.startImport(requireContext().getApplicationContext(), item);
    }
}
