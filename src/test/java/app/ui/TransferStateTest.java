package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.CallLog;

import org.robolectric.RuntimeEnvironment;

import content.ItemType;
import model.CallLogRecord;
import model.DownloadItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferStateTest {

    private static void awaitHandled(DownloadItem item, int progress) throws InterruptedException {
        for (int i = 0; i < 500 && (item.status == 1 || item.importProgress < progress || item.status == -1); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
    }

    @Test
    public void startImportWritesTheCallLogAndMarksTheRowDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallLogRecord first = new CallLogRecord();
        first.number = "10086";
        CallLogRecord second = new CallLogRecord();
        second.number = "10010";
        DownloadItem item = new DownloadItem(ItemType.CALL_LOG, Arrays.asList(first, second), 2, 0L, 2, 0L);

        TransferState.startImport(app, item);
        awaitHandled(item, 2);

        assertEquals(2, item.status);
        assertEquals(2, item.importTotal);
        assertEquals(2, item.importProgress);
        long inserted = shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> CallLog.Calls.CONTENT_URI.equals(s.getUri())).count();
        assertEquals(2, inserted);
    }

    @Test
    public void skipImportLeavesTheRowWaitingAndWritesNothing() throws Exception {
        DownloadItem item = new DownloadItem(ItemType.SMS, Arrays.asList(new model.SmsRecord()), 1, 0L, 1, 0L);
        item.status = -1;

        TransferState.skipImport(item);
        awaitHandled(item, 0);

        assertEquals(0, item.status);
        assertEquals(0, item.importProgress);
        assertFalse(TransferEvents.smsRestored);
    }
}
