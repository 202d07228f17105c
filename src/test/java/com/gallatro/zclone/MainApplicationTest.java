package com.gallatro.zclone;

import static org.junit.Assert.*;

import android.app.Application;

import base.BaseApplication;

import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application sets up the day's log file and the process name, and pre-initialises analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void theApplicationLogsToTheDaysFileInTheMainProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertTrue(BaseApplication.isMainProcess);
        assertEquals("com.gallatro.zclone", ((MainApplication) app).processName);
        assertTrue(UMConfigure.calls.toString(), UMConfigure.calls.contains("preInit:YOUR_UMENG_APPKEY,yyb"));

        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        File log = new File(new File(app.getExternalFilesDir(null), "logs"), "log_" + day + ".txt");
        assertEquals(log, Logger2.logFile);
        Logger2.log("Test", "written to the day's file");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("D/Test: written to the day's file"));
    }
}
