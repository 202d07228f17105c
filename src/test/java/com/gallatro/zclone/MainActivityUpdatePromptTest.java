package com.gallatro.zclone;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.gallatro.zclone.update.UpdateDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A later start (consent stored) hosts home in the nav host and prompts for a newer version from the update server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdatePromptTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("zclone.update.url");
        StartHelper.resetStore(false);
        server.shutdown();
    }

    @Test
    public void aNewerVersionOnTheServerIsPromptedOnStart() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"versionCode\":10300,\"versionName\":\"1.3.0\","
                + "\"content\":\"Faster transfers\",\"url\":\"http://127.0.0.1:9/app.apk\",\"force\":false}"));
        server.start();
        System.setProperty("zclone.update.url", server.url("/update/official.json").toString());
        StartHelper.resetStore(true);

        MainActivity activity = StartHelper.launch();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());

        StartHelper.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        assertEquals("/update/official.json", server.takeRequest().getPath());
        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        StartHelper.waitFor(() -> dialog.getView() != null);
        assertEquals("发现新版本 V1.3.0", ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Faster transfers", ((TextView) dialog.requireView().findViewById(R.id.tv_update_content)).getText().toString());
        // home's settings entry carries the update dot
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.view_update_dot).getVisibility());
    }
}
