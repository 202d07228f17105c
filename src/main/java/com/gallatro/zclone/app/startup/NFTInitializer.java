/*
 * Startup component whose create runs StartupTask(context, 0) through
 * CoroutineLaunchers.awaitResult and submits InitRunnable with code 1 to the background pool only
 * if that result is true; it returns null either way and lists no dependencies.
 */
package com.gallatro.zclone.app.startup;

import app.task.BackgroundExecutor;

import android.content.Context;

import initializer.ComponentInitializer;

import java.util.Collections;
import java.util.List;

import runtime.NullChecks;

import app.core.StartupTask;

import boot.InitRunnable;

import context.EmptyContext;

import coroutines.CoroutineLaunchers;

public class NFTInitializer implements ComponentInitializer {

    @Override
    public Object create(Context context) {
        NullChecks.checkParameter(context, "context");
        // The result is unboxed from Boolean, so a null result throws NullPointerException here
        // instead of skipping the submit.
        if ((Boolean) CoroutineLaunchers.awaitResult(EmptyContext.INSTANCE, (scope, continuation) -> new StartupTask(context, 0).run((kotlin.coroutines.Continuation) continuation)))
            BackgroundExecutor.backgroundPool.execute(new InitRunnable(context, 1));
        return null;
    }

    @Override
    public List dependencies() {
        return Collections.emptyList();
    }
}
