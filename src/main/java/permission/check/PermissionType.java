package permission.check;

/**
 * 
 * 权限检查项的类型。
 */
public enum PermissionType {
    /**
     * notifyResult passes one of these constants to the listener, taken from each check's
     * getPermissionType.
     */
    LOCATION_SYSTEM,    // 系统定位服务
    LOCATION_APP,       // 应用定位权限
    WIFI,               // WiFi 功能开关
    WRITE_SETTINGS,     // 系统设置写入
    VPN_OFF,            // VPN 已关闭
    HOTSPOT_OFF,        // 热点已关闭
    NEARBY,             // 附近设备权限
    NOTICE,             // 通知权限
    SYSTEM_ALERT,       // 悬浮窗权限
    WRITE_STORAGE,      // 外部存储写入
    CAMERA,             // 相机
    CONTACTS,           // 通讯录
    SMS,                // 短信
    CALL_LOG,           // 通话记录
    CALENDAR            // 日历
}
