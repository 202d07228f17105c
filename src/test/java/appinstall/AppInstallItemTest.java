package appinstall;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Parcel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInstallItemTest {
    private static AppInstallItem item() {
        return new AppInstallItem("com.example.notes", "Notes", "/sdcard/apps/notes.apk", false, 7);
    }

    @Test
    public void itemsWithSameFieldsAreEqual() {
        assertEquals(item(), item());
        assertEquals(item().hashCode(), item().hashCode());
        assertEquals(TaskStatus.UNINSTALLED, item().state);
    }

    @Test
    public void withStateChangesOnlyTheState() {
        AppInstallItem installed = AppInstallItem.withState(item(), TaskStatus.INSTALLED);
        assertNotEquals(item(), installed);
        assertEquals(item(), AppInstallItem.withState(installed, TaskStatus.UNINSTALLED));
    }

    @Test
    public void survivesAParcelRoundTrip() {
        AppInstallItem update = AppInstallItem.withState(new AppInstallItem("a.b", "B", "/x/b.apk", true, 3), TaskStatus.UPDATE);
        Parcel parcel = Parcel.obtain();
        update.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(update, AppInstallItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void apkFilterMatchesAnyCaseOfTheExtension() {
        ApkFileFilter filter = new ApkFileFilter();
        assertTrue(filter.accept(new File("/x"), "App.APK"));
        assertFalse(filter.accept(new File("/x"), "notes.apk.txt"));
    }
}
