package permission.check;

/**
 * 
 * 权限状态变更时的回调。
 */
public interface PermissionResultListener {
    /**
     * @param permission 权限类型
     */
    void onResult(PermissionType permission, int result);
}
