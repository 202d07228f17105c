/*
 * Startup component that submits InitRunnable with code 0 to BackgroundExecutor.backgroundPool and
 * returns null; it lists no dependencies, so no other initializer has to run first.
 */
package com.gallatro.zclone.app.startup;

import app.task.BackgroundExecutor;

import android.content.Context;

import initializer.ComponentInitializer;

import java.util.Collections;
import java.util.List;

import boot.InitRunnable;

public class GlideInitializer implements ComponentInitializer {
    @Override
    public Object create(Context context) {
        BackgroundExecutor.backgroundPool.execute(new InitRunnable(context, 0));
        return null;
    }

    @Override
    public List dependencies() {
        return Collections.emptyList();
    }
}
