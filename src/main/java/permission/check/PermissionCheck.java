/*
 * Base for one permission check: subclasses give their type, test the permission against a Context
 * and start a request from a PermissionFragment, while notifyResult passes outcomes to the
 * listener.
 */
package permission.check;

import android.content.Context;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

/**
 * 
 * 单项权限检查的基类，每个权限类型实现自己的校验与申请逻辑。
 */
public abstract class PermissionCheck {

    /**
     * May be null, and notifyResult then reports nothing.
     */
    public final PermissionResultListener listener;

    public PermissionCheck(PermissionResultListener listener) {
        this.listener = listener;
    }

    /** 获取此权限对应的类型标识 */
    public abstract PermissionType getPermissionType();

    /** 检查权限是否已获得 */
    public abstract boolean checkPermission(Context context);

    /** 发起权限申请 */
    public abstract void requestPermission(PermissionFragment fragment);

    /** 默认空实现，子类可按需覆盖 */
    public void onStart() {}

    /** 默认空实现，子类可按需覆盖 */
    public void onStop() {}

    public abstract boolean onSettingsChanged(boolean granted);

    /** 通知监听者权限状态变更 */
    public final void notifyResult(int result) {
        if (listener != null) {
            // Tags the result with the subclass's own type, so one listener can serve several
            // checks.
            listener.onResult(getPermissionType(), result);
        }
    }
}
