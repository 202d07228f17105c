/*
 * Receives the package installer's status broadcast for the app's own install action and reacts to
 * the result code. Pending user action launches the installer's confirmation activity. Success is
 * logged, the failure codes 1 to 7 are logged with the installer's message, and any other status
 * is ignored.
 */
package com.gallatro.zclone.utils.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents, null actions and any other action are ignored.
        if (intent != null && intent.getAction() != null && "com.zclone.package.action.install_completed".equals(intent.getAction())) {
            // The default of 1 is PackageInstaller.STATUS_FAILURE, so a broadcast without a status
            // is handled as a failure.
            int status = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
            String message = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            Logger2.info("AppInstallReceiver", "收到系统安装器回调: status=" + status + ", message=" + message);
            switch (status) {
                case -1:
                    // Installer needs user confirmation: launch its confirmation screen
                    Logger2.info("AppInstallReceiver", "等待用户确认安装...");
                    Intent confirmIntent = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
                    if (confirmIntent != null) {
                        // A receiver's context is not an activity, so starting an activity from it
                        // requires FLAG_ACTIVITY_NEW_TASK.
                        confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(confirmIntent);
                        return;
                    }
                    return;
                case 0:
                    Logger2.info("AppInstallReceiver", "✅ 动态 App 安装成功！");
                    return;
                // Codes 1 to 7 are PackageInstaller's failure, blocked, aborted, invalid,
                // conflict, storage and incompatible statuses.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    Logger2.error("AppInstallReceiver", "❌ 安装失败: " + message);
                    return;
                default:
                    return;
            }
        }
    }
}
