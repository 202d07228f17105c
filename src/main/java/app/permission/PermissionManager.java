/*
 * Keeps one permission checker per PermissionType and decides whether the user should be prompted
 * for a type, while relaying permission results to registered listeners. The constructor fills the
 * checker map once. shouldShowPrompt looks up a checker and asks it first whether the prompt
 * setting changed, then whether the permission is held. onResult passes each result to every
 * non-null listener.
 */
package app.permission;

import android.content.Context;

import app.hotspot.HotspotPermission;
import app.hotspot.SimplePermission;
import app.hotspot.WifiPermission;

import permission.check.PermissionCheck;
import permission.check.PermissionResultListener;
import permission.check.PermissionType;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PermissionManager implements PermissionResultListener {

    /**
     * Shared instance; the constructor is public as well, so any other instance gets its own
     * checker map and listener list.
     */
    public static final PermissionManager instance = new PermissionManager();

    /**
     * 权限检查器映射表，用于存储不同权限类型对应的检查实例
     */
    public final HashMap<PermissionType, PermissionCheck> checkers = new HashMap<>();

    /**
     * 权限结果监听
     */
    public final CopyOnWriteArrayList<PermissionResultListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Each checker is built with this manager as its first argument; most types share
     * SimplePermission and differ only in the number passed.
     */
    public PermissionManager() {
        checkers.put(PermissionType.WIFI, new WifiPermission(this));
        // The number tells a SimplePermission which permission it checks
        checkers.put(PermissionType.LOCATION_APP, new SimplePermission(this, 7));
        checkers.put(PermissionType.LOCATION_SYSTEM, new SimplePermission(this, 8));
        checkers.put(PermissionType.HOTSPOT_OFF, new HotspotPermission(this));
        checkers.put(PermissionType.NEARBY, new SimplePermission(this, 4));
        checkers.put(PermissionType.VPN_OFF, new SimplePermission(this, 11));
        checkers.put(PermissionType.WRITE_SETTINGS, new SimplePermission(this, 12));
        checkers.put(PermissionType.NOTICE, new SimplePermission(this, 9));
        checkers.put(PermissionType.SYSTEM_ALERT, new SimplePermission(this, 10));
        checkers.put(PermissionType.WRITE_STORAGE, new SimplePermission(this, 6));
        checkers.put(PermissionType.CAMERA, new SimplePermission(this, 2));
        checkers.put(PermissionType.CONTACTS, new SimplePermission(this, 3));
        checkers.put(PermissionType.SMS, new SimplePermission(this, 5));
        checkers.put(PermissionType.CALL_LOG, new SimplePermission(this, 1));
        checkers.put(PermissionType.CALENDAR, new SimplePermission(this, 0));
    }

    /**
     * Returns true only when a checker is registered for the type, its onSettingsChanged accepts
     * promptChanged, and checkPermission then reports the permission missing; an unregistered type
     * returns false without touching the context.
     */
    public final boolean shouldShowPrompt(Context context, PermissionType type, boolean promptChanged) {
        PermissionCheck checker = checkers.get(type);
        if (checker == null) return false;

        // checkPermission runs only after onSettingsChanged returns true, so a false answer here
        // skips the permission check entirely.
        if (checker.onSettingsChanged(promptChanged)) {
            return !checker.checkPermission(context);
        }

        return false;
    }

    @Override
    public final void onResult(PermissionType type, int result) {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners may be added or removed
        // during dispatch; null entries are skipped.
        for (var listener : listeners) {
            if (listener != null) listener.onResult(type, result);
        }
    }

}
