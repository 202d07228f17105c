package app.callback;

import permission.check.PermissionCheck;

/**
 * One runtime-permission request of the transfer checklist: the check that asked (argument), the screen that
 * launched it (owner) and kind, which tells the checks apart when the answer comes back. A denial is handled by
 * the result callback (CallbackAdapter); a full grant ends here. The boolean of the constructor only told R8's
 * merged constructors apart.
 */
public final class PermissionCallback {
    public final Object argument;
    public final Object owner;
    public final int kind;

    public PermissionCallback(Object argument, Object owner, int kind, boolean unused) {
        this.argument = argument;
        this.owner = owner;
        this.kind = kind;
    }

    /** Every permission asked for was granted: the check reports success. */
    public void onGranted() {
        ((PermissionCheck) argument).notifyResult(1);
    }
}
