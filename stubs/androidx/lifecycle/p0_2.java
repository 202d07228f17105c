// Stand-in for R8's API-29 outlines of android.app.role.RoleManager calls for the SMS role: w = isRoleAvailable, d = createRequestRoleIntent.
package androidx.lifecycle;

import android.app.role.RoleManager;
import android.content.Intent;

public final class p0_2 {
    private p0_2() {
    }

    public static boolean w(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_SMS);
    }

    public static Intent d(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);
    }
}
