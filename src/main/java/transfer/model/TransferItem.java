/*
 * One transfer entry, read from a JSONObject and written back by toJson together with its nested
 * FileTree.
 */
package transfer.model;

import org.json.JSONException;
import org.json.JSONObject;

import types.FileType;

public final class TransferItem {

    public FileType type;
    public String id;
    public String version;

    public String name;
    public String path;

    public long size;
    public int itemCount;
    public boolean hasThumbnail;

    public FileTree tree;

    /**
     * All parsing sits in one try, so the first JSONException silently stops it: a missing id
     * leaves every field unset, even version, while a missing tree leaves only tree null.
     */
    public TransferItem(JSONObject json) {
        try {
            // 必须字段
            id = json.getString("id");
            // version is always set to an empty string on a parse that gets past id; a version key
            // in the JSON is never read.
            version = "";

            type = json.has("type") ? FileType.fromValue(json.getString("type")) : null;
            name = json.has("name") ? json.getString("name") : null;
            path = json.has("path") ? json.getString("path") : null;
            size = json.has("size") ? json.getLong("size") : 0;
            itemCount = json.has("item_count") ? json.getInt("item_count") : 0;
            hasThumbnail = json.has("has_thumbnail") && json.getBoolean("has_thumbnail");

            JSONObject treeObj = json.getJSONObject("tree");
            tree = new FileTree(treeObj);

        } catch (JSONException ignored) {
        }
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // org.json removes a key put with a null value, so a missing type, name, path or tree
            // is simply absent from the output.
            o.put("type", type != null ? type.value : null);
            o.put("id", id);
            o.put("version", version);
            o.put("name", name);
            o.put("path", path);
            o.put("size", size);
            o.put("item_count", itemCount);
            o.put("has_thumbnail", hasThumbnail);
            o.put("tree", tree != null ? tree.toJson() : null);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
