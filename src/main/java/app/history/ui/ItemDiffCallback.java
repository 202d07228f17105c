package app.history.ui;

import appinstall.AppInstallItem;

import model.DownloadItem;

import ka.j_2;

import t1.b_2;

import transfer.SessionWithDetails;

import settings.PermissionItem;

/**
 * Diff callback shared by several list adapters; {@link #variant} selects the item type being compared.
 */
public final class ItemDiffCallback extends b_2 {

    /**
     * 0 compares SessionWithDetails, 1 AppInstallItem, 2 DownloadItem by live progress, 3
     * the permission manager's rows, 4 the transfer checklist's rows, and any other value DownloadItem by type, count
     * and size. DownloadItems are the same row when their type is the same.
     */
    public final int variant;

    public ItemDiffCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean a(Object oldItem, Object newItem) {
        // Each case casts both arguments; items of the wrong type for this variant throw
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return ((SessionWithDetails) oldItem).equals((SessionWithDetails) newItem);
            case 1:
                return ((AppInstallItem) oldItem).equals((AppInstallItem) newItem);
            case 2:
                DownloadItem updated = (DownloadItem) newItem;
                DownloadItem old = (DownloadItem) oldItem;

                // Only the live restore fields count, so a change in counts or size alone reads as
                // unchanged.
                return (old.status == updated.status && old.importProgress == updated.importProgress);
            case 3:
                PermissionItem a = (PermissionItem) oldItem;
                PermissionItem b = (PermissionItem) newItem;
                // Only the grant flag counts; other field changes are treated as equal.
                return a.isGranted == b.isGranted;
            case 4:
                ui.permission.PermissionItem a2 = (ui.permission.PermissionItem) oldItem;
                ui.permission.PermissionItem b2 = (ui.permission.PermissionItem) newItem;
                return a2.state == b2.state
                        && j_2.a(a2.getTitle(), b2.getTitle())
                        && j_2.a(a2.getTip(), b2.getTip());
            default:
                DownloadItem updated2 = (DownloadItem) newItem;
                DownloadItem old2 = (DownloadItem) oldItem;
                // Ignores progress and status, unlike variant 2.
                return (old2.itemType == updated2.itemType
                        && old2.totalCount == updated2.totalCount
                        && old2.totalSize == updated2.totalSize);
        }
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        switch (this.variant) {
            case 0:
                SessionWithDetails oldEntity = (SessionWithDetails) oldItem;
                SessionWithDetails newEntity = (SessionWithDetails) newItem;
                // Matches by session id, so a session whose details change is updated in place.
                return oldEntity.session.sessionId == newEntity.session.sessionId;
            case 1:
                AppInstallItem oldItem2 = (AppInstallItem) oldItem;
                AppInstallItem newItem2 = (AppInstallItem) newItem;
                return j_2.a(oldItem2.packageName, newItem2.packageName);
            case 2:
                return ((DownloadItem) oldItem).itemType == ((DownloadItem) newItem).itemType;
            case 3:
                return ((PermissionItem) oldItem).permission.equals(((PermissionItem) newItem).permission);
            case 4:
                return ((ui.permission.PermissionItem) oldItem).permission == ((ui.permission.PermissionItem) newItem).permission;
            default:
                return ((DownloadItem) oldItem).itemType == ((DownloadItem) newItem).itemType;
        }
    }

    /**
     * Status changes outrank progress changes. The result is null when neither differs, for
     * example when only the counts changed.
     */
    @Override
    public Object f(Object oldItem, Object newItem) {
        Object payload;
        switch (this.variant) {
            case 2:
                DownloadItem old = (DownloadItem) oldItem;
                DownloadItem latest = (DownloadItem) newItem;
                if (old.status != latest.status) {
                    payload = "PAYLOAD_STATUS";
                } else if (old.importProgress != latest.importProgress) {
                    payload = "PAYLOAD_PROGRESS";
                } else {
                    payload = null;
                }
                return payload;
            // The casts only check the types; any pair yields a fresh non-null payload.
            case 5:
                oldItem = (DownloadItem) oldItem;
                newItem = (DownloadItem) newItem;
                payload = new Object();
                return payload;
            default:
                return super.f(oldItem, newItem);
        }
    }
}
