/*
 * Holds the permission screen's item list and the set of Android permissions already asked for,
 * turns PermissionItems into Android permission names, and refreshes the stored list on request.
 * PermissionListCallback reads requestedPermissions to decide which items can still be requested
 * together, and loadItems passes the current list to WifiStatusLoader.
 */
package app.transfer.permission;

import android.os.Build;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v0_2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import l1.a_2;

import permission.check.PermissionType;

import ta.d0_2;
import ta.w_2;

import app.transfer.WifiStatusLoader;

import ui.permission.PermissionItem;

public final class PermissionViewModel extends a1_2 {
    public final e0_2 items = new e0_2();
    /**
     * Refers to the same holder as items, so both fields see every update.
     */
    public final e0_2 exposedItems = items;
    /**
     * Insertion-ordered Android permission names; PermissionListCallback leaves out of its
     * one-step request any item with a name already in here.
     */
    public final LinkedHashSet requestedPermissions = new LinkedHashSet();

    public static String[] toAndroidPermissions(List permissionItems) {
        // The set drops duplicates and keeps first-seen order: two contact items still give
        // READ_CONTACTS and WRITE_CONTACTS once each.
        LinkedHashSet linked = new LinkedHashSet();
        Iterator it = permissionItems.iterator();
        while (it.hasNext()) {
            PermissionType permissionType = ((PermissionItem) it.next()).permission;
            // A null permission gives -1 and an unmapped type gives 0; neither matches a case, so
            // such an item adds nothing.
            int n = permissionType == null ? -1 : PermissionTypeSwitchMap.typeIndexMap[permissionType.ordinal()];
            switch (n) {
                case 1: {
                    linked.add("android.permission.CAMERA");
                    break;
                }
                case 2: {
                    linked.add("android.permission.READ_CONTACTS");
                    linked.add("android.permission.WRITE_CONTACTS");
                    break;
                }
                case 3: {
                    linked.add("android.permission.READ_SMS");
                    break;
                }
                case 4: {
                    linked.add("android.permission.READ_CALL_LOG");
                    linked.add("android.permission.WRITE_CALL_LOG");
                    break;
                }
                case 5: {
                    linked.add("android.permission.READ_CALENDAR");
                    linked.add("android.permission.WRITE_CALENDAR");
                    break;
                }
                case 6: {
                    linked.add("android.permission.ACCESS_FINE_LOCATION");
                    linked.add("android.permission.ACCESS_COARSE_LOCATION");
                    break;
                }
                case 7: {
                    // The nearby Wi-Fi permission is added only on SDK 33 and later, and the
                    // storage pair only on SDK 28 and earlier.
                    if (Build.VERSION.SDK_INT < 33) break;

                    linked.add("android.permission.NEARBY_WIFI_DEVICES");
                    break;
                }
                case 8: {
                    if (Build.VERSION.SDK_INT > 28) break;

                    linked.add("android.permission.READ_EXTERNAL_STORAGE");
                    linked.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }
        }
        return (String[]) linked.toArray(new String[0]);
    }

    public final void loadItems(boolean bl) {
        Object value = this.items.getValue();
        // When no list has been stored yet, the value is null and nothing is refreshed.
        List list = (List) value;
        if (list == null) {
            return;
        }
        a_2 scope = v0_2.g(this);
        ab.e_2 defaultScheduler = d0_2.a;
        // The refresh runs in WifiStatusLoader, given the current list, the flag and this view
        // model, launched in a scope taken from this view model.
        w_2.q(scope, ab.d_2.c, null, new WifiStatusLoader(list, bl, this, null, 1), 2);
    }
}
