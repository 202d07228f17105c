/*
 * Shows one card per PermissionItem. l inflates the card layout, checks that each needed child
 * view exists, and wraps them in a HolderNftPermissionItemBinding held by a PermissionViewHolder;
 * j then fills a holder for one position. Filling picks an icon and a description from the item's
 * type. It then uses the item's state, through ButtonStateSwitchMap, to show either a done mark, a
 * progress spinner or an action button. The button's clicks go to a ClickListener built from the
 * holder's adapter and the item.
 */
package app.transfer.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.category.ClickListener;
import app.history.ui.ItemDiffCallback;
import app.session.SessionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gallatro.zclone.R;

import databinding.HolderNftPermissionItemBinding;

import protocol.ProtocolTypes;

import hotspot.HotspotHelper;

import java.util.Locale;

import ka.Intrinsics;

import t1.f0_2;
import t1.l1_2;

import ui.permission.PermissionItem;

public final class PermissionAdapter extends f0_2 {
    /**
     * Set once at construction and never changed here; PermissionLazyProvider passes a
     * PermissionListCallback of type 1, whose invoke requests the permission of the PermissionItem
     * it receives.
     */
    public final PermissionListCallback callbacks;

    public PermissionAdapter(PermissionListCallback callbacks) {
        super(new ItemDiffCallback(4));
        this.callbacks = callbacks;
    }

    @Override
    public final void j(l1_2 itemViewHolder, int i) {
        // Every holder this adapter makes comes from l, so this cast holds; adapter is the
        // PermissionAdapter that created the holder and is handed to the button's ClickListener
        // below.
        PermissionViewHolder holder = (PermissionViewHolder) itemViewHolder;
        Object item = t(i);
        Intrinsics.d(item, "getItem(...)");
        PermissionItem permItem = (PermissionItem) item;
        HolderNftPermissionItemBinding binding = holder.binding;
        PermissionAdapter adapter = holder.adapter;
        ImageView icon = (ImageView) binding.permissionIcon;
        TextView button = binding.permissionButton;
        View progress = (CircularProgressIndicator) binding.permissionProgress;
        ImageView status = (ImageView) binding.permissionStatus;

        int iconRes;
        // Icon by type: each of 0 to 10 has its own drawable except 4 and 5, which share the
        // location icon; any other value, negative or above 10, falls to the storage icon.
        switch (permItem.type) {
            case 0: {
                iconRes = R.drawable.permission_icon_calendar;
                break;
            }
            case 1: {
                iconRes = R.drawable.permission_icon_call_log;
                break;
            }
            case 2: {
                iconRes = R.drawable.permission_icon_contact;
                break;
            }
            case 3: {
                iconRes = R.drawable.permission_icon_hotspot;
                break;
            }
            case 4:
            case 5: {
                iconRes = R.drawable.permission_icon_location;
                break;
            }
            case 6: {
                iconRes = R.drawable.permission_icon_nearby;
                break;
            }
            case 7: {
                iconRes = R.drawable.permission_icon_sms;
                break;
            }
            case 8: {
                iconRes = R.drawable.permission_icon_vpn;
                break;
            }
            case 9: {
                iconRes = R.drawable.permission_icon_wlan;
                break;
            }
            case 10: {
                iconRes = R.drawable.permission_icon_setting;
                break;
            }
            default: {
                iconRes = R.drawable.permission_icon_storage;
                break;
            }
        }
        icon.setImageResource(iconRes);
        ((TextView) binding.permissionTitle).setText(permItem.getTitle());

        CharSequence content;
        // required picks between send and receive wording, and only types 0, 1, 2, 3 and 7 look at
        // it. For example, type 2 with required true shows the contact send text and with false
        // the contact receive text; type 4 shows the same text either way.
        boolean isSender = permItem.required;
        switch (permItem.type) {
            case 0: {
                if (isSender) {
                    content = SessionManager.appContext.getString(R.string.permission_content_calendar_send);
                } else {
                    content = SessionManager.appContext.getString(R.string.permission_content_calendar_receive);
                }
                break;
            }
            case 1: {
                if (isSender) {
                    content = SessionManager.appContext.getString(R.string.permission_content_call_log_send);
                } else {
                    content = SessionManager.appContext.getString(R.string.permission_content_call_log_receive);
                }
                break;
            }
            case 2: {
                if (isSender) {
                    content = SessionManager.appContext.getString(R.string.permission_content_contact_send);
                } else {
                    content = SessionManager.appContext.getString(R.string.permission_content_contact_receive);
                }
                break;
            }
            case 3: {
                if (isSender) {
                    content = SessionManager.appContext.getString(R.string.permission_content_hotspot_turn_off_sender);
                } else {
                    content = SessionManager.appContext.getString(R.string.permission_content_hotspot_turn_off_receiver);
                }
                break;
            }
            case 4: {
                content = SessionManager.appContext.getString(R.string.permission_content_location);
                break;
            }
            case 5: {
                content = SessionManager.appContext.getString(R.string.permission_content_location_gps);
                break;
            }
            case 6: {
                content = SessionManager.appContext.getString(R.string.permission_content_nearby);
                break;
            }
            case 7: {
                if (isSender) {
                    content = SessionManager.appContext.getString(R.string.permission_content_sms_send);
                } else {
                    content = SessionManager.appContext.getString(R.string.permission_content_sms_receive);
                }
                break;
            }
            case 8: {
                content = SessionManager.appContext.getString(R.string.permission_content_turn_off_vpn);
                break;
            }
            case 9: {
                content = SessionManager.appContext.getString(R.string.permission_content_wlan);
                break;
            }
            case 10: {
                content = SessionManager.appContext.getString(R.string.permission_content_write_settings);
                break;
            }
            // Like the icon switch, every type outside 0 to 10 lands here, so an unknown type gets
            // the storage icon and the storage description together.
            default: {
                content = SessionManager.appContext.getString(R.string.permission_content_storage);
                break;
            }
        }
        binding.permissionContent.setText((CharSequence) content);

        // stateIndex: 1 = done, 2 = in progress, otherwise show the action button
        int state = permItem.state;
        int stateIndex;
        // Worked cases: state 0 gives -1 without touching the table and shows the button. Any
        // other state is first turned into an index by ProtocolTypes.ordinal. Index 0 reads 1 and
        // shows the done mark, index 2 reads 2 and shows the spinner, and any other index reads 0
        // and shows the button.
        if (state == 0) {
            stateIndex = -1;
        } else {
            stateIndex = ButtonStateSwitchMap.stateIndexMap[ProtocolTypes.ordinal(state)];
        }
        String buttonText;
        if (stateIndex != 1) {
            if (stateIndex != 2) {
                // Visibility values are the View constants: 8 is GONE, 0 is VISIBLE, 4 is
                // INVISIBLE. In this branch the spinner and the done mark leave the layout and
                // only the button shows.
                progress.setVisibility(8);
                status.setVisibility(8);
                button.setVisibility(0);
                // Types 3 and 8 use the settings label, type 8 upper-cased; every other type,
                // including unknown ones, uses the open label.
                switch (permItem.type) {
                    case 3: {
                        buttonText = SessionManager.appContext.getString(R.string.permission_operate_settings);
                        break;
                    }
                    case 8: {
                        String s = SessionManager.appContext.getString(R.string.permission_operate_settings);
                        // Upper-casing with Locale.US keeps the result the same on every device
                        // locale instead of following locale-specific case rules.
                        buttonText = ((String) s).toUpperCase(java.util.Locale.US);
                        break;
                    }
                    default: {
                        buttonText = SessionManager.appContext.getString(R.string.permission_operate_open);
                        break;
                    }
                }
                button.setText(buttonText);
                // A fresh listener is set on each bind with this item, replacing whatever listener
                // an earlier bind left on the same holder's button.
                button.setOnClickListener(new ClickListener(adapter, 8, permItem));
            } else {
                // In progress: only the spinner shows. The button is INVISIBLE, not GONE, so it
                // keeps its space and the row does not change size between states.
                progress.setVisibility(0);
                status.setVisibility(8);
                button.setVisibility(4);
            }
        } else {
            // Done: only the status image shows, set to the complete icon, with the button again
            // INVISIBLE for a steady layout.
            progress.setVisibility(8);
            status.setVisibility(0);
            button.setVisibility(4);
            status.setImageResource(com.gallatro.zclone.R.drawable.icon_complete);
        }

        // The tip is hidden on every bind, in every state.
        binding.permissionTip.setVisibility(8);
    }

    @Override
    public final l1_2 l(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with attachToRoot false gives the card layout parameters from the
        // parent without adding it to the parent here.
        View view = inflater.inflate(R.layout.holder_nft_permission_item,
                viewGroup, false);

        View childView;
        // Each needed child is found by id under the inflated root. If one is missing, creation
        // stops with a NullPointerException that names the id's resource. A layout edit that
        // removes or renames any of these ids therefore fails when the row is created, not later
        // when j fills it.
        childView = HotspotHelper.findViewRecursive(view, R.id.content_view);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content_view)));
        }
        ConstraintLayout contentView = (ConstraintLayout) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_button);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_button)));
        }
        TextView button = (TextView) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_content);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_content)));
        }
        TextView content = (TextView) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_icon);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_icon)));
        }
        ImageView icon = (ImageView) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_icon_layout);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_icon_layout)));
        }
        FrameLayout iconLayout = (FrameLayout) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_progress);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_progress)));
        }
        com.google.android.material.progressindicator.CircularProgressIndicator progress =
                (com.google.android.material.progressindicator.CircularProgressIndicator) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_status);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_status)));
        }
        ImageView status = (ImageView) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_tip);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_tip)));
        }
        TextView tip = (TextView) childView;

        childView = HotspotHelper.findViewRecursive(view, R.id.permission_title);
        if (childView == null) {
            throw (NullPointerException) new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.permission_title)));
        }
        TextView title = (TextView) childView;

        // The root must be a MaterialCardView for this cast. The arguments follow the binding
        // constructor's order: root, button, content, icon, progress, status, tip, title. Four of
        // them are TextViews, so swapping two of those would still compile but show text in the
        // wrong place.
        HolderNftPermissionItemBinding binding = new HolderNftPermissionItemBinding((MaterialCardView) view, button, content, icon, progress, status, tip, title);
        return new PermissionViewHolder(this, binding);
    }
}
