package com.gallatro.zclone.ui.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;

import app.hotspot.service.WifiConnector;
import app.socket.SocketSession;
import app.wifi2.HotspotNetworkCallback;
import app.wifi2.ModeRole;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;
import remote.Http;
import vcard.VCardContactHandlerTest.ContactsProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

/**
 * From both phones' starts: the old phone (OldPhone, in its own JVM) sends and shows its QR code; the
 * new phone scans it, joins the old phone's network (granted through Robolectric's connectivity shadow) and reaches
 * its channel and server through the app's own classes, receives (the old phone's 3 contacts counted as 3 records)
 * and ends on its result, as the old phone does on its own. The two meet on this machine's own address (its first network interface plays each phone's
 * Wi-Fi: setting "zclone.wifi.interface"), as the first commit registers no loopback session.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonesMeetTest {
    @Test
    public void newPhoneScansTheOldPhonesCodeJoinsItsNetworkAndReceives() throws Exception {
        meet("");
    }

    /** The two phones meet, the old phone's Wi-Fi Direct as "oldphone.widi" says (OldPhone), and both end on results. */
    static void meet(String oldPhoneWidi) throws Exception {
        String address = AppFlow.useMachineNetwork();
        String wifi = System.getProperty("zclone.wifi.interface");
        Path dir = Files.createTempDirectory("old-phone");
        Process oldPhone = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Drobolectric.usePreinstrumentedJars=false", "--add-opens", "java.base/java.io=ALL-UNNAMED",
                "-Dzclone.update.url=http://127.0.0.1:9/update/official.json",
                "-Dzclone.wifi.interface=" + wifi, "-Doldphone.dir=" + dir,
                "-Doldphone.widi=" + oldPhoneWidi, OldPhone.class.getName())
                .redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
        try {
            long end = System.currentTimeMillis() + 240000;
            while (!Files.exists(dir.resolve("link")) && oldPhone.isAlive() && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
            assertTrue(Files.readString(dir.resolve("log")), Files.exists(dir.resolve("link")));
            Uri link = Uri.parse(Files.readString(dir.resolve("link")));
            // The code tells where the old phone is on its network and the port of its server.
            assertEquals(link.toString(), address, link.getQueryParameter("ip"));
            int serverPort = Integer.parseInt(link.getQueryParameter("pi"));
            assertTrue(link.toString(), serverPort >= 2999);

            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "new-phone");
            // A receiver that holds every permission goes from the scan straight to connecting.
            shadowOf(app).grantPermissions(AppFlow.CLIENT_PERMISSIONS);
            AppFlow flow = AppFlow.agreed();
            flow.tap("接收：这是新手机");
            flow.tap("安卓手机");
            flow.settle(1000);
            TransferFragment transfer = flow.fragment(TransferFragment.class);
            flow.scan(flow.fragment(ClientFragment.class), link.toString());
            assertTrue(flow.texts(), flow.texts().contains("正在连接旧手机"));

            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            HotspotNetworkCallback join = (HotspotNetworkCallback) shadowOf(cm).getNetworkCallbacks().stream()
                    .filter(c -> c instanceof HotspotNetworkCallback).findFirst().get();
            join.onAvailable(ShadowNetwork.newInstance(7));
            flow.await(() -> transfer.innerNavController.getCurrentDestination().getId() == R.id.progressFragment, 60000);
            assertEquals(R.id.progressFragment, transfer.innerNavController.getCurrentDestination().getId());
            // The old phone hears that the new one is ready and announces its data: the new phone lists it.
            flow.await(() -> flow.texts().contains("音乐"), 60000);
            assertTrue(flow.texts(), flow.texts().contains("照片") && flow.texts().contains("音乐"));
            assertEquals(200, Http.get("http://" + address + ":" + serverPort + "/cloneinfo").code);

            WifiConnector newPhone = (WifiConnector) transfer.hostService;
            SocketSession channel = (SocketSession) ((UserMessageRouter) newPhone.channelManager.messageHub.router).sessions.get(address);
            // The old phone's 3 contacts come as one file, counted as 3 on the new phone's row (watched closely: the
            // screen moves on to the result half a second after the last item).
            long until = System.currentTimeMillis() + 60000;
            while (!flow.texts().contains("联系人\n3/3\n") && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            assertTrue(flow.texts(), flow.texts().contains("联系人\n3/3\n"));
            // The old phone hears each item's result and ends on its own result, which counts the 3 contacts as sent.
            flow.await(() -> Files.exists(dir.resolve("sent")), 60000);
            assertTrue(Files.readString(dir.resolve("log")), Files.exists(dir.resolve("sent")));
            assertTrue(Files.readString(dir.resolve("sent")).contains("联系人, 已发送 3 项, 照片, 已发送 1 项"));
            // The new phone's link ends (as its manager reports a lost network): its channel session is closed.
            newPhone.messageQueue.notifyNetworkStatus(ModeRole.CLIENT, false, 0);
            flow.await(() -> channel.socket.isClosed(), 10000);
            assertTrue(channel.socket.isClosed());
            // ... and ends on its result, which counts the old phone's 3 contacts as 3, as its history does.
            flow.await(() -> flow.texts().contains("联系人\n已接收 3 项\n"), 60000);
            assertTrue(flow.texts(), flow.texts().contains("联系人\n已接收 3 项\n"));
            flow.tap("完成");
            flow.tap("历史记录");
            flow.settle(1000);
            assertTrue(flow.texts(), flow.texts().contains("联系人\n3 条\n"));
        } finally {
            Files.createFile(dir.resolve("done"));
            if (!oldPhone.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
                oldPhone.destroyForcibly();
            }
        }
    }
}
