package transfer.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder tree of a transfer item: a named node and its child nodes, read from and written to JSON under
 * "name" and "children".
 */
public final class FileTree {
    public final String name;
    public final List<FileTree> children = new ArrayList<>();

    /** A missing name reads as ""; children that are not objects are skipped. */
    public FileTree(JSONObject json) {
        this.name = json.optString("name", "");
        JSONArray array = json.optJSONArray("children");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.optJSONObject(i);
                if (child != null) {
                    children.add(new FileTree(child));
                }
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (FileTree child : children) {
            array.put(child.toJson());
        }
        return new JSONObject().put("name", name).put("children", array);
    }
}
