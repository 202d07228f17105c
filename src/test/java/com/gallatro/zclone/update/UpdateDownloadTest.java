package com.gallatro.zclone.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.StartHelper;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update dialog downloads the APK from the update server, checks its MD5 and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("zclone.update.url");
        StartHelper.resetStore(false);
        server.shutdown();
    }

    @Test
    public void theConfirmedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 7);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/app.apk")) {
                    return new MockResponse().setBody(new Buffer().write(apk));
                }
                return new MockResponse().setBody("{\"versionCode\":10300,\"versionName\":\"1.3.0\",\"content\":\"New\","
                        + "\"url\":\"" + server.url("/app.apk") + "\",\"force\":false,\"md5\":\"" + md5 + "\"}");
            }
        });
        server.start();
        System.setProperty("zclone.update.url", server.url("/update/official.json").toString());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        StartHelper.resetStore(true);

        MainActivity activity = StartHelper.launch();
        StartHelper.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        StartHelper.waitFor(() -> dialog.getView() != null && dialog.requireView().findViewById(R.id.btn_confirm).isEnabled());
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();

        StartHelper.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.gallatro.zclone.fileprovider", install.getData().getAuthority());
        java.io.File downloaded = new java.io.File(
                activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "ZClone_v1.3.0_10300.apk");
        assertEquals(apk.length, downloaded.length());
    }
}
