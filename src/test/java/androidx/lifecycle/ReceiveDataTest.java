package androidx.lifecycle;

import static com.gallatro.zclone.StartHelper.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.hotspot.service.WifiConnector;
import app.item.BackupFile;
import app.presence.PresenceCache;
import app.transfer.link.ChannelManager;
import boot.InitRunnable;
import clone.download.CloneManager;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.sollera.nft.clone.message.CloneMessages;
import content.ItemType;
import mediaitems.ImageItem;
import message.ProgressMessage;
import net.draverix.ConnectionInfo;
import net.melroro.SocketEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The receiver's part from the progress screen (CloneCoroutine.receiveData): the app is started and goes to the
 * receiver's screen; an old phone's server and clone entries (the app's own classes, on this machine) offer a
 * contacts record, a photo and a document; the receiver's channel joins it at 127.0.0.1, the peer's "data sent"
 * message arrives, and each is fetched (/cloneinfo, /contentlist, /clonedownload) and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveDataTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void tap(String text) throws InterruptedException {
        View view = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            view = view != null ? view : findText(root, text);
        }
        assertNotNull("on screen: " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The length of the n-th stored item by this name (-1 while there is none), read through MediaStore. */
    private static long storedLength(ContentResolver resolver, Uri collection, String name, int nth) {
        try (Cursor cursor = resolver.query(collection, new String[] {"_id"}, "_display_name=?", new String[] {name}, "_id")) {
            if (cursor == null || !cursor.moveToPosition(nth - 1)) return -1;
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(collection, cursor.getLong(0)))) {
                return in.readAllBytes().length;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void receiverStoresTheRecordThePeerAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        if (!WindowManagerGlobal.getInstance().getWindowViews().stream().allMatch(root -> findText(root, "同意") == null)) {
            tap("同意"); // the privacy dialog; consent outlives one test in the process
        }
        new InitRunnable(context, 1).run(); // as NFTInitializer does at a start after consent
        tap("接收：这是新手机");
        tap("安卓手机");
        Fragment navHost = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        TransferFragment transfer = (TransferFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        WifiConnector service = (WifiConnector) transfer.hostService;

        // The old phone: its server and clone entries, offering its contacts export.
        File export = new File(context.getCacheDir(), "contacts.vcf");
        try (FileOutputStream out = new FileOutputStream(export)) {
            out.write("BEGIN:VCARD\nFN:A\nEND:VCARD\n".getBytes("UTF-8"));
        }
        BackupFile contacts = new BackupFile(ItemType.CONTACT);
        contacts.id = contacts.path = export.getAbsolutePath();
        contacts.name = "contacts.vcf";
        contacts.size = export.length();
        ChannelManager oldPhone = new ChannelManager(context);
        CloneManager oldPhoneClone = new CloneManager(context, oldPhone);
        oldPhoneClone.taskMap.put(ItemType.CONTACT, new ArrayList<>(Collections.singletonList(contacts)));
        // ... a photo of its MediaStore and a document.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("_display_name", "photo.jpg");
        values.put("_size", 3);
        Uri photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(photoUri)) {
            out.write(new byte[] {1, 2, 3});
        }
        ImageItem photo = new ImageItem();
        photo.id = String.valueOf(ContentUris.parseId(photoUri));
        photo.name = photo.displayName = "photo.jpg";
        photo.size = 3;
        oldPhoneClone.taskMap.put(ItemType.PHOTO, new ArrayList<>(Collections.singletonList(photo)));
        File document = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write("notes".getBytes("UTF-8"));
        }
        oldPhoneClone.taskMap.put(ItemType.FILE, new ArrayList<>(Collections.singletonList(new BackupFile(document))));
        oldPhoneClone.start();
        oldPhone.startServer();
        service.monitor.onPeerUpdated(oldPhone); // its server learns the peers the channel meets

        // The receiver joins the host at this machine (the port its listener got), as onConnectChanged does
        // (less its own server); the hellos make the peer known.
        service.cloneManager.start();
        UserMessageRouter router = (UserMessageRouter) service.channelManager.messageHub.router;
        waitFor(() -> router.listener != null && router.listener.serverSocket != null);
        service.channelManager.sendMessage(new SocketEndpoint("127.0.0.1", router.listener.port), service);
        PresenceCache peers = (PresenceCache) service.monitor.store;
        waitFor(() -> !peers.onlineSessions().isEmpty() && ((ConnectionInfo) peers.onlineSessions().get(0)).port > 0);

        transfer.innerNavController.navigate(R.id.progressFragment, transfer.getRoleArguments());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        service.cloneManager.messageHub.listener.onMessage(new CloneMessages.SendMessage(new ProgressMessage("mds").toString()));
        File stored = new File(new File(context.getFilesDir(), "metadata"), "contacts.vcf");
        waitFor(() -> stored.length() == contacts.size);
        // The photo and the document are stored as new MediaStore items of their kinds.
        waitFor(() -> storedLength(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg", 2) == 3);
        waitFor(() -> storedLength(resolver, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "notes.txt", 1) == 5);
        // The screen has left its waiting state for the rows of what is coming.
        assertTrue(WindowManagerGlobal.getInstance().getWindowViews().stream()
                .allMatch(root -> findText(root, "正在等待旧手机发送数据...") == null));
        oldPhone.stopServer();
    }
}
