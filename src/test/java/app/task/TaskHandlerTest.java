package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;

import app.startup.ItemAppInstallBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskHandlerTest {

    private static TaskHolder post(Exception error) {
        ItemAppInstallBinding task = new ItemAppInstallBinding();
        task.error = error;
        TaskHolder holder = new TaskHolder();
        holder.task = task;
        Handler handler = HandlerHolder.holder.mainHandler;
        handler.sendMessage(handler.obtainMessage(1, holder));
        ShadowLooper.shadowMainLooper().idle();
        return holder;
    }

    @Test
    public void failedInstallTaskIsToldOnTheMainThread() {
        assertEquals(Looper.getMainLooper(), MainHandlerHolder.mainHandler.getLooper());
        TaskHolder holder = post(new IllegalStateException("session failed"));
        assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
        assertNull(holder.task);
    }

    @Test
    public void finishedInstallTaskShowsNothing() {
        TaskHolder holder = post(null);
        assertNull(ShadowToast.getLatestToast());
        assertNull(holder.task);
    }
}
