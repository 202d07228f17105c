package app.stats;

import content.ItemType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What the /cloneinfo answer tells: the sender's name, and per content type the count and bytes it offers. */
public final class CacheStats {
    public static final class CacheEntry {
        public ItemType type;
        public long bytes;
        public int count;

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("type", type.value);
            json.put("size", bytes);
            json.put("count", count);
            return json;
        }
    }

    public static final class FileEntry {
        public String path;
        public long size;

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("path", path);
            json.put("size", size);
            return json;
        }
    }

    public String name;
    public List<CacheEntry> entries = new ArrayList<>();
    public List<FileEntry> files = new ArrayList<>();

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        JSONArray items = new JSONArray();
        for (CacheEntry entry : entries) {
            items.put(entry.toJson());
        }
        json.put("items", items);
        JSONArray fileArray = new JSONArray();
        for (FileEntry file : files) {
            fileArray.put(file.toJson());
        }
        json.put("files", fileArray);
        return json;
    }
}
