package com.gallatro.zclone.ui.result;

import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.R;

import java.util.List;

import app.category.ResumeContinuation;
import app.lifecycle.InstallPermissionClickListener;
import app.lifecycle.ResultActionClickListener;
import app.lifecycle.ResultValueSupplier;
import app.lifecycle.ViewModelStoreSupplier;
import app.result.ui.ResultAdapter;
import app.ui.ProgressViewModel;
import app.ui.TransferState;
import contacts.ContactImporter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import transfer.TransferDaoImpl;

/**
 * The result screen after a transfer (J17). It lists the items the transfer ended with; on the new
 * phone each row restores its item (contacts, SMS, call log, calendar) or installs its app through
 * the import helper, and the rows follow the restore events. The finish button is enabled once the
 * transfer has finished; leaving clears the shared progress state.
 * Arguments: "portal" (CONNECT on the old phone, SEND on the new one), "sessionId" (history session,
 * -1 when none), "business_role", "network_role".
 */
public final class ResultFragment extends Fragment {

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
    public ContactImporter backCallback;
    /** Opens the "install unknown apps" setting; on return the rows are bound again. */
    public final ActivityResultLauncher<Intent> installSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (binding != null) {
                    getAdapter().notifyDataSetChanged();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_result, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backCallback = new ContactImporter(this);
        binding.titleText.setText(R.string.k5_result_title);
        binding.backView.setOnClickListener(new ResultActionClickListener(this, 1));
        binding.finishButton.setOnClickListener(new ResultActionClickListener(this, 0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(getAdapter());
        List items = TransferState.sortedItems;
        getAdapter().submitList(items);
        // The old phone has nothing to restore, so it may leave at once; the new phone waits for
        // the restore to finish.
        binding.finishButton.setEnabled(isMigrating());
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
}
