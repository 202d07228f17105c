// Stand-in for androidx.room.util.SQLiteStatementUtil (Room 2.7, not in 2.6.1): j = getColumnIndex, m = getColumnIndexOrThrow, doing their work over app.sqlite.SqliteStatement; n = kotlin.jvm.JvmClassMappingKt.getJavaClass (R8 put it in the same class); a = the activity-finishing-or-destroyed check R8 inlined from androidx (no public call holds it); r = every one of the permissions granted (androidx ContextCompat.checkSelfPermission on each); t = open this app's page in the system settings (where a permanently denied permission is granted).
package com.bumptech.glide;

import android.app.Activity;

import app.sqlite.SqliteStatement;

public final class c_2 {
    private c_2() {
    }

    /** getColumnIndex: the column named name, else "`name`", else -1. */
    public static int j(SqliteStatement statement, String name) {
        int index = indexOf(statement, name);
        return index >= 0 ? index : indexOf(statement, "`" + name + "`");
    }

    /** getColumnIndexOrThrow */
    public static int m(SqliteStatement statement, String name) {
        int index = j(statement, name);
        if (index >= 0) {
            return index;
        }
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < statement.getColumnCount(); i++) {
            columns.append(i == 0 ? "" : ", ").append(statement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + columns + "]");
    }

    private static int indexOf(SqliteStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** kotlin.jvm.JvmClassMappingKt.getJavaClass: the Java class of a KClass. */
    public static Class n(ka.e_2 kClass) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
    }

    /** True when the activity is finishing or already destroyed, so its window must not be touched. */
    public static boolean a(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** True when every one of the permissions is granted (ContextCompat.checkSelfPermission on each). */
    public static boolean r(android.content.Context context, String[] permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's details page in the system settings, where the user can grant what was denied for good. */
    public static void t(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
