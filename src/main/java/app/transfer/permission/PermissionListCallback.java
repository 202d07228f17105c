/*
 * Drives the permission screen from PermissionFragment's state. In type 0 it refreshes the adapter
 * with a new list and sets the action button from which items are unfinished and which of those
 * can be asked for together. It moves on once every item has state 1. It reads
 * requestedPermissions from the fragment's PermissionViewModel, so what was already asked for
 * shapes the button. The other types hand one item to the PermissionCheck that PermissionManager
 * keeps for its PermissionType.
 */
package app.transfer.permission;

import android.os.BaseBundle;
import android.widget.Button;

import app.category.ClickListener;
import app.compat.CompatHelper;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import databinding.FragmentPermissionBinding;

import hotspot.HotspotHelper;

import ja.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import permission.check.PermissionCheck;
import permission.check.PermissionType;

import app.permission.PermissionManager;

import ui.permission.PermissionItem;

import ka.Intrinsics;

import v9.Unit;

/**
 * Type 0 reacts to updates of the permission list; any other type requests
 * the permission of a clicked item.
 */
public final class PermissionListCallback implements Function1 {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionListCallback(PermissionFragment permissionFragment, int type) {
        this.type = type;
        this.fragment = permissionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            default:
                PermissionItem item = (PermissionItem) obj;
                Intrinsics.e(item, "item");
                // A click arriving before isDebounceElapsed returns true is dropped and requests
                // nothing.
                if (HotspotHelper.isDebounceElapsed()) {
                    PermissionManager manager = PermissionManager.instance;
                    PermissionType permissionType = item.permission;
                    this.fragment.isOldVersion();
                    // Checkers are looked up by the item's PermissionType; a type with no
                    // registered checker throws IllegalArgumentException rather than being
                    // skipped.
                    PermissionCheck checker = (PermissionCheck) manager.checkers.get(permissionType);
                    if (checker != null) {
                        checker.requestPermission(this.fragment);
                    } else {
                        throw new IllegalArgumentException(
                                "Unknown permissionType: " + permissionType);
                    }
                }

                return v9.Unit.a;

            case 0:
                List list = (List) obj;
                PermissionFragment frag = this.fragment;

                PermissionAdapter adapter = (PermissionAdapter) frag.adapter.getValue();
                // The adapter gets a new ArrayList copy, never the caller's list instance.
                adapter.u(new ArrayList(list));

                // An empty list leaves nothing to grant, so the button is disabled; the completion
                // check further down then finds no unfinished item and still navigates on.
                if (list == null || list.isEmpty()) {
                    FragmentPermissionBinding vdBinding = frag.binding;
                    Intrinsics.b(vdBinding);
                    vdBinding.actionButton.setEnabled(false);
                } else {
                    // items whose state is not 1 still need attention
                    ArrayList<PermissionItem> needRequest = new ArrayList<>();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        PermissionItem pending = (PermissionItem) iterator.next();
                        if (pending.state != 1) {
                            needRequest.add(pending);
                        }
                    }
                    // Nothing is pending, so the button becomes the next-step action, handled by
                    // PermissionClickListener type 1, which routes by network role.
                    if (needRequest.isEmpty()) {
                        FragmentPermissionBinding vdBinding = frag.binding;
                        Intrinsics.b(vdBinding);
                        Button button = vdBinding.actionButton;
                        button.setEnabled(true);
                        button.setText("下一步");
                        button.setOnClickListener(new PermissionClickListener(frag, 1));
                    } else {
                        ArrayList<PermissionItem> canRequest = new ArrayList<>();

                        int size = needRequest.size();
                        // outer index-based loop
                        outer:
                        for (int i = 0; i < size; i++) {
                            PermissionItem candidate = needRequest.get(i);
                            PermissionType permType = candidate.permission;
                            Intrinsics.d(permType, "getPermissionType(...)");
                            int k = permType.ordinal();
                            // Only these PermissionType ordinals have a case in
                            // PermissionTypeSwitchMap, so items of any other type never enter
                            // canRequest. For an ordinal-11 item the strings are READ_CONTACTS and
                            // WRITE_CONTACTS, and if either is already in requestedPermissions the
                            // item is skipped. An ordinal-9 item on SDK 29 or later, or an
                            // ordinal-6 item below SDK 33, gets no strings at all, so the inner
                            // loop never runs and the item is added.
                            if (k == 1 || k == 6 || k == 9
                                    || k == 10 || k == 11 || k == 12
                                    || k == 13 || k == 14) {
                                PermissionViewModel vm = frag.getPermissionViewModel();
                                String[] perms = PermissionViewModel.toAndroidPermissions(
                                        CompatHelper.singletonListOf(candidate));
                                int pSize = perms.length;
                                int pi = 0;
                                while (pi < pSize) {
                                    String p = perms[pi];
                                    pi++;
                                    LinkedHashSet requested = vm.requestedPermissions;
                                    // One already-requested string is enough to drop the whole
                                    // item, so no item is offered for a one-step request a second
                                    // time.
                                    if (requested.contains(p)) {
                                        continue outer;
                                    }
                                }
                                canRequest.add(candidate);
                            }
                        }

                        FragmentPermissionBinding vdBinding = frag.binding;
                        Intrinsics.b(vdBinding);
                        Button button = vdBinding.actionButton;
                        // With nothing requestable the button is disabled and its listener
                        // cleared; otherwise it is enabled with a ClickListener built with code 7
                        // and exactly the requestable items.
                        if (canRequest.isEmpty()) {
                            button.setEnabled(false);
                            button.setText("请手动完成上方设置");
                            button.setOnClickListener(null);
                        } else {
                            button.setEnabled(true);
                            button.setText("一键授权");
                            button.setOnClickListener(new ClickListener(frag, 7, canRequest));
                        }
                    }
                }

                Intrinsics.b(list);

                // allDone stays true for an empty list as well as when every item has state 1.
                boolean allDone = true;
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PermissionItem item1 = (PermissionItem) it.next();
                        if (item1.state != 1) {
                            allDone = false;
                            break;
                        }
                    }
                }

                // Any unfinished item ends the call here, leaving the button as set above.
                if (!allDone) {
                    return v9.Unit.a;
                }

                // Missing arguments or a missing network_role key count as HOST; HOST goes to the
                // host step through the TransferFragment, and any other role finishes the request.
                BaseBundle args = frag.getArguments();
                String role = args != null ? args.getString("network_role") : null;
                if (role == null) {
                    role = "HOST";
                }
                if (role.equals("HOST")) {
                    TransferFragment tf = frag.getTransferFragment();
                    Intrinsics.b(tf);
                    tf.navigateToHost();
                } else {
                    frag.finishPermissionRequest();
                }
                return v9.Unit.a;
        }
    }
}
