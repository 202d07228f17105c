package com.gallatro.zclone.ui.transfer;

import static com.gallatro.zclone.StartHelper.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.media2.CloneDataHelper;
import boot.InitRunnable;
import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.SendFlowTest;
import com.sollera.nft.discovery.wifi.LOHSService;
import vcard.VCardContactHandlerTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old phone of PhonesMeetTest, run in a JVM of its own (the app keeps its session in statics): it sends 3
 * contacts, a photo and a song, starts its hotspot, writes the link its QR code shows to the file "link" of the folder
 * named by "oldphone.dir", keeps running until the file "done" appears there and ends on its result. With
 * "oldphone.widi" set to "refused", it has Wi-Fi Direct (and 5 GHz, Wi-Fi on), whose every group its system refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPhone {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(OldPhone.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void sendsUntilTheNewPhoneIsDone() throws Exception {
        Path dir = Paths.get(System.getProperty("oldphone.dir"));
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
        AppFlow.grantHostPermissions();
        SystemHotspot.grant(app, "ZClone_4821", "pass1234word");
        // 3 contacts, two with an e-mail address, in its contacts provider (put there as the app restores them)
        Robolectric.setupContentProvider(VCardContactHandlerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        Path contacts = Files.writeString(dir.resolve("contacts.vcf"),
                "BEGIN:VCARD\nFN:Ann\nTEL:5550101\nEMAIL;INTERNET:ann@example.com\nEND:VCARD\n"
                + "BEGIN:VCARD\nFN:Bob\nTEL:5550102\nEMAIL;INTERNET:bob@example.com\nEND:VCARD\n"
                + "BEGIN:VCARD\nFN:Cy\nTEL:5550103\nEND:VCARD\n");
        CloneDataHelper.restoreContacts(app, contacts.toString(), (done, total) -> { });
        boolean widiRefused = "refused".equals(System.getProperty("oldphone.widi"));
        if (widiRefused) AppFlow.useWifiDirect();
        MainActivity activity = SendFlowTest.startSending();
        new InitRunnable(app, 1).run();
        // Each group creation is refused: its hotspot's service is asked for at once or after the refused group.
        Runnable refuse = () -> {
            if (widiRefused) shadowOf(app.getSystemService(WifiP2pManager.class)).setNextActionFailure(WifiP2pManager.BUSY);
        };
        refuse.run();
        SendFlowTest.tap("开始传输");
        Intent[] start = new Intent[1];
        until(() -> {
            refuse.run();
            return (start[0] = AppFlow.hotspotStart()) != null;
        }, 60000);
        Robolectric.buildService(LOHSService.class, start[0]).create().startCommand(0, 1);
        ImageView qr = activity.findViewById(R.id.iv_qr_code);
        until(() -> qr.getDrawable() != null, 60000);
        Files.writeString(dir.resolve("link"), AppFlow.qrLink(qr));
        // It ends on its result once the new phone has everything.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        until(() -> nav.getCurrentDestination().getId() == R.id.resultFragment, 180000);
        Files.writeString(dir.resolve("sent"), SendFlowTest.texts().toString());
        until(() -> Files.exists(dir.resolve("done")), 180000);
    }

    /** Lets the app run (its main looper too) until the condition holds or the time is up. */
    private static void until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }
}
