package com.gallatro.zclone.utils.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import logging.Logger2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInstallReceiverTest {
    private static final String ACTION = "com.zclone.package.action.install_completed";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Logger2.enabled = false;
        Logger2.logFile = null;
    }

    @Test
    public void pendingUserActionLaunchesInstallerConfirmation() {
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        Intent broadcast = new Intent(ACTION)
                .putExtra("android.content.pm.extra.STATUS", -1)
                .putExtra("android.intent.extra.INTENT", confirm);
        new AppInstallReceiver().onReceive(app, broadcast);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void outcomeIsWrittenToTheLogFile() throws Exception {
        File log = tmp.newFile("log.txt");
        Logger2.enabled = true;
        Logger2.logFile = log;
        new AppInstallReceiver().onReceive(app, new Intent(ACTION)
                .putExtra("android.content.pm.extra.STATUS", 4)
                .putExtra("android.content.pm.extra.STATUS_MESSAGE", "INSTALL_FAILED_INVALID_APK"));
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text.contains("E/AppInstallReceiver: ❌ 安装失败: INSTALL_FAILED_INVALID_APK"));
    }

    @Test
    public void otherActionsAndDisabledLoggerLeaveNoTrace() throws Exception {
        File log = tmp.newFile("log.txt");
        Logger2.logFile = log;
        new AppInstallReceiver().onReceive(app, new Intent(ACTION).putExtra("android.content.pm.extra.STATUS", 0));
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED)
                .putExtra("android.content.pm.extra.STATUS", -1)
                .putExtra("android.intent.extra.INTENT", new Intent("x")));
        assertEquals(0, log.length());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
