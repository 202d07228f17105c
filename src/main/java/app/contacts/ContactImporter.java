package app.contacts;

import android.app.Application;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.download.FileItem;
import app.file.FileInfo;
import app.media2.MediaQueryHelper;
import app.selection.SelectionNode;
import content.ItemType;
import mediaitems.AudioItem;
import mediaitems.ImageItem;
import mediaitems.VideoItem;

/**
 * The content selection's media source: reads the phone's songs, photos and videos from MediaStore
 * (MediaQueryHelper) and builds the selection tree a category shows.
 */
public final class ContactImporter {
    public final Application application;

    public ContactImporter(Application application) {
        this.application = application;
    }

    /**
     * The MediaStore rows of one media type (MUSIC, VIDEO or PHOTO) whose files exist, newest first. A provider that
     * gives no cursor gives an empty list; a missing read permission throws SecurityException.
     */
    public static List loadItems(ContactImporter importer, ItemType type) {
        Uri uri;
        switch (type) {
            case MUSIC:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case PHOTO:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                return new ArrayList();
        }
        try {
            return MediaQueryHelper.queryMedia(importer.application, type, uri);
        } catch (IOException e) {
            return new ArrayList();
        }
    }

    /**
     * The selection tree of the items: songs all go under one node (the file list shows its children); photos and
     * videos get one node per folder, labelled with the folder's name (the folder list, then the grid). Each item
     * starts selected when its row was marked checked.
     */
    public static FileInfo buildResult(ContactImporter importer, List items) {
        LinkedHashMap<String, ArrayList> folders = new LinkedHashMap<>();
        for (Object object : items) {
            FileItem item = (FileItem) object;
            String folder;
            boolean checked;
            if (item instanceof AudioItem) {
                folder = "";
                checked = ((AudioItem) item).checked;
            } else if (item instanceof VideoItem) {
                folder = ((VideoItem) item).relativePath;
                checked = ((VideoItem) item).checked;
            } else if (item instanceof ImageItem) {
                folder = ((ImageItem) item).relativePath;
                checked = ((ImageItem) item).checked;
            } else {
                folder = "";
                checked = false;
            }
            SelectionNode leaf = new SelectionNode(item);
            leaf.selected = checked;
            ArrayList children = folders.get(folder == null ? "" : folder);
            if (children == null) {
                children = new ArrayList();
                folders.put(folder == null ? "" : folder, children);
            }
            children.add(leaf);
        }
        ArrayList nodes = new ArrayList();
        for (java.util.Map.Entry<String, ArrayList> entry : folders.entrySet()) {
            SelectionNode group = new SelectionNode(entry.getValue());
            group.label = folderName(entry.getKey());
            nodes.add(group);
        }
        return new FileInfo(nodes);
    }

    /** "DCIM/Camera/" gives "Camera". */
    static String folderName(String relativePath) {
        String path = relativePath.endsWith("/") ? relativePath.substring(0, relativePath.length() - 1) : relativePath;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
