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
import java.util.List;

import app.core.DeviceInfoUploader;
import app.item.BackupFile;
import app.hotspot.service.NftService;
import app.hotspot.service.WifiConnector;
import app.presence.PresenceCache;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.sollera.nft.channel.message.UserMessageRouter;
import content.ItemType;
import device.PasswordState;
import net.draverix.ConnectionInfo;
import remote.Http;
import remote.HttpResult;

/**
 * One phone talking to itself over loopback, through the parts the client session joins: its message channel
 * (listening as the service starts it), the connect to the host given by the QR code (127.0.0.1 here), the
 * presence hello (which gives the peer's address and server port and opens the server to it), and the HTTP server
 * with the clone entries answering /cloneinfo and /contentlist. (The download is ReceiveDataTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferLoopbackTest {

    private static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void clientSessionMeetsItsPeerAndServesItsCloneEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.appContext = app;
        DeviceInfoUploader.uploadDeviceInfo(app);

        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putString("business_role", "SENDER");
        args.putString("network_role", "CLIENT");
        fragment.setArguments(args);
        SessionManager.attachFragment(fragment, !fragment.isHost());
        WifiConnector service = (WifiConnector) fragment.hostService;
        assertNotNull("client fragment bound to the client session", service);

        // The message channel listens as the service task starts it.
        UserMessageRouter router = (UserMessageRouter) service.channelManager.messageHub.router;
        waitFor("channel listening", () -> router.listener != null && router.listener.serverSocket != null);

        // What the sender offers: its contacts export (a record file, its id the path).
        File export = new File(app.getCacheDir(), "contacts.vcf");
        try (FileOutputStream out = new FileOutputStream(export)) {
            out.write("BEGIN:VCARD\nFN:A\nEND:VCARD\n".getBytes("UTF-8"));
        }
        BackupFile contacts = new BackupFile(ItemType.CONTACT);
        contacts.id = contacts.path = export.getAbsolutePath();
        contacts.name = "contacts.vcf";
        contacts.size = export.length();
        List<Object> offered = new ArrayList<>();
        offered.add(contacts);
        service.cloneManager.taskMap.put(ItemType.CONTACT, offered);

        // The host from the QR code: this machine.
        PasswordState host = new PasswordState(0);
        host.host = "127.0.0.1";
        host.ssid = "AndroidShare_1234";
        while (NftService.channelOptions[host.portIndex] != router.listener.port) {
            host.portIndex++; // the slot of the port the listener got
        }
        service.messageQueue.remoteDevice = service.currentConfig = host;
        service.onConnectChanged(true);

        PresenceCache peers = (PresenceCache) service.monitor.store;
        waitFor("peer presence", () -> !peers.onlineSessions().isEmpty()
                && ((ConnectionInfo) peers.onlineSessions().get(0)).port > 0);
        ConnectionInfo peer = (ConnectionInfo) peers.onlineSessions().get(0);
        assertEquals("127.0.0.1", peer.ip);
        String base = "http://" + peer.ip + ":" + peer.port;

        HttpResult info = Http.get(base + "/cloneinfo");
        assertEquals(200, info.code);
        assertTrue(info.body, info.body.contains("contact"));
        HttpResult list = Http.get(base + "/contentlist?type=contact");
        assertEquals(200, list.code);
        assertTrue(list.body, list.body.contains("contacts.vcf"));

        // Leave no ports or session behind for other tests.
        service.channelManager.stopServer();
        router.listener.stop();
        router.closeAll();
        SessionManager.activeSession = null;
    }
}
