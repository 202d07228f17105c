package com.gallatro.zclone.ui.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.hotspot.service.NftService;
import app.session.SessionManager;
import app.wifi.ScanHolder;
import app.socket.ChannelListener;
import boot.InitRunnable;
import com.sollera.nft.channel.message.BaseMessageHandler;
import java.util.function.BooleanSupplier;

/** Drives the app from its start: launch, agree to the privacy policy, tap views by their text. */
public final class AppFlow {
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;
    /** The flow of the previous test in this JVM: its screens are closed first, so its session lets go. */
    private static AppFlow last;

    private AppFlow(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Grants what the transfer permission page asks for before the host page: location, nearby devices, Bluetooth. */
    public static void grantHostPermissions() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
    }

    /** What a receiver is asked for: to scan and join (location, nearby devices, camera), then to restore the data. */
    public static final String[] CLIENT_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.NEARBY_WIFI_DEVICES", "android.permission.CAMERA",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
            "android.permission.READ_PHONE_STATE"};

    /** The scan page's camera reads this code. No beep: its media player needs java.io opened to Robolectric. */
    public void scan(ClientFragment client, String code) throws Exception {
        client.viewBinding.scanView.scanController.active = false;
        BarcodeView camera = client.viewBinding.scanView.getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        settle(1000);
    }

    /**
     * Launches MainActivity, agrees to the policy and brings up the transfer engine the way NFTInitializer
     * does on a start after consent.
     */
    public static AppFlow agreed() {
        // A process ending frees the message port and ends its beacon scan; in one test JVM the last session's
        // listener is closed and the scan stopped here (the session taken before the screens close, which let it go).
        NftService session = SessionManager.activeSession;
        if (last != null) {
            last.controller.pause().stop().destroy();
            last.settle(200);
        }
        if (session != null && session.channelManager != null) {
            ChannelListener listener = ((BaseMessageHandler) session.channelManager.messageHub.router).listener;
            if (listener != null) listener.stop();
        }
        ScanHolder.instance.stopScanning();
        AppFlow flow = last = new AppFlow(Robolectric.buildActivity(MainActivity.class).setup());
        flow.settle(0);
        // The consent is kept across tests in one run (the DataStore file stays), so the dialog may not show.
        if (flow.texts().contains("同意")) flow.tap("同意");
        new InitRunnable(RuntimeEnvironment.getApplication(), 1).run();
        flow.settle(0);
        return flow;
    }

    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(millis > 0 ? 20 : 0);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds (a busy message port makes the server take a few seconds more). */
    public void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) settle(200);
    }

    public void tap(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                settle(0);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The texts shown, topmost window last. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * This machine's network address, whose interface the setting "zclone.wifi.interface" then makes each phone's
     * Wi-Fi (and Wi-Fi Direct) interface.
     */
    public static String useMachineNetwork() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                if (nif.isUp() && a instanceof Inet4Address && !a.isLoopbackAddress()) {
                    System.setProperty("zclone.wifi.interface", nif.getName());
                    return a.getHostAddress();
                }
            }
        }
        throw new AssertionError("this machine has no network address");
    }

    /** This phone has Wi-Fi Direct and 5 GHz, with Wi-Fi and Wi-Fi Direct on (sticky, as the system keeps them). */
    public static void useWifiDirect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);
        shadowOf(app.getSystemService(WifiManager.class)).setIs5GHzBandSupported(true);
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendStickyBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
    }

    /** The next service start that asks for the local-only hotspot ("action" 1), the stops before it passed; or null. */
    public static Intent hotspotStart() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getIntExtra("action", 0) == 1) return next;
        }
        return null;
    }

    /** The link that the QR code in this image shows. */
    public static String qrLink(ImageView qr) throws Exception {
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /** The first fragment of this type anywhere under the activity. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
