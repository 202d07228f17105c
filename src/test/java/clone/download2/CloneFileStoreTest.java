package clone.download2;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.j_2;

import java.io.BufferedOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import content.ItemType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloneFileStoreTest {
    private final CloneFileStore store = new CloneFileStore(RuntimeEnvironment.getApplication());

    @Test
    public void recordsGoToPrivateMetadataFolder() throws Exception {
        j_2 entry = store.createEntry(ItemType.CONTACT, "contacts.vcf", null, 0L);
        assertTrue(entry.a_6);
        File file = (File) entry.d;
        assertEquals("metadata", file.getParentFile().getName());
        ((BufferedOutputStream) entry.b).write(1);
        assertTrue(store.finishWrite(entry, true, 0L));
        assertEquals(1, file.length());
    }

    @Test
    public void nameLeavingTheFolderGetsNoStream() {
        j_2 entry = store.createEntry(ItemType.SMS, "../escape.json", null, 0L);
        assertNull(entry.b);
    }

    @Test
    public void cameraPhotoGoesToDcimWithFreeCopyName() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        new File(camera, "a.jpg").createNewFile();
        j_2 entry = store.createEntry(ItemType.PHOTO, "a.jpg", "/storage/emulated/0/DCIM/Camera/a.jpg", 0L);
        assertEquals(new File(camera, "a(1).jpg"), entry.d);
    }

    @Test
    public void appsGoUnderDownloadsApps() {
        j_2 entry = store.createEntry(ItemType.APP, "x.apk", "Maps", 0L);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/Apps/Maps/x.apk"), entry.d);
    }

    @Test
    public void failedRecordWriteDeletesFile() throws Exception {
        j_2 entry = store.createEntry(ItemType.CALENDAR, "cal.json", null, 0L);
        File file = (File) entry.d;
        assertFalse(store.finishWrite(entry, false, 0L));
        assertFalse(file.exists());
    }
}
