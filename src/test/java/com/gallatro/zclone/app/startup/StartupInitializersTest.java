package com.gallatro.zclone.app.startup;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.datastore.preferences.core.PreferencesKt;
import androidx.startup.InitializationProvider;

import app.core.SettingsStore;
import app.lifecycle2.ForegroundObserver;
import app.presence.PresenceUpdater;
import app.session.SessionManager;
import app.settings.SettingsEdit;

import com.bumptech.glide.Glide;
import com.gallatro.zclone.MainActivity;

import java.lang.reflect.Field;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.gallatro.zclone.StartHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** A start after consent: the manifest's startup provider runs Glide's and the transfer engine's initializers. */
@RunWith(RobolectricTestRunner.class)
public class StartupInitializersTest {

    /** The settings store is one per process: leave it as a first start finds it. */
    @After
    public void tearDown() throws Exception {
        StartHelper.resetStore(false);
    }

    @Test
    public void aStartAfterConsentBringsUpGlideAndThisDevicesIdentity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.connectionConfig = null;
        SessionManager.starting.set(false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> PreferencesKt.edit(SettingsStore.getDataStore(app), new SettingsEdit(0), c));

        // Robolectric leaves the manifest's providers to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gallatro.zclone.androidx-startup");

        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        while ((glide.get(null) == null || !SessionManager.starting.get()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull("Glide", glide.get(null));
        assertTrue("device info", SessionManager.starting.get());
        String deviceId = SessionManager.connectionConfig.deviceId;
        assertFalse(deviceId == null || deviceId.isEmpty());
        PresenceUpdater presence = (PresenceUpdater) SessionManager.getSessionInfo();
        assertEquals(deviceId, presence.presenceMessage.deviceId);
        assertEquals(SessionManager.connectionConfig.nickname, presence.session.nickname);
        assertEquals("com.gallatro.zclone", presence.presenceMessage.packageName);

        // the process lifecycle runs too: MainApplication's observer sees the app come to the foreground
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ForegroundObserver.foreground);
    }
}
