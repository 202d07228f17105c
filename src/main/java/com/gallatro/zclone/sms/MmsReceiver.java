/*
 * Broadcast receiver whose onReceive only checks that context and intent were passed, then returns
 * without reading the intent or doing other work.
 */
package com.gallatro.zclone.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import runtime.NullChecks;

public final class MmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(intent, "intent");
    }
}
