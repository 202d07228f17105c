package appinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The package broadcasts (SystemEventReceiver kind 6) move a listed app's row to installed, then to update.
 * A split app's install button writes the APKs of its folder into one package-installer session and commits it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInstallDialogTest {
    private static String buttonText(AppInstallDialog dialog) {
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(0).findViewById(R.id.btnInstall)).getText().toString();
    }

    /** The row's button text once it shows expected (the list's diff runs off the main thread), or as it is after 5 s. */
    private static String broadcast(FragmentActivity activity, AppInstallDialog dialog, String action, String expected)
            throws InterruptedException {
        activity.sendBroadcast(new Intent(action, Uri.parse("package:com.example.notes")));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (expected.equals(buttonText(dialog))) break;
            Thread.sleep(50);
        }
        return buttonText(dialog);
    }

    /** The install dialog listing the one app, shown over activity. */
    private static AppInstallDialog show(FragmentActivity activity, AppInstallItem item) {
        activity.setTheme(R.style.Theme_ZClone);
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_app_list", new ArrayList<>(Arrays.asList(item)));
        AppInstallDialog dialog = new AppInstallDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "AppInstallDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void packageBroadcastsUpdateTheRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppInstallDialog dialog = show(activity, new AppInstallItem("com.example.notes", "Notes", "/sdcard/notes.apk", false, 3));
        assertEquals("安装", buttonText(dialog));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.setLongVersionCode(3);
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals("已安装", broadcast(activity, dialog, Intent.ACTION_PACKAGE_ADDED, "已安装"));

        info.setLongVersionCode(2);
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals("更新", broadcast(activity, dialog, Intent.ACTION_PACKAGE_REPLACED, "更新"));
    }

    @Test
    public void aSplitAppIsInstalledInOneSession() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        File folder = new File(activity.getFilesDir(), "notes");
        folder.mkdirs();
        File base = new File(folder, "base.apk");
        Files.write(base.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "split_config.arm64_v8a.apk").toPath(), new byte[]{4, 5});
        AppInstallDialog dialog = show(activity, new AppInstallItem("com.example.notes", "Notes", base.getPath(), true, 3));

        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.btnInstall).performClick();
        // The committed session reports its result as the app's install broadcast.
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            result = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                    .filter(intent -> "com.zclone.package.action.install_completed".equals(intent.getAction()))
                    .findFirst().orElse(null);
        }
        assertNotNull(result);
        assertEquals("com.example.notes", result.getStringExtra("dynamic_app_pkg_name"));
        assertEquals(folder.getPath(), result.getStringExtra("dynamic_app_install_path"));
    }
}
