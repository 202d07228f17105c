package transfer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import types.FileType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferItemTest {

    @Test
    public void itemReadFromJsonIsWrittenBackWithTheSameKeys() throws Exception {
        JSONObject json = new JSONObject("{\"id\":\"42\",\"type\":\"photo\",\"name\":\"a.jpg\",\"path\":\"/sdcard/a.jpg\",\"size\":10,"
                + "\"item_count\":1,\"has_thumbnail\":true,\"tree\":{\"name\":\"DCIM\",\"children\":[{\"name\":\"Camera\"}]}}");
        TransferItem item = new TransferItem(json);
        assertEquals(FileType.PHOTO, item.type);
        JSONObject out = item.toJson();
        assertEquals("42", out.getString("id"));
        assertEquals("photo", out.getString("type"));
        assertEquals(10L, out.getLong("size"));
        assertEquals("Camera", out.getJSONObject("tree").getJSONArray("children").getJSONObject(0).getString("name"));
    }

    @Test
    public void missingTreeLeavesTheRestAsRead() throws Exception {
        TransferItem item = new TransferItem(new JSONObject("{\"id\":\"7\",\"name\":\"x\"}"));
        assertEquals("7", item.id);
        assertEquals("x", item.name);
        assertNull(item.type);
        assertNull(item.tree);
    }
}
