package com.gallatro.zclone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.datastore.preferences.core.PreferencesKt;

import app.core.SettingsStore;
import app.settings.SettingsEdit;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the settings store as a first or a later start finds it, the launch, waiting, finding a text. */
public final class StartHelper {
    private StartHelper() {
    }

    /** Empties the settings store (one per process, so tests share it); with consent, stores it as the dialog does. */
    public static void resetStore(boolean consent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PreferencesKt.edit(
                SettingsStore.getDataStore(app), (prefs, k) -> {
                    prefs.clear();
                    return kotlin.Unit.INSTANCE;
                }, c));
        if (consent) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> PreferencesKt.edit(SettingsStore.getDataStore(app), new SettingsEdit(0), c));
        }
    }

    /**
     * Starts the app's launcher activity from the manifest's launcher intent. Without a test's own update server the
     * update check goes to a closed port on this machine.
     */
    public static MainActivity launch() {
        if (System.getProperty("zclone.update.url") == null) {
            System.setProperty("zclone.update.url", "http://127.0.0.1:9/update/official.json");
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main looper runs while background work (DataStore, coroutines, HTTP) goes on, up to 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** The shown view with this text in the top-most window that has one (dialogs first); null if none. */
    public static View findText(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
