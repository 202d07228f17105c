package com.gallatro.zclone.utils.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import app.events.PackageFileUtil;
import com.gallatro.zclone.MainApplication;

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

    /**
     * A split-APK install (PackageFileUtil.installSplitApks) commits its installer session with the first
     * commit's result sender, so the installer's answer reaches this receiver; an answer that the user must confirm
     * (the test plays the installer) opens the installer's confirm step.
     */
    @Test
    @Config(application = MainApplication.class)
    public void installSessionResultReachesTheReceiverAndPendingUserActionOpensTheConfirmStep() throws Exception {
        MainApplication main = (MainApplication) RuntimeEnvironment.getApplication();
        File log = tmp.newFile("log.txt");
        Logger2.enabled = true;
        Logger2.logFile = log;
        File apk = tmp.newFile("base.apk");
        Files.write(apk.toPath(), new byte[] {'P', 'K'});
        PackageFileUtil.installSplitApks(main, "com.example.notes", new File[] {apk});
        String text = "";
        for (int i = 0; i < 100 && !text.contains("AppInstallReceiver: 收到系统安装器回调"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        }
        assertTrue(text, text.contains("AppInstallReceiver: 收到系统安装器回调"));

        int session = main.getPackageManager().getPackageInstaller().getAllSessions().get(0).getSessionId();
        PendingIntent sender = PendingIntent.getBroadcast(main, session, new Intent(ACTION)
                .setPackage(main.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        sender.send(main, 0, new Intent().putExtra("android.content.pm.extra.STATUS", -1)
                .putExtra("android.intent.extra.INTENT", new Intent("android.content.pm.action.CONFIRM_INSTALL")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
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
