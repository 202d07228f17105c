/*
 * Callback for the permission list. With kind 0 it receives a new list of items and pushes it into
 * the fragment's adapter. With any other kind it receives one tapped PermissionItem, builds an
 * Intent for that permission and hands it to the fragment's Z(), retrying with the app-settings
 * Intent if that throws. Both kinds return v9.k_2.a.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import hotspot.HotspotHelper;

import com.gallatro.zclone.ui.settings.PermissionManageFragment;

import java.util.List;

public final class PermissionActionHandler implements ja.l_2 {

    public final PermissionManageFragment fragment;
    public final int kind;

    public PermissionActionHandler(PermissionManageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                ((PermissionAdapter) fragment.adapter.getValue()).u(list);
                return v9.k_2.a;
            default:
                PermissionItem permissionItem = (PermissionItem) obj;
                // A tap that fails the debounce check changes nothing and still returns v9.k_2.a.
                if (HotspotHelper.isDebounceElapsed()) {
                    Intent intent;
                    String str = permissionItem.permission;
                    int iHashCode = str.hashCode();
                    PermissionManageFragment host = fragment;
                    // The hash tests narrow the permission string and equals confirms it, so a
                    // string that only shares one of these hashes still gets the app-settings
                    // Intent.
                    if (iHashCode != -1813079487) {
                        if (iHashCode != 1777263169) {
                            // This permission gets no screen at all: the handler returns before
                            // any Intent is made.
                            if (iHashCode == 1820596066 && str.equals("android.permission.QUERY_ALL_PACKAGES")) {
                                return v9.k_2.a;
                            }
                            intent = host.createAppSettingsIntent();
                        } else if (str.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
                            // Below API 26 here, and below API 30 for all-files access, the
                            // special screen is skipped and the generic app-settings Intent is
                            // used.
                            if ((Build.VERSION.SDK_INT >= 26) != false) {
                                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                intent.setData(Uri.parse("package:" + host.T().getPackageName()));
                            } else {
                                intent = host.createAppSettingsIntent();
                            }
                        } else {
                            intent = host.createAppSettingsIntent();
                        }
                    } else if (str.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        if ((Build.VERSION.SDK_INT >= 30) != false) {
                            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                            intent.setData(Uri.parse("package:" + host.T().getPackageName()));
                        } else {
                            intent = host.createAppSettingsIntent();
                        }
                    } else {
                        intent = host.createAppSettingsIntent();
                    }
                    try {
                        host.Z(intent);
                    } catch (Exception unused) {
                        host.Z(host.createAppSettingsIntent());
                    }
                }
                return v9.k_2.a;
        }
    }
}
