/*
 * Gathers static helpers for several unrelated jobs: assertion checks that log rather than throw,
 * drawable lookup with theme fallbacks, key-event dispatch for platform versions below API 28,
 * header name/value validation, permission and app-op checks, JSON list files, IPv4 text/byte/hex
 * conversion, locating files and thumbnails for transferable items, and starting APK installs. The
 * only shared state is static: reflection handles cached once behind "resolved" flags, capability
 * flags that switch off a code path after its first linkage failure, and a lazily created cache
 * directory. Most lookups return null, an empty list or a status code on failure instead of
 * throwing, so callers must check results.
 */
package app.events;

import app.dispatch.RunnableDispatcher;

import a5.m_2;
import a5.p_2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.FileProvider;

import app.startup.ItemAppInstallBinding;

import cb.u_2;

import com.gallatro.zclone.MainApplication;
import com.gallatro.zclone.R;

import app.session.SessionManager;

import app.task.ScheduledPool;
import app.task.TaskHolder;

import app.download.MediaItem;
import app.download.StorageType;

import app.media2.CloneDataHelper;

import hotspot.HotspotHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import k2.w_2;

import app.common.util.l_2;

import l.c_2;

import androidx.navigation.NavType;

import content.ItemType;
import utils.Toast2;
import util.HashCombiner;
import logging.Logger2;
import app.item.BackupFile;
import arch.ArchNames;

import org.xmlpull.v1.XmlPullParserException;

import p0.i;
import p0.l0_2;
import p0.m0_2;

import regex.h_2;

/**
 * Abstract only because of the two typeface callbacks at the end; every other member is static and
 * is called through the class name without an instance.
 */
public abstract class PackageFileUtil {
    /**
     * Reflection handles and their flags: each lookup is tried once, the flag is set even when it
     * fails, so a missing field or method stays null and is never looked up again.
     */
    public static Field mOnKeyListenerField;
    public static Method mOnMenuKeyEventMethod;
    public static boolean mOnKeyListenerResolved;
    public static boolean mMenuKeyMethodResolved;
    /**
     * Starts true and is cleared the first time the themed lookup hits NoClassDefFoundError; from
     * then on getDrawableCompat goes straight to the plain Resources lookup. Volatile so other
     * threads see the switch.
     */
    public static volatile boolean themedDrawableSupported = true;
    /**
     * Null until ensureCacheDir runs; afterwards it is never reassigned.
     */
    public static File cacheDir;
    /**
     * Cleared after the first NoSuchMethodError below API 29, so the failing call is not retried
     * on every layout.
     */
    public static boolean transitionGroupSupported = true;

    /**
     * Whitespace-only strings count as blank. A failed check is only logged through
     * reportAssertion; it does not throw, so the caller keeps running with the bad value.
     */
    public static void requireNonBlank(String value, String message) {
        checkCondition(message, (value != null) && !(value.trim().isEmpty()));
    }

    /**
     * Central gate for the assertion helpers: nothing happens when ok is true, and a false result
     * is reported, never thrown.
     */
    public static void checkCondition(String tag, boolean ok) {
        if (!ok) {
            reportAssertion(tag);
        }
    }

    /**
     * With a non-null theme the context is swapped for a wrapper object that holds that theme and
     * is given the theme's resource configuration, so the icon lookup resolves against it; with a
     * null theme the given context is used as is.
     */
    public static Drawable getThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            c_2 themedContext = new c_2(context);
            themedContext.b = theme;
            themedContext.a(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return HotspotHelper.getIconDrawable(context, i);
    }

    /**
     * Fallback order: themed lookup while supported; on NoClassDefFoundError disable it for good
     * and use plain resources; on IllegalStateException rethrow if both contexts share a package,
     * otherwise use resourceContext.getDrawable; on NotFoundException fall through to plain
     * resources. A missing id in the final lookup still throws.
     */
    public static Drawable getDrawableCompat(Context context, Context resourceContext, int id, Resources.Theme theme) {
        try {
            if (themedDrawableSupported) {
                return getThemedDrawable(resourceContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            themedDrawableSupported = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return resourceContext.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            // fall through to the plain resources lookup
        }
        // A null theme falls back to the resource context's own theme, so the drawable is always
        // resolved against some theme.
        Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
        Resources resources = resourceContext.getResources();
        ThreadLocal threadLocal = g0.l_2.a;
        return resources.getDrawable(id, resolvedTheme);
    }

    /**
     * Only visible ASCII from 0x21 to 0x7E is allowed, so spaces and control characters fail.
     * Example: "Content Type" is rejected at index 7 (0x20). An empty name throws separately with
     * "name is empty".
     */
    public static void validateHeaderName(String str) {
        if (str.length() > 0) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if ('!' > charAt || charAt >= '\u007f') {
                    throw new IllegalArgumentException(db.b_2.h("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), str).toString());
                }
            }
            return;
        }
        throw new IllegalArgumentException("name is empty");
    }

    /**
     * Values may also contain space and tab, unlike names, but nothing outside 0x20 to 0x7E. An
     * empty value passes because the loop never runs. The name in str2 is used only to build the
     * error message.
     */
    public static void validateHeaderValue(String str, String str2) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                throw new IllegalArgumentException((db.b_2.h("Unexpected char %#04x at %d in %s value", Integer.valueOf(charAt), Integer.valueOf(i), str2) + (db.b_2.p(str2) ? "" : ": " + str)).toString());
            }
        }
    }

    /**
     * The range is half-open: with length 5, index 5 logs "value = 5, range = [0, 5)" while 4
     * passes. Negative indexes and a zero length both fail. The failure is logged, not thrown.
     */
    public static void checkIndexRange(int index, int length) {
        if (index < 0 || index >= length) {
            reportAssertion("value = " + index + ", range = [0, " + length + ")");
        }
    }

    /**
     * The Exception is created only to capture the caller's stack trace and is never thrown. When
     * Logger2.enabled is false the failure is silent. A null tag becomes "invoke trace".
     */
    public static void reportAssertion(String tag) {
        if (tag == null) tag = "invoke trace";
        Exception exception = new Exception(tag);
        if (Logger2.enabled) {
            Log.e("ZClone.ASSERTION-FAILED", "FATAL: " + tag, exception);
            Logger2.record("F", "ASSERTION-FAILED", tag, exception);
        }
    }

    public static void checkNotBlank(String s) {
        checkCondition("value is null or blank", (s != null) && !(s.trim().isEmpty()));
    }

    /**
     * Returns false at once on API 28 and above. Below that, a manager object kept in the view's
     * tag remembers the last event through a weak reference, so the same event is only processed
     * once when several dispatch paths reach this method. It returns true when a view is
     * registered for the key code.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap weakHashMap = m0_2.a;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList arrayList = l0_2.d;
        l0_2 manager = (l0_2) view.getTag(R.id.tag_unhandled_key_event_manager);
        // The manager is created lazily and stored in the view's tag, so its state lasts for the
        // life of the view.
        if (manager == null) {
            manager = new l0_2();
            manager.a = null;
            manager.b = null;
            manager.c = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
        }
        Reference lastEvent = manager.c;
        // Comparing with the remembered event stops a second pass over the same KeyEvent from
        // handling it again.
        if (lastEvent == null || lastEvent.get() != event) {
            manager.c = new WeakReference(event);
            if (manager.b == null) {
                manager.b = new SparseArray();
            }
            SparseArray sparseArray = manager.b;
            Reference remove = null;
            // Action 1 is ACTION_UP. The up event takes the entry out of the map, so the key's
            // registration ends with that press; for any other action the entry is only read.
            if (event.getAction() == 1) {
                int indexOfKey = sparseArray.indexOfKey(event.getKeyCode());
                if (indexOfKey >= 0) {
                    remove = (WeakReference) sparseArray.valueAt(indexOfKey);
                    sparseArray.removeAt(indexOfKey);
                }
            }
            if (remove == null) {
                remove = (WeakReference) sparseArray.get(event.getKeyCode());
            }
            if (remove != null) {
                View view2 = (View) remove.get();
                // If the registered view has been collected or is detached, the event still counts
                // as handled.
                if ((view2 == null) || !view2.isAttachedToWindow()) {
                    return true;
                }
                ArrayList listeners = (ArrayList) view2.getTag(R.id.tag_unhandled_key_listeners);
                if (listeners != null) {
                    int last = listeners.size() - 1;
                    if (last >= 0) {
                        listeners.get(last).getClass();
                        throw new ClassCastException();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A null dispatcher means nothing is dispatched and false is returned. From API 28 the
     * dispatcher handles the event alone. Below that, an Activity or Dialog callback goes through
     * its own handlers in a fixed order, and any other callback gets a view-level pass before the
     * dispatcher.
     */
    public static boolean dispatchKeyEventCompat(i dispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean z = false;
        if (dispatcher != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                return dispatcher.b(keyEvent);
            }
            if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                // User interaction is reported before any handler runs, so it is recorded even
                // when a handler consumes the key.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU: only the
                // menu key reaches the action bar, and only when the window has an action bar.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                        // onMenuKeyEvent is looked up on the action bar's runtime class once; if
                        // it is missing, the handle stays null and this step is skipped from then
                        // on.
                        if (!mMenuKeyMethodResolved) {
                            try {
                                mOnMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException unused) {
                            }
                            mMenuKeyMethodResolved = true;
                        }
                        if (mOnMenuKeyEventMethod != null) {
                            try {
                                Object invoke = mOnMenuKeyEventMethod.invoke(actionBar, keyEvent);
                                // A null or failed reflective call leaves z false, so the event
                                // moves on to the window.
                                if (invoke != null) {
                                    z = (Boolean) invoke;
                                }
                            } catch (IllegalAccessException | InvocationTargetException unused2) {
                            }
                        }
                        if (z) {
                            return true;
                        }
                    }
                }
                // The order matters: window first, then the helper given the decor view, and last
                // KeyEvent.dispatch, which calls the activity's onKeyDown/onKeyUp using the decor
                // view's dispatcher state for long-press tracking.
                if (window.superDispatchKeyEvent(keyEvent)) {
                    return true;
                }
                View decorView = window.getDecorView();
                if (m0_2.c(decorView, keyEvent)) {
                    return true;
                }
                return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            } else if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // Reads the dialog's private mOnKeyListener field by reflection, resolving the
                // field once per process; if it can't be found or read, the listener step is
                // skipped.
                if (!mOnKeyListenerResolved) {
                    try {
                        mOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        mOnKeyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException unused3) {
                    }
                    mOnKeyListenerResolved = true;
                }
                DialogInterface.OnKeyListener listener = null;
                if (mOnKeyListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) mOnKeyListenerField.get(dialog);
                    } catch (IllegalAccessException unused4) {
                    }
                }
                // The dialog's own key listener gets the first chance, then the window, then the
                // decor-view helper, then KeyEvent.dispatch on the dialog.
                if (listener != null && listener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    return true;
                }
                Window window2 = dialog.getWindow();
                if (window2.superDispatchKeyEvent(keyEvent)) {
                    return true;
                }
                View decorView2 = window2.getDecorView();
                if (m0_2.c(decorView2, keyEvent)) {
                    return true;
                }
                return keyEvent.dispatch(dialog, decorView2 != null ? decorView2.getKeyDispatcherState() : null, dialog);
            } else {
                // For callbacks that are neither Activity nor Dialog, the view-level helper runs
                // first and the dispatcher only sees the event if that helper returns false.
                return (view != null && m0_2.c(view, keyEvent)) || dispatcher.b(keyEvent);
            }
        }
        return false;
    }

    /**
     * Passes a null tag, so a failure is logged as "invoke trace".
     */
    public static void requireNotNull(Object value) {
        checkCondition(null, value != null);
    }

    /**
     * From API 29 the call is made directly. Below that it is tried until it first throws
     * NoSuchMethodError, and after that the request is silently ignored.
     */
    public static void setTransitionGroupCompat(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            w_2.b(viewGroup, z);
        } else if (transitionGroupSupported) {
            try {
                w_2.b(viewGroup, z);
            } catch (NoSuchMethodError unused) {
                transitionGroupSupported = false;
            }
        }
    }

    /**
     * A missing file, an unreadable file or malformed JSON all give an empty mutable list, so
     * callers cannot tell "no data" from "bad data". The list type is built as ArrayList
     * parameterized by itemClass, so elements are read as that class rather than as generic maps.
     */
    public static List readJsonList(Class itemClass, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return new ArrayList<>();
            }
            String json = l_2.z(file);
            Type[] typeArguments = {itemClass};
            c5.b_2 listType = new c5.b_2(null, ArrayList.class, typeArguments);
            return (List) new m_2().c(json, new h5.a_2<>(listType));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns true only after the whole serialized text has been handed to l_2.D. Any failure
     * prints the stack trace, returns false and removes the target file.
     */
    public static boolean writeJsonList(File file, ArrayList list) {
        try {
            m_2 gson = new m_2();
            // The type given is the list's raw runtime class, so it carries no element type.
            Type type = list.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.f(list, type, gson.e(stringWriter));
            } catch (IOException e) {
                throw new p_2(e);
            }
            l_2.D(file, stringWriter.toString());
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            // A write that fails midway leaves no partial file to be taken for a whole one.
            if (file.exists()) file.delete();
            return false;
        }
    }

    /**
     * Finds .apk files under a folder through MediaStore rather than by listing the directory: the
     * Downloads collection on API 29+, the external Files collection below. The LIKE pattern also
     * matches files in subfolders. Only paths ending in .apk (any case) that exist and are
     * non-empty are kept.
     */
    public static File[] findApksInFolder(MainApplication application, String folderPath) {
        ArrayList<File> apkFiles = new ArrayList<>();
        // The trailing slash stops "/x/apks" from also matching a sibling folder such as
        // "/x/apks2".
        String prefix = !folderPath.endsWith("/") ? folderPath.concat("/") : folderPath;
        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Downloads.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        String[] selectionArgs = {HashCombiner.concat(prefix, "%")};
        try {
            Cursor cursor = application.getContentResolver().query(uri, new String[]{"_data"}, "_data LIKE ?", selectionArgs, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_data");
                    while (cursor.moveToNext()) {
                        if (columnIndex != -1) {
                            String path = cursor.getString(columnIndex);
                            if (path != null && path.toLowerCase().endsWith(".apk")) {
                                File file = new File(path);
                                if (file.exists() && file.length() > 0L) {
                                    apkFiles.add(file);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger2.error("ApkInstaller", "MediaStore 扫描分片异常", e);
        }
        return apkFiles.toArray(new File[0]);
    }

    /**
     * Takes alternating names and values and builds a u_2 from them. An odd count or any null
     * element throws IllegalArgumentException. The input is cloned, so the caller's array is not
     * changed when each element is replaced by h_2.O's result before validation.
     */
    public static u_2 buildHeaders(String... headers) {
        if (headers.length % 2 == 0) {
            String[] headersCopy = headers.clone();
            int length = headersCopy.length;
            for (int i = 0; i < length; i++) {
                String header = headersCopy[i];
                if (header != null) {
                    headersCopy[i] = h_2.O(header).toString();
                } else {
                    throw new IllegalArgumentException("Headers cannot be null");
                }
            }
            // index of the last name in the name/value pairs
            int lastNameIndex = com.bumptech.glide.d_2.i(0, headersCopy.length - 1, 2);
            // Example with four elements: lastNameIndex is 2, so the loop checks the pairs (0, 1)
            // and (2, 3) and stops after index 2. Names and values are checked after the h_2.O
            // step, so the stored strings are the ones checked.
            if (lastNameIndex >= 0) {
                int index = 0;
                while (true) {
                    String headerName = headersCopy[index];
                    String headerValue = headersCopy[index + 1];
                    validateHeaderName(headerName);
                    validateHeaderValue(headerValue, headerName);
                    if (index == lastNameIndex) {
                        break;
                    }
                    index += 2;
                }
            }
            return new u_2(headersCopy);
        } else {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
    }

    /**
     * Returns 0 when granted, -1 when the permission itself is denied or no package can be found
     * for the uid, and -2 when the permission is granted but its app op is not allowed.
     * Permissions with no app op pass on the plain check alone.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 is PackageManager.PERMISSION_DENIED; any other result goes on to the app-op check.
        if (context.checkPermission(permission, pid, uid) != -1) {
            String opStr = AppOpsManager.permissionToOp(permission);
            if (opStr != null) {
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int myUid = android.os.Process.myUid();
                String myPackageName = context.getPackageName();
                int opMode;
                // Always true here, since uid and packageName both come from this process. On API
                // 29+ it checks the op for the Binder calling uid, then, if allowed, checks again
                // for this uid with the package name from e0.f_2.a. Below 29 it uses
                // noteProxyOpNoThrow.
                if (myUid == uid && Objects.equals(myPackageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callerUid = Binder.getCallingUid();
                        if (appOpsManager == null) {
                            // A missing AppOpsManager counts as mode 1 (MODE_IGNORED), so the
                            // result is -2 rather than granted.
                            opMode = 1;
                        } else {
                            opMode = appOpsManager.checkOpNoThrow(opStr, callerUid, packageName);
                        }
                        if (opMode == 0) {
                            String opPackageName = e0.f_2.a(context);
                            opMode = appOpsManager != null ? appOpsManager.checkOpNoThrow(opStr, uid, opPackageName) : 1;
                        }
                    } else {
                        opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, packageName);
                    }
                } else {
                    opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, packageName);
                }
                // Only mode 0 (MODE_ALLOWED) counts as granted; ignored, errored and default modes
                // all give -2.
                if (opMode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Builds the broadcast target for an install result, limited to this app's package and
     * carrying the package name, source path and portal extras. The requestId is the PendingIntent
     * request code, so different ids give separate senders, while the same id with
     * FLAG_UPDATE_CURRENT replaces the extras of the earlier one.
     */
    public static IntentSender createInstallResultSender(Context context, String packageName, String sourcePath, int requestId) {
        Intent intent = new Intent("com.zclone.package.action.install_completed");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dynamic_app_pkg_name", packageName);
        intent.putExtra("dynamic_app_install_path", sourcePath);
        intent.putExtra("dynamic_app_install_portal", "AppInstallBottomSheetFragment");
        // API 31+ requires an explicit mutability flag; FLAG_MUTABLE lets whoever sends the result
        // add its own extras to the intent.
        return PendingIntent.getBroadcast(context, requestId, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender();
    }

    public static String ipToHexString(String ip) {
        checkCondition(null, ip != null);
        byte[] ipBytes = parseIpBytes(ip);
        if (ipBytes == null) {
            return "";
        }
        bytesToIpAddress(ipBytes);
        StringBuilder result = new StringBuilder();
        int length = ipBytes.length;
        for (int i = 0; i < length; i++) {
            // Masking with 255 turns signed bytes back into 0 to 255, so 192 (stored as -64)
            // prints as "C0" instead of a sign-extended value.
            result.append(String.format("%02X", ipBytes[i] & 255));
        }
        return result.toString();
    }

    public static String hexToIpAddress(String hex) {
        requireNotNull(hex);
        String ip = null;
        try {
            checkCondition(null, (hex != null) && (hex.length() == 8));
            byte[] ipBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                int i2 = i * 2;
                ipBytes[i] = (byte) Integer.parseInt(hex.substring(i2 , i2 + 2), 16);
            }
            ip = bytesToIpAddress(ipBytes);
            return ip;
        } catch (Exception e) {
            return ip;
        }
    }

    /**
     * Returns null for null or empty text, for anything other than exactly four dot-separated
     * parts, and for non-numeric parts. String.split drops trailing empty strings, so "1.2.3.4."
     * still splits into four parts.
     */
    public static byte[] parseIpBytes(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            return null;
        }
        try {
            String[] parts = ipAddress.split("\\.");
            if (parts.length != 4) {
                return null;
            }
            byte[] result = new byte[4];
            for (int i = 0; i < 4; i++) {
                result[i] = (byte) Integer.parseInt(parts[i]);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the literal text "NULL", not null, for a null array or any length other than 4.
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public static String bytesToIpAddress(byte[] ipBytes) {
        if ((ipBytes == null) || (ipBytes.length != 4)) {
            return "NULL";
        }
        return String.format(java.util.Locale.US, "%d.%d.%d.%d", (ipBytes[0] & 255), (ipBytes[1] & 255), (ipBytes[2] & 255), (ipBytes[3] & 255));
    }

    /**
     * Resolves an item key to a local File, choosing by the item type's ordinal: ordinals 0 to 2
     * query the audio, video and image collections; 3 and 4 find installed package archives; 5 and
     * 6 take the key as a plain path; 9 to 12 look for exported data files. THUMBNAIL requests
     * skip the switch and are handled after it. Any unresolved case returns null.
     */
    public static File getAppFile(Context context, ItemType itemType, StorageType storageType, String key, String splitId) {
        File packageFile;
        File raw;
        File filesDir;
        ItemType contentType = itemType;
        StorageType fileType = storageType;
        String targetKey = key;
        if (fileType != StorageType.THUMBNAIL) {
            switch (contentType.ordinal()) {
                case 0:
                    return queryMediaPath(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, targetKey);
                case 1:
                    return queryMediaPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, targetKey);
                case 2:
                    return queryMediaPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, targetKey);
                case 3:
                case 4:
                    if (fileType == StorageType.THUMBNAIL) {
                        return getPackageIconFile(context, targetKey);
                    }
                    PackageInfo packageInfo;
                    // The key holds a package name and an optional version, split by
                    // MediaItem.splitKeyPair. An empty or non-numeric version leaves versionCode
                    // at 0, which accepts any installed version.
                    Pair parsedKey = MediaItem.splitKeyPair(targetKey);
                    String packageName = (String) parsedKey.first;
                    int versionCode = 0;
                    try {
                        String packageVersionString = (String) parsedKey.second;
                        if (!TextUtils.isEmpty(packageVersionString)) {
                            versionCode = Integer.parseInt(packageVersionString);
                        }
                    } catch (Exception e2) {
                    }
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e3) {
                        packageInfo = null;
                    }
                    // A version in the key must match the installed one exactly: key version 42
                    // with version 43 installed gives null; version 0 skips the check.
                    if ((packageInfo == null) || ((versionCode > 0) && (packageInfo.versionCode != versionCode))) {
                        return null;
                    }
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    // With no split id the base APK is wanted: sourceDir first, then
                    // publicSourceDir, each used only if it exists and can be read.
                    if (TextUtils.isEmpty(splitId)) {
                        packageFile = new File(applicationInfo.sourceDir);
                        if (packageFile.exists() && packageFile.canRead()) {
                            return packageFile;
                        }
                        packageFile = new File(applicationInfo.publicSourceDir);
                        if (packageFile.exists() && packageFile.canRead()) {
                            return packageFile;
                        }
                        return null;
                    } else if (applicationInfo.splitSourceDirs != null) {
                        for (String it : applicationInfo.splitSourceDirs) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(File.separator);
                            sb.append(splitId);
                            sb.append(".apk");
                            // A split matches when its path ends with "/<splitId>.apk" or
                            // "/<splitId>". For example, splitId "split_config.en" matches
                            // ".../split_config.en.apk", while "config.en" does not, because the
                            // separator must come right before it. The first readable match wins.
                            if (it.endsWith(sb.toString()) || it.endsWith(File.separator + splitId)) {
                                packageFile = new File(it);
                                if (packageFile.exists() && packageFile.canRead()) {
                                    return packageFile;
                                }
                            }
                        }
                        return null;
                    } else {
                        return null;
                    }
                case 5:
                case 6:
                    Logger2.debug("CloneLocalFileStore", "getDataFile>>>>>>>>>>>>>>>" + targetKey);
                    Object obj = (TextUtils.isEmpty(targetKey) || targetKey.startsWith("content://")) ? null : 1;
                    if (obj != null) {
                        raw = new File(targetKey);
                        if (raw.exists() && raw.canRead()) {
                            return raw;
                        }
                    }
                    return null;
                case 9:
                case 10:
                case 11:
                case 12:
                    Logger2.debug("CloneLocalFileStore", "getMetadataFile>>>>>>>>>>>>>>>" + targetKey + ", " + contentType);
                    // Three sources in order: an absolute path in the key, then a non-empty file
                    // of that name under filesDir/metadata_temp, then a new export chosen by
                    // ordinal. An absolute path that fails the first check is still tried under
                    // metadata_temp.
                    if (targetKey != null && targetKey.startsWith("/")) {
                        Logger2.debug("CloneLocalFileStore", "getMetadataFile>>>0");
                        raw = new File(targetKey);
                        if (raw.exists() && raw.canRead()) {
                            return raw;
                        }
                    }
                    if (targetKey != null) {
                        Logger2.debug("CloneLocalFileStore", "getMetadataFile>>>1");
                        filesDir = new File(context.getFilesDir(), "metadata_temp");
                        raw = new File(filesDir, targetKey);
                        if (raw.exists() && raw.length() > 0) {
                            return raw;
                        }
                    }
                    try {
                        Pair exportData = null;
                        switch (contentType.ordinal()) {
                            case 9:
                                exportData = CloneDataHelper.exportContacts();
                                break;
                            case 10:
                                exportData = CloneDataHelper.exportSms();
                                break;
                            case 11:
                                exportData = CloneDataHelper.exportCallLog();
                                break;
                            case 12:
                                exportData = CloneDataHelper.exportCalendar();
                                break;
                        }
                        // The export is used only when the first half of its pair is a BackupFile
                        // whose file exists and is non-empty. Export exceptions give null instead
                        // of propagating.
                        if (exportData != null && (exportData.first instanceof BackupFile)) {
                            raw = new File(((BackupFile) exportData.first).path);
                            if (raw.exists() && raw.length() > 0) {
                                raw.getAbsolutePath();
                                return raw;
                            }
                        }
                    } catch (Exception e3) {
                        return null;
                    }
                    return null;
                default:
                    return null;
            }
        }
        try {
            // Thumbnails: APP and GAME keys go to the cached icon file. Any other key must be a
            // numeric id, or NumberFormatException gives null. Only PHOTO is mapped to a path;
            // other types return null.
            if (contentType != ItemType.APP && contentType != ItemType.GAME) {
                int photoId = Integer.parseInt(targetKey);
                String photoPath = null;
                if (contentType == ItemType.PHOTO) {
                    photoPath = Toast2.getImagePath(context.getContentResolver(), photoId);
                }
                if (photoPath != null) {
                    return new File(photoPath);
                }
                return null;
            }
            return getPackageIconFile(context, targetKey);
        } catch (Exception e4) {
            return null;
        }
    }

    /**
     * Always null on API 29+. Below that the key must be a numeric id (otherwise null) and the
     * path is read from the first row's _data column. Query errors are swallowed, and the cursor
     * is closed quietly in every case.
     */
    public static File queryMediaPath(Context context, Uri uri, String targetKey) {
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }
        try {
            String path = null;
            int id = Integer.parseInt(targetKey);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, "_id=?", new String[]{String.valueOf(id)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                Toast2.closeQuietly(cursor);
            }
            if (!TextUtils.isEmpty(path)) {
                return new File(path);
            }
            return null;
        } catch (NumberFormatException e2) {
            return null;
        }
    }

    /**
     * Renders the app's icon to a PNG named icon_<package>.png in the cache directory. A
     * BitmapDrawable gives its bitmap directly; any other drawable is drawn on an ARGB_8888
     * canvas. An existing file is returned unchanged, so each package name is written only once.
     * Unknown packages and any exception give null.
     */
    public static File getPackageIconFile(Context context, String targetPackageName) {
        try {
            PackageInfo packageInfo;
            Pair parsedKeyPair = MediaItem.splitKeyPair(targetPackageName);
            String packageName = (String) parsedKeyPair.first;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                packageInfo = null;
            }

            if (packageInfo != null) {
                Bitmap iconBitmap;
                Drawable iconDrawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                if (iconDrawable != null) {
                    if (iconDrawable instanceof BitmapDrawable) {
                        iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                    } else {
                        try {
                            int intrinsicWidth = iconDrawable.getIntrinsicWidth();
                            int intrinsicHeight = iconDrawable.getIntrinsicHeight();
                            // Drawables without an intrinsic size, such as colour drawables,
                            // report -1, so a 96×96 canvas is used instead to avoid an invalid
                            // bitmap size.
                            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                                intrinsicWidth = 96;
                                intrinsicHeight = 96;
                            }
                            iconBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(iconBitmap);
                            iconDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            iconDrawable.draw(canvas);
                        } catch (Exception ignored2) {
                            iconBitmap = null;
                        }
                    }
                } else {
                    iconBitmap = null;
                }
                if (iconBitmap != null) {
                    File outputDir;
                    // cacheDir is read under the class monitor, the same lock that the static
                    // synchronized ensureCacheDir holds, so the field is seen after it has been
                    // set.
                    synchronized (PackageFileUtil.class) {
                        PackageFileUtil.ensureCacheDir();
                        outputDir = cacheDir;
                    }
                    File iconFile = new File(outputDir, "icon_" + packageName + ".png");
                    if (!iconFile.exists()) {
                        BufferedOutputStream stream;
                        try {
                            stream = new BufferedOutputStream(new FileOutputStream(iconFile));
                        } catch (FileNotFoundException ignored3) {
                            return iconFile;
                        }
                        try {
                            iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (Throwable th) {
                            try {
                                stream.close();
                            } catch (Throwable th2) {
                            }
                            throw th;
                        }
                        try {
                            stream.close();
                        } catch (Throwable th) {
                        }
                    }
                    return iconFile;
                }
            }
        } catch (Exception ignored4) {
        }
        return null;
    }


    /**
     * Returns encoded thumbnail bytes, or null. FILE passes the raw key to
     * Toast2.getFileThumbnail. PHOTO and VIDEO need a numeric id. APP, GAME and all other types
     * return null. Video uses kind 3 (MICRO_KIND) and is encoded as PNG, for which the quality
     * value has no effect.
     */
    public static ByteArrayOutputStream getThumbnailStream(Context context, ItemType contentType, String targetKey) {
        try {
            if (contentType != ItemType.APP && contentType != ItemType.GAME) {
                if (contentType == ItemType.FILE) {
                    return Toast2.getFileThumbnail(context, targetKey);
                }
                int id = Integer.parseInt(targetKey);
                if (contentType == ItemType.PHOTO) {
                    return Toast2.getImageThumbnail(context.getContentResolver(), id);
                }
                if (contentType == ItemType.VIDEO) {
                    Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), (long) id, 3, null);
                    if (bitmap != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        return outputStream;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Wraps the files, context and package name in an install task and schedules it with zero
     * delay, so this method returns before the install starts. If the scheduler rejects the task,
     * it is dropped without notice.
     */
    public static void installSplitApks(MainApplication context, String apkFocus, File[] apkFiles) {
        Logger2.info("ApkInstaller", "--- 正在使用 installSplitApks (PackageInstaller API) ---");
        ItemAppInstallBinding task = new ItemAppInstallBinding();
        task.files = apkFiles;
        task.context = context;
        task.packageName = apkFocus;
        TaskHolder holder = new TaskHolder();
        holder.task = task;
        try {
            ScheduledPool.scheduler.schedule(new RunnableDispatcher(1, holder), 0L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
        }
    }

    public static void installSingleApk(MainApplication context, String sourcePath, File apkFile) {
        try {
            Logger2.info("ApkInstaller", "--- 正在使用 installSingleApk 唤起系统安装器 ---");
            Uri fileUri;
            if (sourcePath.startsWith("content://")) {
                fileUri = Uri.parse(sourcePath);
                Logger2.info("ApkInstaller", " - 使用原生 URI: " + fileUri.toString());
            } else {
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                Logger2.info("ApkInstaller", " - 使用 FileProvider 转换的 URI: " + fileUri.toString());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity,
            // starts the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error("ApkInstaller", "❌ 异常: installSingleApk 唤起失败", e);
            Toast2.showToast(R.string.content_file_open_not_support);
        }
    }

    /**
     * Always throws; the message names the key and says that its saved value was missing, null or
     * of the wrong type.
     */
    public static final void throwMissingSavedState(String key) {
        throw new IllegalArgumentException(ArchNames.concat("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Creates filesDir/.tmp on first use. SessionManager.appContext must be set before the first
     * call. Once set, cacheDir stays fixed even if the directory is removed later.
     */
    public static synchronized void ensureCacheDir() {
        if (cacheDir == null) {
            File baseDir = SessionManager.appContext.getFilesDir();
            cacheDir = new File(baseDir, ".tmp");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
    }


    public static String resolveContentPath(MainApplication context, String contentUri) {
        if (TextUtils.isEmpty(contentUri)) {
            return null;
        } else if (!contentUri.startsWith("content://")) {
            return contentUri;
        } else {
            try {
                Cursor cursor = context.getContentResolver().query(Uri.parse(contentUri), new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    String path = null;
                    try {
                        boolean moveToFirst = cursor.moveToFirst();
                        if (moveToFirst) {

                            int columnIndex = cursor.getColumnIndex("_data");
                            if (columnIndex != -1) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    cursor.close();
                    return path;
                }
                return null;
            } catch (Exception e) {
                Logger2.warn("ApkInstaller", "getRealPath 异常: " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * When expected is non-null it must be the same instance as actual, or an
     * XmlPullParserException naming both types and the raw value data is thrown. The result is
     * expected if given, otherwise actual; e.g. expected null and actual T gives T.
     */
    public static NavType checkTypeMatch(TypedValue value, NavType expected, NavType actual, String expectedName, String actualName) throws XmlPullParserException {
        if (expected != null && expected != actual) {
            throw new XmlPullParserException("Type is " + expectedName + " but found " + actualName + ": " + value.data);
        }
        return expected == null ? actual : expected;
    }

    /**
     * Subclasses implement these two callbacks to receive the result of a typeface load; nothing
     * in this class calls them.
     */
    public abstract void onTypefaceFailed(int reason);

    public abstract void onTypefaceLoaded(Typeface typeface, boolean immediate);
}
