package app.download;

import org.json.JSONException;
import org.json.JSONObject;

import content.ItemType;

/** A single file-like item: its size in bytes, its path on the sending phone and a display name. */
public class FileItem extends MediaItem {
    public long size;
    public String path;
    public String displayName;
    /** Set by the receiver once the file is downloaded: path then names the local copy. */
    public boolean resolved;

    public FileItem(ItemType type) {
        super(type);
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        super.readJson(json);
        size = json.optLong("size");
        path = json.optString("path", null);
        displayName = json.optString("displayname", null);
    }

    @Override
    public void writeExtra(JSONObject json) throws JSONException {
        json.put("size", size);
        json.put("path", path);
        json.put("displayname", displayName);
    }
}
