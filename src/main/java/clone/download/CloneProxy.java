/*
 * Holds the shared state of a clone download: per-category task groups, pending tasks, UI
 * listeners and the lazily created downloader, used by both CloneManager and CloneTaskCallback. It
 * also reports item status changes to listeners and builds the remote download URL from the
 * presence cache.
 */
package clone.download;

import android.content.Context;
import android.os.Bundle;

import app.download.MediaItem;
import app.events.PackageFileUtil;
import app.presence.PresenceCache;
import app.session.SessionManager;
import protocol.ProtocolTypes;

import clone.download2.CloneTask;
import clone.download2.DownloadExecutor;
import clone.event.UiEvent;
import clone.event.UiEventListener;
import content.ItemType;

import com.sollera.nft.clone.message.CloneMessageHub;

import net.draverix.ConnectionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CloneProxy {
    /**
     * Sort order for CloneComparator mode 0: a group's rank is its type's index in this array.
     */
    public static final ItemType[] categoryOrder = {
            ItemType.CONTACT, ItemType.APP, ItemType.MUSIC,
            ItemType.PHOTO, ItemType.VIDEO, ItemType.FILE
    };
    public final CloneMessageHub messageHub;
    public ConnectionInfo clientInfo;
    public DownloadExecutor downloader;
    public final List<UiEvent> taskGroups;
    public final List<CloneTask> pendingTasks;
    public final List<UiEventListener> listeners;
    public final CloneTaskCallback taskCallback;
    public final CloneComparator comparator;
    public final Context context;

    public CloneProxy(Context context, CloneMessageHub messageHub) {
        this.clientInfo = null;
        this.downloader = null;
        // A synchronized list guards single calls only, so loops over these lists must hold the
        // list's lock, as notifyStatus does.
        this.taskGroups = Collections.synchronizedList(new ArrayList());
        this.pendingTasks = Collections.synchronizedList(new ArrayList());
        this.listeners = Collections.synchronizedList(new ArrayList());
        this.taskCallback = new CloneTaskCallback(this);
        this.comparator = new CloneComparator(this);
        this.context = context;
        this.messageHub = messageHub;
    }

    /**
     * Does nothing for an item with no group. Each listener gets the group, the item, and a bundle
     * holding the protocol code of status plus the extra param.
     */
    public static void notifyStatus(CloneProxy proxy, MediaItem item, int status, int param) {
        UiEvent group = item.source;
        if (group != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ShareStatus", ProtocolTypes.toCode(status));
            bundle.putInt("param", param);
            synchronized (proxy.listeners) {
                for (UiEventListener listener : proxy.listeners) {
                    listener.onStatusChanged(group, item, bundle);
                }
            }
            return;
        }
    }

    /**
     * Returns null, not an exception, when the device is unknown or offline. onTaskStart turns
     * that null into error code 1.
     */
    public static String buildCloneUrl(String deviceId) {
        PackageFileUtil.requireNotNull(deviceId);
        ConnectionInfo conn = ((PresenceCache) SessionManager.getListener().getDeviceInfo()).findById(deviceId);
        if (conn != null && conn.online) {
            return "http://" + conn.host + ":" + conn.port + "/clonedownload";
        }
        return null;
    }
}
