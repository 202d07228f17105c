package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.CallLog;

import org.robolectric.RuntimeEnvironment;

import content.ItemType;
import app.item.BackupFile;
import model.DownloadItem;

import java.io.File;
import java.nio.file.Files;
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
        // The received call-log backup (its local copy).
        File backup = new File(app.getFilesDir(), "calllog_2.json");
        Files.writeString(backup.toPath(), "[{\"number\":\"10086\",\"date\":1700000000000,\"type\":1},"
                + "{\"number\":\"10010\",\"date\":1700000001000,\"type\":2}]");
        DownloadItem item = new DownloadItem(ItemType.CALL_LOG, Arrays.asList(new BackupFile(backup)), 2, 0L, 2, 0L);

        TransferState.startImport(app, item);
        awaitHandled(item, 2);

        assertEquals(2, item.status);
        assertEquals(2, item.importTotal);
        assertEquals(2, item.importProgress);
        long inserted = shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> CallLog.Calls.CONTENT_URI.equals(s.getUri())).mapToLong(s -> s.getBulkContentValues().length).sum();
        assertEquals(2, inserted);
    }

    @Test
    public void skipImportLeavesTheRowNeedingAuthorizationAndWritesNothing() throws Exception {
        DownloadItem item = new DownloadItem(ItemType.SMS, Arrays.asList(new model.SmsRecord()), 1, 0L, 1, 0L);
        item.status = -1;

        TransferState.skipImport(item);
        awaitHandled(item, 0);

        assertEquals(3, item.status);
        assertEquals(0, item.importProgress);
        assertFalse(TransferEvents.smsRestored);
    }
}
