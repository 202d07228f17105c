// Stand-in for com.umeng.commonsdk.UMConfigure (UMeng SDK set-up, an outside service): records each call, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UMConfigure {
    /** Every call in order, as "method:arguments". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        calls.add("preInit:" + appKey + "," + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        calls.add("submitPolicyGrantResult:" + granted);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        calls.add("init:" + appKey + "," + channel + "," + deviceType);
    }
}
