// Stand-in for androidx.room.EntityInsertAdapter (Room 2.7, not in 2.6.1): an entity's bind (p) onto an app.sqlite.SqliteStatement.
package com.bumptech.glide;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;

import app.sqlite.SqliteStatement;
import app.startup.ChannelListener;
import app.startup.FontInitCallbackHolder;
import app.startup.FontProvider;

public abstract class d_2 {
    /** bind: binds entity's fields to statement's parameters. */
    public abstract void p(SqliteStatement statement, Object entity);

    /** R8 merged kotlin.internal.ProgressionUtilKt here: i = getProgressionLastElement(start, end, step). */
    public static int i(int start, int end, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /** R8 merged androidx.core.util.Preconditions here: f = checkNotNull(reference, errorMessage). */
    public static Object f(Object reference, String errorMessage) {
        return androidx.core.util.Preconditions.checkNotNull(reference, errorMessage);
    }

    /** R8 merged okio.AsyncTimeout.Companion.awaitTimeout here: b = the timed-out node, the head when idle, or null. */
    public static timeout.TimeoutNode b() throws InterruptedException {
        return timeout.TimeoutNode.wrap(okio.AsyncTimeout.Companion.awaitTimeout$okio());
    }

    /**
     * R8 merged androidx.emoji2.text.DefaultEmojiCompatConfig here: h = create(context), null when no system package
     * provides the emoji font (as under Robolectric), else a config whose loader is an app.startup.FontProvider.
     */
    public static ChannelListener h(Context context) {
        return DefaultEmojiCompatConfig.create(context) == null ? null : new FontInitCallbackHolder(new FontProvider());
    }
}
