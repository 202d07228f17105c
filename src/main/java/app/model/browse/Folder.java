/*
 * Folder model backed by a path on disk. writeExtra serialises the flags plus the folder's
 * immediate visible children: child directories become unscanned Folder entries under
 * "containers", and non-empty files become BackupFile entries. getItems instead walks the whole
 * tree once through collectFiles, caches the flat file list in childFiles and hands out copies.
 */
package app.model.browse;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.item.BackupFile;
import app.download.FileItem;
import app.download.MediaItem;
import content.ItemType;
import clone.download.CloneComparator;

public final class Folder extends Container {
    public String filePath;

    public boolean isRoot;

    public boolean isVolume;

    /**
     * Flat list of every visible file below filePath; null means it has not been scanned yet, and
     * getItems fills it on first use.
     */
    public ArrayList childFiles;
    public static final VisibleFileFilter visibleFileFilter = new VisibleFileFilter();

    /**
     * Depth-first walk that adds each visible regular file to list as a BackupFile and descends
     * into visible directories; a directory whose listFiles returns null contributes nothing.
     */
    public static void collectFiles(File parentFolder, ArrayList list) {
        var listFiles = parentFolder.listFiles();
        if (listFiles != null)
            for (File folderFile : listFiles)
                if (!folderFile.getName().startsWith(".")) {
                    if (folderFile.isFile())
                        list.add(new BackupFile(folderFile));
                    else if (folderFile.isDirectory())
                        collectFiles(folderFile, list);
                }

    }

    @Override
    public final void readJson(JSONObject jsonObject) throws JSONException {
        super.readJson(jsonObject);
        filePath = jsonObject.optString("filepath");
        isRoot = jsonObject.optBoolean("isroot");
        // Only isvolume is required, since getBoolean throws when it is absent, while filepath and
        // isroot default through the opt getters.
        isVolume = jsonObject.getBoolean("isvolume");
    }

    @Override
    public final void writeExtra(JSONObject json) throws JSONException {
        json.put("filepath", filePath);
        json.put("isroot", isRoot);
        json.put("isvolume", isVolume);
        var containerItems = new ArrayList<MediaItem>();
        // A missing, empty or non-directory path still writes empty items and containers arrays.
        if (!TextUtils.isEmpty(filePath)) {
            var folder = new File(filePath);
            if (folder.isDirectory()) {
                var files = folder.listFiles(visibleFileFilter);
                if (files != null) {
                    Arrays.sort(files, new CloneComparator(2));
                    for (File file : files) {
                        if (!file.getName().startsWith(".")) {
                            if (file.isDirectory()) {
                                // Child folders start with childFiles null, so their contents are
                                // scanned only when their own getItems runs; id and name come from
                                // the absolute path and the file name.
                                var folderItem = new Folder(ItemType.FILE);
                                folderItem.childFiles = null;
                                folderItem.filePath = file.getAbsolutePath();
                                folderItem.isRoot = false;
                                file.lastModified();
                                folderItem.id = folderItem.filePath;
                                folderItem.name = file.getName();
                                containerItems.add(folderItem);
                            } else if (file.length() > 0) {
                                containerItems.add(new BackupFile(file));
                            }
                        }
                    }
                }
            }
        }

        var containers = new JSONArray();
        var items = new JSONArray();

        for (MediaItem item : containerItems) {
            // Entries are split by type, so a child Folder, being a Container, goes to containers.
            if (item instanceof FileItem) {
                var jsonObject = item.toJson();
                if (jsonObject != null) items.put(jsonObject);
            } else if (item instanceof Container) {
                var jsonObject = item.toJson();
                if (jsonObject != null) containers.put(jsonObject);
            }
        }

        json.put("items", items);
        json.put("containers", containers);
    }

    @Override
    public final ArrayList getItems() {
        if (childFiles == null) {
            var list = new ArrayList();
            var folder = new File(filePath);
            if (folder.exists() && folder.isDirectory())
                collectFiles(folder, list);
            childFiles = list;
        }
        // A copy is returned so that callers changing the list leave the cache untouched.
        return new ArrayList(childFiles);
    }

    @Override
    public final String toString() {
        return "Folder{" +
                "filePath='" + filePath + '\'' +
                ", isRoot=" + isRoot +
                ", isVolume=" + isVolume +
                ", size=-1" +
                ", mChildFiles=" + childFiles +
                '}';
    }

    public Folder(ItemType itemType) {
        super(itemType);
    }

}
