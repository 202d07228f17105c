package app.events;

import static org.junit.Assert.*;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import net.jalriro.HttpRequest;
import net.jalriro.HttpResponse;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.download.FileItem;
import app.download.MediaItem;
import clone.download.DownloadCache;
import content.ItemType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentListServletTest {
    private ContentListServlet servlet;

    @Before
    public void setUp() {
        servlet = new ContentListServlet(RuntimeEnvironment.getApplication(), "contentlist");
        servlet.cache = new DownloadCache();
        FileItem photo = new FileItem(ItemType.PHOTO);
        photo.id = "42";
        photo.name = "a.jpg";
        photo.size = 1234;
        photo.path = "/sdcard/DCIM/a.jpg";
        servlet.cache.store.itemsByType.put(ItemType.PHOTO, new ArrayList<>(Arrays.asList(photo, null)));
        servlet.cache.store.itemsByType.put(ItemType.VIDEO, new ArrayList<MediaItem>());
    }

    private HttpResponse get(String uri) throws Exception {
        HttpRequest request = new HttpRequest("GET", uri);
        HttpResponse response = new HttpResponse();
        servlet.service(request, response);
        return response;
    }

    @Test
    public void answersContentListOfType() throws Exception {
        HttpResponse response = get("/contentlist?type=photo");
        assertEquals(200, response.status);
        assertEquals("no-cache", response.headers.get("Cache-Control"));
        JSONArray items = new JSONArray(response.writer.toString());
        assertEquals(1, items.length());
        assertEquals("42", items.getJSONObject(0).getString("id"));
        assertEquals(1234, items.getJSONObject(0).getLong("size"));
        assertEquals("photo", items.getJSONObject(0).getString("type"));
    }

    @Test
    public void badOrMissingTypeIs400() throws Exception {
        assertEquals(400, get("/contentlist").status);
        assertEquals(400, get("/contentlist?type=").status);
        assertEquals(400, get("/contentlist?type=nonsense").status);
        assertEquals(400, get("/contentlist?type=music").status);
    }

    @Test
    public void emptyListIs404() throws Exception {
        HttpResponse response = get("/contentlist?type=video");
        assertEquals(404, response.status);
        assertEquals("", response.writer.toString());
    }

    @Test
    public void servedOnlyToKnownPeers() {
        HttpRequest request = new HttpRequest("GET", "/contentlist?type=photo");
        assertFalse(servlet.shouldServe(request, false));
        assertTrue(servlet.shouldServe(request, true));
    }
}
