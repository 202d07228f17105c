package app.history;

import static com.gallatro.zclone.StartHelper.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.data.history.AppDatabase;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.transfer2.TransferDbWriter;
import transfer.TransferDaoImpl;
import transfer.TransferDetail;
import transfer.TransferItem;
import transfer.TransferSession;

/** A session stored through the app's DAO is listed on the History tab, and tapping its call-log row restores it again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @After
    public void close() {
        // The page's event watcher ends with its view (the import events are one stream for the whole app).
        controller.pause().stop().destroy();
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Runs the main looper (and lets the background work run) until done holds, for at most maxMs. */
    static void settle(long maxMs, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    static List<android.content.ContentValues> callLogInserts(Application app) {
        List<android.content.ContentValues> inserted = new ArrayList<>();
        shadowOf(app.getContentResolver()).getInsertStatements().forEach(s -> {
            if (s.getUri().equals(CallLog.Calls.CONTENT_URI)) inserted.addAll(java.util.Arrays.asList(s.getBulkContentValues()));
        });
        return inserted;
    }

    @Test
    public void historyTabListsAStoredSessionAndReimportsItsCallLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG");
        File backup = new File(app.getFilesDir(), "calllog_1.json");
        Files.writeString(backup.toPath(), "[{\"number\":\"5550100\",\"date\":1700000000000,\"duration\":5,\"type\":1,\"name\":\"Bob\"}]");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppDatabase db = AppDatabase.migrations.getInstance(app);
        TransferDaoImpl dao = db.transferDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            long id = (Long) db.performBlocking(false, true, new TransferDbWriter(dao, 4,
                    new TransferSession(0L, false, "Old Phone", 1700000000000L, 0L, 1, "")));
            List<Object> details = new ArrayList<>();
            details.add(new TransferDetail(0L, id, "call_log", 1, 1, 0, false, ""));
            db.performBlocking(false, true, new TransferDbWriter(dao, 5, details));
            return db.performBlocking(false, true, new TransferDbWriter(dao, 6, new TransferItem(0L, id, "call_log",
                    backup.getName(), backup.getPath(), backup.length(), true, "", false, 0L, "")));
        }).get();

        // The History tab, selected as the TabLayout's mediator does it.
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        settle(10000, () -> findText(activity.getWindow().getDecorView(), "接收自 Old Phone") != null);
        HistoryFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HistoryFragment) page = (HistoryFragment) c;
            }
        }
        View list = page.requireView();
        assertTrue(findText(list, "接收自 Old Phone") != null);
        assertTrue(findText(list, "未导入") != null);

        ((View) findText(list, "通话记录").getParent()).performClick();
        settle(10000, () -> callLogInserts(app).size() > 0 && findText(list, "未导入") == null);
        List<android.content.ContentValues> inserted = callLogInserts(app);
        assertEquals(1, inserted.size());
        assertEquals("5550100", inserted.get(0).getAsString(CallLog.Calls.NUMBER));
        // The session's row is marked imported in the database, and the list follows it.
        assertTrue(findText(page.requireView(), "未导入") == null);
    }
}
