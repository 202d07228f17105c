package app.download;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.browse.Container;
import clone.event.UiEvent;
import content.ItemType;

/**
 * One entry of a content list: a file-like item or a container of items. It travels between the
 * phones as JSON with "type", "id", "name" and "iscontainer", plus the fields each kind adds in
 * writeExtra.
 */
public abstract class MediaItem {
    public final ItemType type;
    public String id;
    public String name;
    /** The download group the item belongs to on the receiving phone; null until the clone starts. */
    public UiEvent source;

    public MediaItem(ItemType type) {
        this.type = type;
    }

    /**
     * Splits an app item's key "packageName_versionCode" at its last '_' into the package name and the version
     * code text; a key without '_' gives the whole key and null.
     */
    public static android.util.Pair<String, String> splitKeyPair(String key) {
        int split = key == null ? -1 : key.lastIndexOf('_');
        if (split < 0) {
            return new android.util.Pair<>(key, null);
        }
        return new android.util.Pair<>(key.substring(0, split), key.substring(split + 1));
    }

    /** The item's identity within its type. */
    public String key() {
        return id;
    }

    /** Reads the common fields; "id" is required. */
    public void readJson(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.optString("name", null);
    }

    /** Adds the fields of this kind of item. */
    public abstract void writeExtra(JSONObject json) throws JSONException;

    /** The item as JSON, or null if it cannot be written. */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type.value);
            json.put("id", id);
            json.put("name", name);
            json.put("iscontainer", this instanceof Container);
            writeExtra(json);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
