package download;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.NavArgs;
import androidx.navigation.NavArgsLazy;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.download.FileItem;
import app.download.StorageType;
import app.session.SessionManager;
import app.wifi2.TaggedDelegate;
import builder.StreamReaderBuilder;
import clone.download2.CloneFileStore;
import clone.download2.CloneTask;
import clone.download2.DownloadExecutor;
import clone.download2.StreamReader;
import content.ItemType;
import db.DatabaseHolder;
import importer.ContactImporter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import urlbuilder.CodedException;

/**
 * R8 merged several small classes into this one, told apart by {@link #kind}:
 * <ul>
 * <li>21: binding of activity_main (root, navigation bar view, status bar view);</li>
 * <li>22: binding of dialog_connect_password (root, password field, confirm button, cancel button);</li>
 * <li>23: binding of dialog_device_type_bottom (root, Android card, Apple card, title);</li>
 * <li>24: binding of fragment_webview (root, back view, title text, web view);</li>
 * <li>8: the navigation-arguments delegate of a fragment ({@code navArgs()}), read with {@link #getValue()};</li>
 * <li>13: the clone downloader of one task: fetches items from the sender's /clonedownload over OkHttp and
 * stores them through CloneFileStore ({@link #downloadFile}, {@link #downloadMediaItem});</li>
 * <li>14: the content info of a committed input below API 25 (content Uri, description, link Uri);</li>
 * <li>20: a Room query flow: each change of the observed tables (root, a flow) re-runs the query (third, a
 * block over the connection) on the database (second) and emits its result.</li>
 * </ul>
 * Error codes of kind 13 (CodedException): 2 the transfer broke off, 3 the sender answered with an error, 5 the
 * sender no longer has the file (404), 7 the file could not be created here, 8 the task was canceled.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DownloadHelper implements Flow {
    public final int kind;
    /** 14: the content Uri; 20: the table-change flow. */
    public final Object root;
    /** 21: the navigation bar view; 22: the password field; 23: the Android card; 24: the back view;
     * 14: the description; 20: the database. */
    public final Object second;
    /** 21: the status bar view; 22: the confirm button; 23: the Apple card; 24: the title text; 14: the link Uri;
     * 20: the query. */
    public final Object third;
    /** 22: the cancel button; 23: the title; 24: the web view. */
    public final Object fourth;
    /** 21: the view coloured as the status bar, also sized to the top system inset. */
    public final Object statusBarView;
    /** 21: sized to the top system inset (the status bar view). */
    public final Object topInsetView;
    /** 21: sized to the bottom system inset (the navigation bar view). */
    public final Object bottomInsetView;
    /** 22: the password field. */
    public final Object inputField;
    /** 8: the lazily made arguments. */
    private NavArgsLazy<NavArgs> navArgs;
    /** 13: the context, the executor's HTTP client slot (its target is the OkHttpClient) and the executor. */
    public Object context;
    public TaggedDelegate httpClient;
    public DownloadExecutor executor;
    /** The Wi-Fi Direct peer session's hotspot controller (read by P2pConnectionInfoListener). */
    public Object controller;

    public DownloadHelper(Object root, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = null;
        this.statusBarView = kind == 21 ? third : null;
        this.topInsetView = kind == 21 ? third : null;
        this.bottomInsetView = kind == 21 ? second : null;
        this.inputField = null;
    }

    public DownloadHelper(Object root, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.statusBarView = null;
        this.topInsetView = null;
        this.bottomInsetView = null;
        this.inputField = kind == 22 ? second : null;
    }

    /** Kind 13 (the marker byte carries nothing): the downloader; its fields are set by the executor. */
    public DownloadHelper(byte unused, int kind) {
        this(null, null, null, null, kind);
    }

    /** Kind 8: arguments of class {@code argsClass}, read from the bundle that {@code bundleSupplier} gives. */
    public DownloadHelper(KClass<?> argsClass, int kind, Function0<?> bundleSupplier) {
        this(null, null, null, null, kind);
        this.navArgs = new NavArgsLazy<>((KClass<NavArgs>) argsClass, (Function0<Bundle>) bundleSupplier);
    }

    /** Kind 8: the arguments, made from the bundle on first use and kept after. */
    public Object getValue() {
        return navArgs.getValue();
    }

    /**
     * Kind 20: collects the table changes and, for each, emits the query's result, run as a read in a
     * transaction on the database's query executor (never on the collector's thread).
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        final DatabaseHolder database = (DatabaseHolder) second;
        final Function1 query = (Function1) third;
        Flow results = FlowKt.map((Flow) root, new Function2() {
            @Override
            public Object invoke(Object change, Object cont) {
                return database.performBlocking(true, true, query);
            }
        });
        return FlowKt.flowOn(results, ExecutorsKt.from(database.getQueryExecutor())).collect(collector, continuation);
    }

    /**
     * Kind 13: downloads one file of {@code task} from {@code url} and stores it as {@code fileName} (type and
     * the sender's {@code sourcePath} pick the folder). Progress goes to the executor's listeners as it comes.
     * On success the task's label is the stored file's path (or content Uri). Returns false when the store
     * could not publish the file; throws when the download failed.
     */
    public boolean downloadFile(CloneTask task, String url, ItemType type, String fileName, String sourcePath,
                                long expectedSize) throws CodedException {
        if (task.cancelled.get()) {
            throw new CodedException(8, "Task canceled");
        }
        StreamReaderBuilder builder = new StreamReaderBuilder();
        builder.url = url;
        builder.source = type;
        builder.destination = sourcePath;
        builder.size = expectedSize;
        StreamReader reader = new StreamReader(builder);
        reader.fileName = fileName;

        Request.Builder request = new Request.Builder().url(reader.url);
        if (!TextUtils.isEmpty(reader.referer)) {
            request.header("Referer", reader.referer);
        }
        OkHttpClient client = (OkHttpClient) httpClient.target;
        Response response;
        try {
            response = client.newCall(request.build()).execute();
        } catch (IOException e) {
            throw new CodedException(2, e);
        }
        try {
            if (!response.isSuccessful()) {
                int status = response.code();
                // A missing file stays missing: 404 is not worth a retry.
                throw new CodedException(status == 404 ? 5 : 3, "HTTP " + status + " for " + fileName);
            }
            ResponseBody body = response.body();
            long length = body != null ? body.contentLength() : -1L;
            reader.expectedLength = length > 0L ? length : reader.size;

            CloneFileStore storage = SessionManager.getStorage();
            com.bumptech.glide.j_2 entry = storage.createEntry((ItemType) reader.source, reader.fileName,
                    reader.destination, 0L);
            if (entry.b == null) {
                storage.finishWrite(entry, false, 0L);
                throw new CodedException(7, "Create file failed: " + fileName);
            }
            boolean written = false;
            try (InputStream in = body != null ? body.byteStream() : new java.io.ByteArrayInputStream(new byte[0])) {
                reader.copyStream(in, entry, new ContactImporter(executor, task, task.downloadedBytes));
                written = true;
            } catch (IOException e) {
                throw new CodedException(2, e);
            } finally {
                if (!written) {
                    storage.finishWrite(entry, false, 0L);
                }
            }
            if (!storage.finishWrite(entry, true, 0L)) {
                Logger2.warn("CloneDownloader", "Publishing " + fileName + " failed");
                return false;
            }
            task.label = CloneFileStore.getFilePath(entry);
            return true;
        } finally {
            response.close();
        }
    }

    /**
     * Kind 13: downloads one file of a container task (a folder's or category's item) from the container's
     * URL. An item already fetched (resolved) on an earlier attempt is skipped; a fetched one then names its
     * local copy and its size counts as done for the task.
     */
    public void downloadMediaItem(CloneTask task, FileItem item) throws CodedException {
        if (item.resolved) {
            return;
        }
        String baseUrl = (String) task.urlByType.get(StorageType.RAW);
        if (TextUtils.isEmpty(baseUrl)) {
            throw new CodedException(0, "Download URL is empty");
        }
        String url;
        try {
            url = baseUrl + "?metadatatype=" + item.type.key + "&metadataid=" + URLEncoder.encode(item.id, "UTF-8")
                    + "&filetype=raw&clonetype=" + task.category.key;
        } catch (UnsupportedEncodingException e) {
            throw new CodedException(0, "URL Encode Failed");
        }
        String fileName = !TextUtils.isEmpty(item.displayName) ? item.displayName : item.name;
        if (!downloadFile(task, url, item.type, fileName, item.path, item.size)) {
            throw new CodedException(7, "Saving " + fileName + " failed");
        }
        item.path = task.label;
        item.resolved = true;
        task.downloadedBytes += item.size;
    }
}
