// Stand-in for com.umeng.analytics.MobclickAgent (UMeng analytics, an outside service): records each call, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** Every call in order, as "method:argument", e.g. "onPageStart:Home". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        calls.add("onPageStart:" + page);
    }

    public static void onPageEnd(String page) {
        calls.add("onPageEnd:" + page);
    }

    public static void onResume(Context context) {
        calls.add("onResume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        calls.add("onPause:" + context.getClass().getSimpleName());
    }

    public static void onEventObject(Context context, String event, Map<String, Object> params) {
        calls.add("onEventObject:" + event + " " + params);
    }

    public static void setPageCollectionMode(PageMode mode) {
        calls.add("setPageCollectionMode:" + mode);
    }
}
