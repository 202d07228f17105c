package app.session;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.core.DeviceInfoUploader;
import app.hotspot.service.NftServiceImpl;
import app.item.BackupFile;
import app.presence.PresenceCache;
import app.presence.PresenceUpdater;
import app.wifi2.ModeRole;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.sollera.nft.channel.message.UserMessageRouter;
import content.ItemType;
import net.draverix.ConnectionInfo;
import net.melroro.SocketEndpoint;
import remote.Http;
import remote.HttpResult;

/**
 * The sender's side (the host session), joined as the program joins it: its message channel listens as the service
 * task starts it; once its hotspot is up (the device's report, the hand-off point) it serves its clone entries. A
 * peer connects at 127.0.0.1 and the two say hello with their presence, which gives each the other's address and
 * server port and opens the server to the peer; /cloneinfo and /contentlist then answer. (This one process is both
 * ends of the link.) Leaving tears it all down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferLoopbackTest {

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void hostSessionMeetsItsPeerAndServesItsCloneEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.appContext = app;
        DeviceInfoUploader.uploadDeviceInfo(app);

        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putString("business_role", "SENDER");
        args.putString("network_role", "HOST");
        fragment.setArguments(args);
        SessionManager.attachFragment(fragment, !fragment.isHost());
        NftServiceImpl service = (NftServiceImpl) fragment.hostService;
        assertNotNull("host fragment bound to the host session", service);
        UserMessageRouter router = (UserMessageRouter) service.channelManager.messageHub.router;
        waitFor("channel listening", () -> router.listener != null && router.listener.serverSocket != null);

        // What the sender offers (the progress screen hands it over): its contacts export.
        File export = new File(app.getCacheDir(), "contacts.vcf");
        try (FileOutputStream out = new FileOutputStream(export)) {
            out.write("BEGIN:VCARD\nFN:A\nEND:VCARD\n".getBytes("UTF-8"));
        }
        BackupFile contacts = new BackupFile(ItemType.CONTACT);
        contacts.id = contacts.path = export.getAbsolutePath();
        contacts.name = "contacts.vcf";
        contacts.size = export.length();
        service.cloneManager.taskMap.put(ItemType.CONTACT, new ArrayList<>(Collections.singletonList(contacts)));

        service.messageQueue.notifyNetworkStatus(ModeRole.SERVER, true, 0);
        // A peer comes once the hotspot is up, by then the server is serving (it took its port).
        waitFor("server up", () -> ((PresenceUpdater) service.monitor.state).presenceMessage.port > 0);
        service.channelManager.sendMessage(new SocketEndpoint("127.0.0.1", router.listener.port), null);

        PresenceCache peers = (PresenceCache) service.monitor.store;
        waitFor("peer presence", () -> !peers.onlineSessions().isEmpty()
                && ((ConnectionInfo) peers.onlineSessions().get(0)).port > 0);
        ConnectionInfo peer = (ConnectionInfo) peers.onlineSessions().get(0);
        assertEquals("127.0.0.1", peer.ip);
        String base = "http://" + peer.ip + ":" + peer.port;

        HttpResult info = Http.get(base + "/cloneinfo");
        assertEquals(200, info.code);
        assertTrue(info.body, info.body.contains("\"type\":\"contact\""));
        HttpResult list = Http.get(base + "/contentlist?type=contact");
        assertEquals(200, list.code);
        assertTrue(list.body, list.body.contains("contacts.vcf"));

        // The transfer screen leaves (TransferFragment.onDestroyView): the session is torn down, ports freed.
        java.net.ServerSocket channelSocket = router.listener.serverSocket;
        service.paused = true;
        service.handler.sendMessageAtFrontOfQueue(service.handler.obtainMessage(101));
        SessionManager.activeSession = null;
        waitFor("torn down", () -> channelSocket.isClosed() && service.channelManager.state.serverSocket.isClosed());
    }
}
