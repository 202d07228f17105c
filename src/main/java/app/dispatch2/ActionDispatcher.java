/*
 * Maps one input object to one result, with the branch fixed by caseIndex when the dispatcher is
 * built. Most cases are short lookups: a parent fragment or view, an unwrapped or Activity
 * context, a navigation parent or start node, a view-model instance, a hex string or a row read
 * from a statement. Case 20 is the exception: it runs a whole launch-or-install flow for an APK
 * and returns k_2.a. invoke keeps no state between calls, so one instance can be called repeatedly
 * with the same behavior.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.v0_2;

import app.download.MediaItem;

import app.events.PackageFileUtil;

import app.compat.PrefsStore;

import app.lifecycle2.AppHolder;

import appinstall.ApkFileFilter;

import appinstall.AppInstallItem;

import com.gallatro.zclone.MainApplication;
import com.gallatro.zclone.R;

import g1.w_2;

import ja.l_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import ka.j_2;

import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavGraph;

import androidx.navigation.fragment.FragmentNavigator;

import ta.r_2;

import v9.e_2;
import v9.k_2;

import w9.u_2;

import logging.Logger2;

import toast.Toast2;

import z9.f_2;

public final class ActionDispatcher implements l_2 {
    /**
     * Chooses the branch in invoke. Values 0 to 24 have their own cases. Any other value falls to
     * the default, which collects int rows from a SQLite statement.
     */
    public final int caseIndex;

    /**
     * The second argument is accepted but not stored; only caseIndex is kept.
     */
    public ActionDispatcher(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
    }

    public ActionDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type it expects, so an argument of the wrong kind for the
        // configured index fails with ClassCastException before any work is done.
        switch (this.caseIndex) {
            case 0: {
                w_2 source = (w_2) obj;
                j_2.e(source, "it");
                return source.getParentFragment();
            }
            case 1: {
                Context context = (Context) obj;
                j_2.e(context, "it");
                // Removes one layer of wrapping and gives null once the context is not a
                // ContextWrapper, so repeated calls reach the innermost base context and then
                // stop.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 2: {
                Context context = (Context) obj;
                j_2.e(context, "it");
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 3: {
                androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) obj;
                j_2.e(extras, "$this$initializer");
                return new NavControllerViewModel();
            }
            case 4: {
                Context context = (Context) obj;
                j_2.e(context, "it");
                ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                if (contextWrapper != null) {
                    return contextWrapper.getBaseContext();
                }
                return null;
            }
            case 5: {
                Context context = (Context) obj;
                j_2.e(context, "it");
                return context instanceof Activity ? (Activity) context : null;
            }
            case 6: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) obj;
                j_2.e(destination, "it");
                return destination.getParent();
            }
            case 7: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) obj;
                j_2.e(destination, "it");
                if (destination instanceof NavGraph) {
                    NavGraph graph = (NavGraph) destination;
                    // Gives the graph's start node, or null when the destination is not a graph or
                    // findNode does not locate the start id.
                    return graph.findNode(graph.getStartDestinationId());
                }
                return null;
            }
            case 8: {
                View view = (View) obj;
                j_2.e(view, "it");
                ViewParent parent = view.getParent();
                // The top view's parent is a ViewParent that is not a View, so null marks the root
                // of the hierarchy.
                return parent instanceof View ? (View) parent : null;
            }
            case 9: {
                View view = (View) obj;
                j_2.e(view, "it");
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                NavController controller = null;
                // The tag may hold the controller directly or through a WeakReference. A cleared
                // reference, a missing tag or any other tag type yields null.
                if (tag instanceof WeakReference) {
                    controller = (NavController) ((WeakReference) tag).get();
                } else if (tag instanceof NavController) {
                    controller = (NavController) tag;
                }
                return controller;
            }
            case 10: {
                e_2 entry = (e_2) obj;
                j_2.e(entry, "it");
                return (String) entry.a;
            }
            case 11: {
                androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) obj;
                j_2.e(extras, "$this$initializer");
                return new FragmentNavigator.ClearEntryStateViewModel();
            }
            case 12: {
                androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) obj;
                j_2.e(extras, "$this$initializer");
                return new q1.b_2(v0_2.c(extras));
            }
            case 13: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) obj;
                j_2.e(destination, "destination");
                NavGraph graph = destination.getParent();
                // The parent graph is returned only when this destination is its start
                // destination. For example, with a parent start id of 5, a destination with id 5
                // returns the graph, and id 6 returns null.
                if (graph == null || graph.getStartDestinationId() != destination.getId()) {
                    return null;
                }
                return graph;
            }
            case 14: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) obj;
                j_2.e(destination, "destination");
                NavGraph graph = destination.getParent();
                // Applies the same rule as the previous case: the parent is returned only when
                // this destination is the parent's start destination.
                if (graph == null || graph.getStartDestinationId() != destination.getId()) {
                    return null;
                }
                return graph;
            }
            case 15: {
                androidx.navigation.NavDestination destination = (androidx.navigation.NavDestination) obj;
                j_2.e(destination, "it");
                // The int id is autoboxed to Integer because invoke returns Object.
                return destination.getId();
            }
            case 16: {
                byte value = ((Byte) obj).byteValue();
                // %02x formats a Byte by its unsigned value and pads it to two digits, so 10
                // becomes 0a and -1 becomes ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
            }
            case 17: {
                qa.l_2 source = (qa.l_2) obj;
                j_2.e(source, "it");
                return source.iterator();
            }
            case 18: {
                u_2 value = (u_2) obj;
                j_2.e(value, "it");
                return value.b;
            }
            case 19:
                // True only for a null argument, so any non-null object gives false.
                return Boolean.valueOf(obj == null);
            case 20: {
                // Checks, in order: an empty path, an installed version that is already new enough
                // (launch), a missing install permission on API 26 and above (open settings), and
                // otherwise resolving the file and installing it. Every outcome returns k_2.a, so
                // results reach the user only through toasts and logs.
                AppInstallItem item = (AppInstallItem) obj;
                j_2.e(item, "item");
                MainApplication app = AppHolder.app;
                Logger2.info("ApkInstaller", "===============================================");
                Logger2.info("ApkInstaller", "1. 触发 installApp()");
                Logger2.info("ApkInstaller", " - AppName: " + item.appName);
                Logger2.info("ApkInstaller", " - PackageName: " + item.packageName);
                Logger2.info("ApkInstaller", " - isDynamicApp: " + item.isDynamicApp);
                Logger2.info("ApkInstaller", " - rawPath (从数据源获取): " + item.apkPath);
                // An empty path ends with the file-not-exist toast.
                if (TextUtils.isEmpty(item.apkPath)) {
                    Logger2.error("ApkInstaller", "❌ 错误: app 或 apkPath 为空！");
                    Toast2.show(R.string.content_file_not_exist);
                } else {
                    int requiredVersion = item.apkVersionCode;
                    boolean hasNewerVersion = false;
                    try {
                        // A NameNotFoundException leaves hasNewerVersion false, so a package that
                        // is not installed moves on to the install path. With version 12 installed
                        // and 12 required, the app counts as current and is launched.
                        if (app.getPackageManager().getPackageInfo(item.packageName, 0).versionCode >= requiredVersion) {
                            hasNewerVersion = true;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    if (hasNewerVersion) {
                        Logger2.info("ApkInstaller", "✅ 应用已安装且是最新版，直接启动");
                        // getLaunchIntentForPackage gives null when the package has no launchable
                        // activity, and that case is shown as a run failure.
                        Intent intent = app.getPackageManager().getLaunchIntentForPackage(item.packageName);
                        if (intent != null) {
                            // The activity is started from the application context, which requires
                            // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the intent
                            // already had.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                app.startActivity(intent);
                            } catch (Exception e) {
                                Logger2.exception(e, "ApkInstaller", "启动 APP 异常");
                                Toast2.show(R.string.content_app_run_failed);
                            }
                        } else {
                            Toast2.show(R.string.content_app_run_failed);
                        }
                    } else if (Build.VERSION.SDK_INT >= 26 && !app.getPackageManager().canRequestPackageInstalls()) {
                        Logger2.warn("ApkInstaller", "⚠️ 缺少未知来源安装权限，去申请");
                        if (Build.VERSION.SDK_INT >= 26) {
                            try {
                                Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                // The package: URI opens the unknown-sources setting for this app
                                // only. A failure to start the screen is ignored.
                                settingsIntent.setData(Uri.parse("package:" + app.getPackageName()));
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                app.startActivity(settingsIntent);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        Logger2.info("ApkInstaller", "2. 权限校验通过，进入 doInstallApp");
                        try {
                            String rawPath = item.apkPath;
                            // The disk checks below use the resolved path, but the single-APK
                            // installer is still given rawPath together with the resolved File.
                            String resolvedPath = PackageFileUtil.resolveContentPath(app, rawPath);
                            Logger2.info("ApkInstaller", "3. 路径解析结果");
                            Logger2.info("ApkInstaller", " - rawPath: " + rawPath);
                            Logger2.info("ApkInstaller", " - realPath: " + resolvedPath);
                            if (TextUtils.isEmpty(resolvedPath)) {
                                Logger2.error("ApkInstaller", "❌ 错误: realPath 解析后为空！");
                                Toast2.show(R.string.content_file_not_exist);
                            } else {
                                File apkFile = new File(resolvedPath);
                                Logger2.info("ApkInstaller", "4. 物理文件探针");
                                Logger2.info("ApkInstaller", " - apkFile.exists(): " + apkFile.exists());
                                Logger2.info("ApkInstaller", " - apkFile.isDirectory(): " + apkFile.isDirectory());
                                Logger2.info("ApkInstaller", " - apkFile.length(): " + apkFile.length() + " bytes");
                                if (!apkFile.exists()) {
                                    Logger2.error("ApkInstaller", "❌ 错误: 物理文件不存在于磁盘上！");
                                    Toast2.show(R.string.content_file_not_exist);
                                } else if (item.isDynamicApp) {
                                    Logger2.info("ApkInstaller", "5. 路由方向: 动态 App (Split APKs)");
                                    // A directory path is treated as the folder holding the split
                                    // APKs. A file path uses its containing folder.
                                    File parent = apkFile.isDirectory() ? apkFile : apkFile.getParentFile();
                                    if (parent == null || !parent.exists()) {
                                        Logger2.info("ApkInstaller", "5. 路由方向: 兜底 / 单个 APK");
                                        PackageFileUtil.installSingleApk(app, rawPath, apkFile);
                                    } else {
                                        // If listing yields nothing, findApksInFolder is asked. If
                                        // that also finds none, rawPath is installed as a single
                                        // APK.
                                        File[] splitFiles = parent.listFiles(new ApkFileFilter());
                                        if (splitFiles == null || splitFiles.length == 0) {
                                            Logger2.warn("ApkInstaller", "⚠️ listFiles() 被沙盒拦截，启用 MediaStore 逆向组装！");
                                            splitFiles = PackageFileUtil.findApksInFolder(app, parent.getAbsolutePath());
                                        }
                                        if (splitFiles == null || splitFiles.length <= 0) {
                                            Logger2.error("ApkInstaller", "❌ 致命错误: 数据库里也查不到这个动态应用的任何分片！");
                                            Logger2.info("ApkInstaller", "5. 路由方向: 兜底 / 单个 APK");
                                            PackageFileUtil.installSingleApk(app, rawPath, apkFile);
                                        } else {
                                            Logger2.info("ApkInstaller", "✅ 成功集齐 " + splitFiles.length + " 个分片，召唤系统安装器！");
                                            // All files found are handed over together with the
                                            // package name as one split install.
                                            PackageFileUtil.installSplitApks(app, item.packageName, splitFiles);
                                        }
                                    }
                                } else {
                                    Logger2.info("ApkInstaller", "5. 路由方向: 兜底 / 单个 APK");
                                    PackageFileUtil.installSingleApk(app, rawPath, apkFile);
                                }
                            }
                        } catch (Exception e) {
                            Logger2.errorWithCause("ApkInstaller", "❌ 异常: doInstallApp 内部崩溃!", e);
                            Toast2.show(R.string.content_file_open_not_support);
                        }
                    }
                }
                return k_2.a;
            }
            case 21: {
                MediaItem mediaItem = (MediaItem) obj;
                j_2.e(mediaItem, "item");
                String text = mediaItem.toString();
                j_2.d(text, "toString(...)");
                // Returns the item's own toString text.
                return text;
            }
            case 22: {
                f_2 element = (f_2) obj;
                return element instanceof r_2 ? (r_2) element : null;
            }
            case 23: {
                u1.a_2 config = (u1.a_2) obj;
                j_2.e(config, "config");
                // After the argument check, every call to this case ends by throwing v9.d_2, so it
                // never returns a value.
                throw new v9.d_2();
            }
            case 24: {
                app.sqlite.SqliteStatement statement = (app.sqlite.SqliteStatement) obj;
                j_2.e(statement, "it");
                // Makes exactly one step() call and boxes its boolean result.
                return Boolean.valueOf(statement.step());
            }
            default: {
                app.sqlite.SqliteStatement statement = (app.sqlite.SqliteStatement) obj;
                j_2.e(statement, "statement");
                // Adds column 0 of each row to result until step() returns false, then returns
                // result.build().
                x9.i result = new x9.i();
                // Reads getLong(0) after each true step() and narrows it to int. The cast keeps the
                // low 32 bits, so 4294967297 (2^32 + 1) becomes 1.
                while (statement.step()) {
                    result.add((int) statement.getLong(0));
                }
                return result.build();
            }
        }
    }
}
