package fileicon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.download.FileItem;
import app.model.browse.Category;
import com.gallatro.zclone.R;
import content.ItemType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileIconsTest {
    private static FileItem file(String name, String displayName) {
        FileItem item = new FileItem(ItemType.FILE);
        item.name = name;
        item.displayName = displayName;
        return item;
    }

    @Test
    public void choosesIconByExtensionThenMimeType() {
        assertEquals(R.drawable.file_icon_pdf, FileIcons.getFileIconRes(file("x", "Report.PDF")));
        // the display name wins over the plain name
        assertEquals(R.drawable.file_icon_apk, FileIcons.getFileIconRes(file("a.txt", "b.apk")));
        assertEquals(R.drawable.file_icon_txt, FileIcons.getFileIconRes(file("a.txt", "")));
        // not in the table: the MIME type decides
        assertEquals(R.drawable.file_icon_video, FileIcons.getFileIconRes(file("clip.m4v", null)));
        assertEquals(R.drawable.file_icon_common, FileIcons.getFileIconRes(file(".nomedia", null)));
        assertEquals(R.drawable.file_icon_common, FileIcons.getFileIconRes(null));
    }

    @Test
    public void containerGetsTheFolderIcon() {
        assertEquals(R.drawable.file_icon_folder, FileIcons.getFileIconRes(new Category(ItemType.FOLDER)));
    }
}
