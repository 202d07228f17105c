package com.gallatro.zclone.ui.transfer.progress;

import static com.gallatro.zclone.StartHelper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.navigation.Navigation;

import app.hotspot.service.NftServiceImpl;
import app.presence.PresenceCache;
import boot.InitRunnable;
import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.SendFlowTest;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.SystemHotspot;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.sollera.nft.clone.message.CloneMessages;
import com.sollera.nft.discovery.wifi.LOHSService;
import message.ProgressMessage;
import net.draverix.ConnectionInfo;
import net.melroro.SocketEndpoint;
import org.json.JSONObject;
import remote.Http;
import remote.HttpResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sender's progress screen, from the app's start: Send (a photo and a song selected), Start transfer, the host
 * page with its hotspot; a receiver joins (this one process is both ends of the link, as in TransferLoopbackTest),
 * fetches each item from the sender's server over /clonedownload and reports it as its progress screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class SenderProgressTest {
    @Test
    public void senderShowsWhatItSendsAndEndsOnTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFlow.grantHostPermissions();
        SystemHotspot.grant(app, "AndroidShare_4821", "pass1234word");
        MainActivity activity = SendFlowTest.startSending();
        new InitRunnable(app, 1).run(); // as NFTInitializer does at a start after consent
        SendFlowTest.tap("开始传输");
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LOHSService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LOHSService.class, start).create().startCommand(0, 1);
        waitFor(() -> SendFlowTest.texts().contains("pass1234word"));

        // The receiver joins: the host's channel meets a peer at 127.0.0.1 and the hellos make it known.
        TransferFragment transfer = (TransferFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        NftServiceImpl service = (NftServiceImpl) transfer.hostService;
        UserMessageRouter router = (UserMessageRouter) service.channelManager.messageHub.router;
        service.channelManager.sendMessage(new SocketEndpoint("127.0.0.1", router.listener.port), null);
        PresenceCache peers = (PresenceCache) service.monitor.store;
        waitFor(() -> !peers.onlineSessions().isEmpty() && ((ConnectionInfo) peers.onlineSessions().get(0)).port > 0);
        waitFor(() -> transfer.innerNavController.getCurrentDestination().getId() == R.id.progressFragment);
        assertEquals(List.of("发送数据", "0.0%", "0 KB/s  0 B", "照片", "0/1", "音乐", "0/1"), SendFlowTest.texts());

        ConnectionInfo peer = (ConnectionInfo) peers.onlineSessions().get(0);
        String[][] items = {{"photo", "1", "20000"}, {"music", "2", "600000"}};
        for (String[] item : items) {
            HttpResult download = Http.get("http://" + peer.ip + ":" + peer.port
                    + "/clonedownload?metadatatype=" + item[0] + "&metadataid=" + item[1]);
            assertEquals(200, download.code);
            assertEquals(Integer.parseInt(item[2]), download.body.length());
            JSONObject done = new JSONObject().put("type", item[0]).put("id", item[1]).put("size", Long.parseLong(item[2])).put("result", true);
            service.cloneManager.messageHub.listener.onMessage(new CloneMessages.SendMessage(new ProgressMessage("mcc", done).toString()));
        }
        waitFor(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId()
                == R.id.resultFragment);
        assertTrue(SendFlowTest.texts().toString(), SendFlowTest.texts().containsAll(List.of("照片", "音乐", "已发送 1 项")));
    }
}
