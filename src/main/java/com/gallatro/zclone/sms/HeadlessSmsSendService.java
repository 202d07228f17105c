/*
 * Service whose onBind only checks the intent parameter and returns null, so it offers no binder
 * to clients.
 */
package com.gallatro.zclone.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import runtime.NullChecks;

public final class HeadlessSmsSendService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        NullChecks.checkParameter(intent, "intent");
        return null;
    }
}
