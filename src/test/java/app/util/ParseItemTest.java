package app.util;

import static org.junit.Assert.*;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.item.AppInfoRecord;
import app.item.BackupFile;
import app.item.MediaItem;
import content.ItemType;

/** The receiver turns each entry of the sender's /contentlist into the item of its kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseItemTest {
    @Test
    public void eachKindOfTheContentListBecomesItsItem() throws Exception {
        JSONObject entry = new JSONObject().put("id", "7").put("size", 12).put("displayname", "a");
        assertTrue(AppHelpers.parseItem(ItemType.APP, entry) instanceof AppInfoRecord);
        assertTrue(AppHelpers.parseItem(ItemType.GAME, entry) instanceof AppInfoRecord);
        assertTrue(AppHelpers.parseItem(ItemType.VIDEO, entry) instanceof MediaItem);
        assertEquals(ItemType.VIDEO, AppHelpers.parseItem(ItemType.VIDEO, entry).type);
        assertTrue(AppHelpers.parseItem(ItemType.CALENDAR, entry) instanceof BackupFile);
        assertEquals(12, AppHelpers.parseItem(ItemType.FILE, entry).size);
    }
}
