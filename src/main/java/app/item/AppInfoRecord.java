package app.item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.FileItem;
import content.ItemType;

/**
 * An installed app offered for transfer: its base APK (path and size from FileItem), package name, version and
 * the names of its split APKs, if any.
 */
public class AppInfoRecord extends FileItem {
    /**
     * Whether the record was made from a package installed on this phone (its icon comes from the package
     * manager); false for one read from a content list, whose icon comes from the APK at path.
     */
    public boolean isApp;
    public boolean systemApp;
    public String packageName;
    public long versionCode;
    public String versionName;
    /** The version code as text, as it appears in appRecordKey. */
    public String versionText;
    /** The total size of the base and split APKs, as the sender reported it. */
    public long sizeHint;
    /** The split APK names; empty for a single-APK app. */
    public ArrayList<String> splitNames = new ArrayList<>();

    public AppInfoRecord() {
        super(ItemType.APP);
    }

    /** "packageName_versionCode": the key that MediaItem.splitKeyPair takes apart again. */
    public String appRecordKey() {
        String version = versionText != null ? versionText : String.valueOf(versionCode);
        return packageName + "_" + version;
    }

    public boolean hasSplits() {
        return splitNames != null && !splitNames.isEmpty();
    }

    public boolean isSplitApk() {
        return hasSplits();
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        super.readJson(json);
        packageName = json.optString("packagename", id);
        versionCode = json.optLong("versioncode");
        versionText = json.optString("versiontext", String.valueOf(versionCode));
        versionName = json.optString("versionname", null);
        systemApp = json.optBoolean("systemapp");
        sizeHint = json.optLong("sizehint", size);
        splitNames = new ArrayList<>();
        JSONArray splits = json.optJSONArray("splits");
        if (splits != null) {
            for (int i = 0; i < splits.length(); i++) {
                splitNames.add(splits.getString(i));
            }
        }
    }

    @Override
    public void writeExtra(JSONObject json) throws JSONException {
        super.writeExtra(json);
        json.put("packagename", packageName);
        json.put("versioncode", versionCode);
        json.put("versiontext", versionText);
        json.put("versionname", versionName);
        json.put("systemapp", systemApp);
        json.put("sizehint", sizeHint > 0 ? sizeHint : size);
        JSONArray splits = new JSONArray();
        if (splitNames != null) {
            for (String split : splitNames) {
                splits.put(split);
            }
        }
        json.put("splits", splits);
    }
}
