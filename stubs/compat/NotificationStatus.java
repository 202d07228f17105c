// Stand-in for androidx.core.app.NotificationManagerCompat: forwards to it.
package compat;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationStatus {
    private final NotificationManagerCompat manager;

    public NotificationStatus(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public boolean isEnabled() {
        return manager.areNotificationsEnabled();
    }
}
