package info;

import content.ItemType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender's /cloneinfo answer as the receiver reads it: the sender's name and, per content type it offers, the
 * count and total bytes (contents is the same list as items). Entries of an unknown type are skipped.
 */
public final class CloneInfo {
    public static final class Entry {
        public final ItemType type;
        public final long size;
        public final int count;

        public Entry(ItemType type, long size, int count) {
            this.type = type;
            this.size = size;
            this.count = count;
        }
    }

    public final String name;
    public final List<Entry> items = new ArrayList<>();
    public final List<Entry> contents = items;

    public CloneInfo(JSONObject json) throws JSONException {
        name = json.optString("name", null);
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ItemType type = ItemType.fromKey(item.optString("type", null));
                if (type != null) {
                    items.add(new Entry(type, item.optLong("size"), item.optInt("count")));
                }
            }
        }
    }

    @Override
    public String toString() {
        return "CloneInfo[name=" + name + ", types=" + items.size() + "]";
    }
}
