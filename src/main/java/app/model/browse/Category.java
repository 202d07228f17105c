/*
 * JSON model of a category container that reads and writes its id and optional path, and
 * serialises its item list as an "items" array.
 */
package app.model.browse;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.FileItem;
import content.ItemType;

public final class Category extends Container {
    public int categoryId;
    public String categoryPath;
    public ArrayList items;

    @Override
    public final void readJson(JSONObject jsonObject) throws JSONException {
        super.readJson(jsonObject);
        // getInt throws JSONException when category_id is absent, so the id is required, while
        // category_path falls back to an empty string.
        categoryId = jsonObject.getInt("category_id");
        categoryPath = jsonObject.optString("category_path", "");
    }

    @Override
    public final void writeExtra(JSONObject jsonObject) throws JSONException {
        var items = this.items;
        jsonObject.put("category_id", categoryId);
        // An empty path is left out, and readJson turns that back into an empty string.
        if (!TextUtils.isEmpty(categoryPath))
            jsonObject.put("category_path", categoryPath);
        var jsonArray = new JSONArray();
        // Each entry must be a FileItem or the cast throws; entries whose toJson returns null are
        // dropped.
        for (var index = 0; index < items.size(); index++) {
            var item = ((FileItem) items.get(index)).toJson();
            if (item != null) jsonArray.put(item);
        }
        jsonObject.put("items", jsonArray);
    }

    @Override
    public final ArrayList getItems() {
        return items;
    }

    public Category(ItemType itemType) {
        super(itemType);
    }
}
