package app.category;

/**
 * 权限请求头部项。
 */
public final class PermissionHeaderItem extends ListEntry {
    // Stateless, so a single instance is sufficient.
    public static final PermissionHeaderItem INSTANCE = new PermissionHeaderItem();
}
