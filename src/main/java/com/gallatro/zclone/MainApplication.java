/*
 * Application entry point. attachBaseContext turns on file logging, removes old log files and
 * stores the context in two helpers. It then resolves the current process name through several
 * sources and decides isMainProcess, all before BaseApplication's own attach. onCreate
 * pre-initializes analytics and blocks on a StartupTask whose Boolean result decides full
 * analytics init. It then adds a ForegroundObserver and this application to the process lifecycle
 * owner. All of this class's lifecycle callbacks are empty.
 */
package com.gallatro.zclone;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.f_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.w_2;

import app.core.StartupTask;
import app.lifecycle2.AppHolder;
import app.lifecycle2.ForegroundObserver;
import app.media.MediaUtils;
import app.session.SessionManager;

import base.BaseApplication;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import hotspot.HotspotHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import logging.Logger2;

public class MainApplication extends BaseApplication implements f_2 {

    public MainApplication() {
        // Defaults hold until attachBaseContext replaces them with the resolved process name.
        isMainProcess = true;
        processName = "";
        // The application is published at construction, earlier than any context-based setup.
        AppHolder.app = MainApplication.this;
    }

    @Override
    public final void a(w_2 owner) {
    }

    @Override
    public final void attachBaseContext(Context context) {
        String str;
        // Logging is enabled before the log file is chosen, so it stays enabled even if the setup
        // below fails and logFile is left unset.
        Logger2.enabled = true;
        try {
            File file = new File(context.getExternalFilesDir(null), "logs");
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] logFiles = file.listFiles();
            if (logFiles != null) {
                // drop log files older than seven days
                long cutoff = System.currentTimeMillis() - 604800000;
                for (File logFile : logFiles) {
                    if (logFile.lastModified() < cutoff) {
                        logFile.delete();
                    }
                }
            }
            // The name uses a day-level date, so all launches on the same day point at the same
            // log file.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            Logger2.logFile = new File(file, "log_" + date + ".txt");
        } catch (Exception e) {
            Log.e("Logger", "Failed to setup log file", e);
        }
        // Both helpers get the context before onAttachContext runs.
        HotspotHelper.appContext = context;
        SessionManager.appContext = context;
        onAttachContext(context);
        // resolve the current process name, falling back through several sources
        if (Build.VERSION.SDK_INT >= 28) {
            MediaUtils.sCurrentTag = Application.getProcessName();
        }
        if (TextUtils.isEmpty(MediaUtils.sCurrentTag)) {
            if (TextUtils.isEmpty(MediaUtils.sCurrentTag)) {
                try {
                    // Reflective fallback. Any failure is swallowed and leaves the name empty for
                    // the next source.
                    Method declaredMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName", new Class[0]);
                    declaredMethod.setAccessible(true);
                    MediaUtils.sCurrentTag = (String) declaredMethod.invoke(null, new Object[0]);
                } catch (Throwable th) {
                }
            }
            if (TextUtils.isEmpty(MediaUtils.sCurrentTag)) {
                try {
                    int myPid = android.os.Process.myPid();
                    // The process list is searched for the entry whose pid matches ours. If none
                    // matches, or the lookup throws, the name becomes null.
                    Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            ActivityManager.RunningAppProcessInfo next = it.next();
                            if (next.pid == myPid) {
                                str = next.processName;
                                break;
                            }
                        } else {
                            str = null;
                            break;
                        }
                    }
                    MediaUtils.sCurrentTag = str;
                } catch (Throwable th2) {
                    MediaUtils.sCurrentTag = null;
                }
            }
            if (TextUtils.isEmpty(MediaUtils.sCurrentTag)) {
                BufferedReader bufferedReader = null;
                String cmdline;
                try {
                    // /proc/<pid>/cmdline is read one byte at a time until a NUL byte (read
                    // returns 0) or end of stream (-1). ISO-8859-1 maps each byte to one char, so
                    // "com.x", NUL, "extra" yields "com.x".
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        int ch = bufferedReader.read();
                        if (ch <= 0) {
                            break;
                        } else {
                            sb.append((char) ch);
                        }
                    }
                    cmdline = sb.toString();
                    try {
                        bufferedReader.close();
                    } catch (Exception e2) {
                    }
                } catch (Throwable th3) {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e3) {
                        }
                    }
                    cmdline = null;
                }
                MediaUtils.sCurrentTag = cmdline;
            }
        }
        // An empty result is stored as null, so processName is never an empty string after this.
        if (TextUtils.isEmpty(MediaUtils.sCurrentTag)) {
            MediaUtils.sCurrentTag = null;
        }
        // The match is exact, so a secondary process such as "com.gallatro.zclone:remote", or a
        // null name, gives false.
        isMainProcess = TextUtils.equals("com.gallatro.zclone", MediaUtils.sCurrentTag);
        this.processName = MediaUtils.sCurrentTag;
        // BaseApplication's attach runs only after isMainProcess and processName are set.
        super.attachBaseContext(context);
    }

    @Override
    public final void b(w_2 owner) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "yyb");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        StartupTask startupTask = new StartupTask(this, 0);
        // initialize analytics only once the blocking check reports the policy as granted
        if (((Boolean) ta.w_2.t(z9.i.a, (scope, continuation) -> startupTask.run((kotlin.coroutines.Continuation) continuation)))) {
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "yyb", 1, "");
        }
        j0_2 processOwner = j0_2.i;
        ForegroundObserver lifecycleObserver = new ForegroundObserver();
        // Both observers are added through processOwner.f.a. This class's own lifecycle callbacks
        // all do nothing.
        processOwner.f.a(lifecycleObserver);
        processOwner.f.a(this);
    }

    @Override
    public final void onDestroy(w_2 owner) {
    }

    @Override
    public final void onStart(w_2 owner) {
    }

    @Override
    public final void onStop(w_2 owner) {
    }

    @Override
    public final void u(w_2 owner) {
    }
}
