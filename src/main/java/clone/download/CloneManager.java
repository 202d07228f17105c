/*
 * Runs a clone session: start attaches clone messaging and three servlet entries to a channel
 * manager, startClone groups items by media category and queues one download task per item, and
 * stop and release take this down again. Two atomic flags gate the flow: started lets start and
 * stop each run once per cycle, and busy is true from startClone until release. The download state
 * (task groups, pending tasks and the lazily built downloader) lives in the shared CloneProxy, and
 * CloneTaskCallback reads it as downloads progress. Listeners wired in start are removed again in
 * stop.
 */
package clone.download;

import android.content.Context;
import android.util.SparseArray;

import app.dispatch.RunnableDispatcher;
import app.download.FileItem;
import app.download.MediaItem;
import app.events.CacheStatsServlet;
import app.events.ContentListServlet;
import app.events.ListenerRegistry;
import app.events.PackageFileUtil;
import logging.Logger2;
import app.model.browse.Container;
import app.session.SessionManager;
import app.startup.ItemAppInstallBinding;
import app.transfer.link.ChannelManager;
import app.wifi2.TaggedDelegate;

import cb.b0_2;

import clone.download2.CloneTask;
import clone.download2.DownloadExecutor;
import clone.download2.TaskDispatcher;
import clone.event.UiEvent;
import clone.event.UiEventListener;
import clone.event.UiEventRegistry;
import content.ItemType;

import com.sollera.nft.channel.message.MessageChannel;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.sollera.nft.clone.message.CloneMessageHub;
import com.sollera.nft.clone.message.CloneMessageListener;
import com.sollera.nft.clone.message.CloneMessages;

import hotspot.HotspotHelper;

import net.draverix.ConnectionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloneManager {
    public final ChannelManager hub;
    public final Context context;
    public final CloneMessageHub messageHub;
    public final CloneProxy proxy;
    public final AtomicBoolean started;
    public final AtomicBoolean busy;
    public final HashMap taskMap = new HashMap();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Two separate CloneListener instances: start makes this one the cache of the cloneinfo
     * servlet and the next one the cache of the contentlist servlet.
     */
    public final CloneListener cloneInfoListener;
    public final CloneListener contentListListener;
    /**
     * Added to the clonedownload registry in start and removed from it in stop.
     */
    public final DownloadRecordHandler downloadHandler;
    public CacheStatsServlet cloneInfo;
    public ContentListServlet contentList;
    public ListenerRegistry cloneDownload;

    public CloneManager(Context context, ChannelManager hub) {
        this.started = new AtomicBoolean(false);
        this.busy = new AtomicBoolean(false);
        this.cloneInfoListener = new CloneListener(this);
        this.contentListListener = new CloneListener(this);
        this.downloadHandler = new DownloadRecordHandler(this);
        this.context = context;
        this.hub = hub;
        this.messageHub = new CloneMessageHub();
        this.proxy = new CloneProxy(context, this.messageHub);
    }

    /**
     * Static, and ignores its manager argument. It scans the app-private metadata_temp folder and
     * deletes only .vcf files whose names carry the clone contact prefix, leaving other files
     * alone. A missing folder or a null listing returns quietly, and failed deletes are not
     * reported.
     */
    public static void clearContactCache(CloneManager manager) {
        Logger2.log("VVVVV", "clearContactCache......................");
        Context context = HotspotHelper.appContext;
        File cacheDir = new File(context.getFilesDir(), "metadata_temp");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files == null) return;
            for (File file : files) {
                if (!file.getName().startsWith("clone_contact_v30_")) continue;
                if (!file.getName().endsWith(".vcf")) continue;
                file.delete();
            }
        }
    }

    public final void start() {
        // compareAndSet turns a second start into a no-op until stop resets the flag, so handlers
        // and listeners are not registered twice.
        if (this.started.compareAndSet(false, true)) {
            PackageFileUtil.requireNotNull(this.hub);
            ChannelManager hub = this.hub;
            ItemAppInstallBinding bus = hub.messageHub;
            CloneMessageHub mhub = this.messageHub;
            PackageFileUtil.requireNotNull(bus);
            // The channel must be set before the next lines, which register the send_message
            // message class and the hub's listener on both the channel's router and its target.
            mhub.channel = bus;
            UserMessageRouter userRouter = (UserMessageRouter) mhub.channel.router;
            userRouter.handlers.put("send_message", CloneMessages.SendMessage.class);
            MessageChannel msgChannel = (MessageChannel) mhub.channel.target;
            msgChannel.handlers.put("send_message", CloneMessages.SendMessage.class);
            ItemAppInstallBinding bus2 = mhub.channel;
            CloneMessageListener listener = mhub.listener;
            UserMessageRouter router = (UserMessageRouter) bus2.router;
            router.listeners.add(listener);
            MessageChannel mc = (MessageChannel) bus2.target;
            mc.listeners.add(listener);
            // Each of the three entries is reused if the hub already holds one under its name and
            // created otherwise. Either way it gets this manager's listener and is registered with
            // the hub again.
            ContentListServlet contentList = (ContentListServlet) hub.findEntry("contentlist");
            this.contentList = contentList;
            if (contentList == null) {
                this.contentList = new ContentListServlet(this.context, "contentlist");
            }
            this.contentList.cache = this.contentListListener;
            hub.registerEntry(this.contentList);
            CacheStatsServlet cloneInfo = (CacheStatsServlet) hub.findEntry("cloneinfo");
            this.cloneInfo = cloneInfo;
            if (cloneInfo == null) {
                this.cloneInfo = new CacheStatsServlet(SessionManager.appContext, "cloneinfo");
                this.cloneInfo.cache = null;
            }
            this.cloneInfo.cache = this.cloneInfoListener;
            hub.registerEntry(this.cloneInfo);
            this.cloneDownload = (ListenerRegistry) hub.findEntry("clonedownload");
            if (this.cloneDownload == null) {
                this.cloneDownload = new ListenerRegistry(SessionManager.appContext);
            }
            this.cloneDownload.listeners.add(this.downloadHandler);
            hub.registerEntry(this.cloneDownload);
        }
    }

    public final void startClone(ItemType type, ArrayList items) {
        UiEvent group = null;
        CloneProxy proxy = this.proxy;
        Logger2.log("CloneProxy", "startClone: " + type);
        // An existing group for the type is reused, so later items of that type join it. Otherwise
        // a new group is tagged with the connected device id, or with an empty id when no client
        // is known.
        final List groups = proxy.taskGroups;
        synchronized (groups) {
            for (UiEvent g : proxy.taskGroups) {
                if (g.itemType != type) continue;
                group = g;
                break;
            }
        }
        if (group == null) {
            ConnectionInfo cons = proxy.clientInfo;
            String deviceId = cons == null ? "" : cons.deviceId;
            group = new UiEvent(deviceId, type);
            proxy.taskGroups.add(group);
        }
        // The mode 0 comparator keeps groups in category order, contacts first and files last.
        Collections.sort(proxy.taskGroups, proxy.comparator);
        // Built lazily on the first call after construction or release, with the proxy's task
        // callback as listener, and reused until release drops it.
        if (proxy.downloader == null) {
            proxy.downloader = new DownloadExecutor();
            DownloadExecutor dl = proxy.downloader;
            dl.context = proxy.context;
            dl.next = dl;
            // the same dispatcher serves as queue and pool
            dl.queues = dl.pool = new TaskDispatcher();
            DownloadExecutor dl2 = proxy.downloader;
            dl2.listeners.add(proxy.taskCallback);
        }
        // Adds each item's byte size to the group's expected total. A file counts its own size, a
        // container counts the sum of its children (all must be file items), and anything else
        // counts zero. Example: a 100-byte file plus a container of 200- and 50-byte files add
        // 350.
        for (Object o : items) {
            MediaItem item = (MediaItem) o;
            item.source = group;
            long size;
            if (item instanceof FileItem) {
                size = ((FileItem) item).size;
            } else {
                size = 0L;
                if (item instanceof Container) {
                    ArrayList children = ((Container) item).getItems();
                    for (Object child : children) {
                        size += ((FileItem) child).size;
                    }
                }
            }
            group.transferred += size;
        }
        for (Object o : items) {
            MediaItem item = (MediaItem) o;
            CloneTask task = new CloneTask(group.itemType, item);
            List pendingTasks = proxy.pendingTasks;
            // Callbacks act on a task only while it is in pendingTasks, and the contains check
            // keeps equal tasks from being listed twice.
            if (!pendingTasks.contains(task)) {
                pendingTasks.add(task);
            }
            proxy.downloader.enqueue(task);
        }
        this.busy.set(true);
    }

    public final void stop() {
        // Runs once per started cycle. It undoes start's listener registrations but leaves the
        // servlet entries registered, with only their caches cleared.
        if (this.started.compareAndSet(true, false)) {
            ItemAppInstallBinding bus = this.messageHub.channel;
            if (bus != null) {
                UserMessageRouter router = (UserMessageRouter) bus.router;
                CloneMessageListener listener = this.messageHub.listener;
                router.listeners.remove(listener);
                MessageChannel mc = (MessageChannel) bus.target;
                mc.listeners.remove(listener);
            }
            if (this.downloadHandler != null && this.cloneDownload != null) {
                this.cloneDownload.listeners.remove(this.downloadHandler);
            }
            ContentListServlet contentList = (ContentListServlet) this.hub.findEntry("contentlist");
            if (contentList != null) {
                contentList.cache = null;
            }
            CacheStatsServlet cloneInfo = (CacheStatsServlet) this.hub.findEntry("cloneinfo");
            if (cloneInfo != null) {
                cloneInfo.cache = null;
            }
            SessionManager.executor.execute(new RunnableDispatcher(11, this));
        }
    }

    /**
     * Groups whose completed bytes fall short of their expected total are reported to every
     * listener as cancelled, and then all tasks and groups are dropped.
     */
    public final void release() {
        CloneProxy proxy = this.proxy;
        for (UiEvent taskGroup : proxy.taskGroups) {
            if (taskGroup.transferred == taskGroup.completedBytes) continue;
            List listeners = proxy.listeners;
            synchronized (listeners) {
                for (UiEventListener listener : proxy.listeners) {
                    SparseArray registrations = UiEventRegistry.entries;
                    listener.onCancel(taskGroup);
                }
            }
        }
        proxy.pendingTasks.clear();
        proxy.taskGroups.clear();
        // Order of teardown: detach the callback so cancellation no longer reaches the proxy
        // through it, cancel queued tasks, shut down the HTTP client and its pooled connections,
        // and then drop the downloader so the next startClone builds a fresh one.
        if (proxy.downloader != null) {
            DownloadExecutor dl = proxy.downloader;
            dl.listeners.remove(proxy.taskCallback);
            DownloadExecutor dl2 = proxy.downloader;
            TaskDispatcher queues = dl2.queues;
            queues.cancelAll();
            TaggedDelegate clientHolder = dl2.httpClient;
            if (clientHolder != null) {
                Logger2.log("CloneDownloader", "############# destroy client and evict connection pool ##################");
                b0_2 client = (b0_2) clientHolder.target;
                if (client != null) {
                    try {
                        client.connectionPool().evictAll();
                        ((b0_2) clientHolder.target).dispatcher().cancelAll();
                    }
                    catch (Exception e) {
                        // failures while shutting the client down are ignored
                    }
                }
                clientHolder.target = null;
                dl2.httpClient = null;
            }
            // When startClone built the downloader, pool and queues are the same dispatcher, so it
            // is cancelled a second time here.
            if (dl2.pool != null) {
                dl2.pool.cancelAll();
            }
            proxy.downloader = null;
        }
        this.busy.set(false);
    }
}
