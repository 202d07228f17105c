/*
 * Describes one permission row: a PermissionType, whether it is required, a numeric type that
 * chooses the title and tip strings from SessionManager.appContext, and a state that starts at 2.
 * The int constructor derives the PermissionType from the type code. The PermissionType
 * constructor leaves type at 0 unless it is assigned afterwards; the no-argument constructor does
 * this by setting 10 for WRITE_SETTINGS.
 */
package ui.permission;

import com.gallatro.zclone.R;

import app.session.SessionManager;

import permission.check.PermissionType;

public final class PermissionItem {
    public final PermissionType permission;
    public final boolean required;
    /**
     * Starts at 2 in every constructor and is not changed inside this class.
     */
    public int state;
    /**
     * Selects the title and tip. Codes 0 to 10 have their own titles, and any other code,
     * including 11, falls to the storage title.
     */
    public int type;

    /**
     * This constructor does not set type, so it stays 0 and getTitle returns the calendar title
     * until type is assigned.
     */
    public PermissionItem(PermissionType permission, boolean required) {
        this.state = 2;
        this.permission = permission;
        this.required = required;
    }

    public final String getTitle() {
        switch (this.type) {
            case 0:
                return SessionManager.appContext.getString(R.string.permission_title_calendar);
            case 1:
                return SessionManager.appContext.getString(R.string.permission_title_call_log);
            case 2:
                return SessionManager.appContext.getString(R.string.permission_title_contact);
            case 3:
                return SessionManager.appContext.getString(R.string.permission_title_hotspot_turn_off);
            case 4:
                return SessionManager.appContext.getString(R.string.permission_title_location);
            case 5:
                return SessionManager.appContext.getString(R.string.permission_title_location_gps);
            case 6:
                return SessionManager.appContext.getString(R.string.permission_title_nearby);
            case 7:
                return SessionManager.appContext.getString(R.string.permission_title_sms);
            case 8:
                return SessionManager.appContext.getString(R.string.permission_title_turn_off_vpn);
            case 9:
                return SessionManager.appContext.getString(R.string.permission_title_wlan);
            case 10:
                return SessionManager.appContext.getString(R.string.permission_title_write_settings);
            default:
                return SessionManager.appContext.getString(R.string.permission_title_storage);
        }
    }

    /**
     * Only type 9 has a tip, the WLAN string. Every other code returns null, so callers get null
     * for most rows.
     */
    public final String getTip() {
        switch (this.type) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return SessionManager.appContext.getString(R.string.permission_tip_wlan);
            case 10:
                return null;
            default:
                return null;
        }
    }

    public PermissionItem(int type, boolean required) {
        PermissionType permissionType;
        this.state = 2;
        this.type = type;
        this.required = required;
        // Codes 1 to 9 and 11 map to their own PermissionType. Code 0, code 10 and any unlisted
        // code get CALENDAR, because case 10 shares the default label.
        switch (type) {
            case 1:
                permissionType = PermissionType.CALL_LOG;
                break;
            case 2:
                permissionType = PermissionType.CONTACTS;
                break;
            case 3:
                permissionType = PermissionType.HOTSPOT_OFF;
                break;
            case 4:
                permissionType = PermissionType.LOCATION_APP;
                break;
            case 5:
                permissionType = PermissionType.LOCATION_SYSTEM;
                break;
            case 6:
                permissionType = PermissionType.NEARBY;
                break;
            case 7:
                permissionType = PermissionType.SMS;
                break;
            case 8:
                permissionType = PermissionType.VPN_OFF;
                break;
            case 9:
                permissionType = PermissionType.WIFI;
                break;
            case 10:
            default:
                permissionType = PermissionType.CALENDAR;
                break;
            case 11:
                permissionType = PermissionType.WRITE_STORAGE;
                break;
        }
        this.permission = permissionType;
    }

    public PermissionItem() {
        // Delegating first and then assigning 10 gives a WRITE_SETTINGS item whose getTitle
        // returns the write-settings string.
        this(PermissionType.WRITE_SETTINGS, false);
        this.type = 10;
    }
}
