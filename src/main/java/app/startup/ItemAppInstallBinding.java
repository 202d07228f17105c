package app.startup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;

import app.presence.PresenceUpdater;
import app.session.SessionManager;

import com.sollera.nft.channel.message.LocalDispatcher;
import com.sollera.nft.channel.message.UserMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import refs.TrackedReference;
import w7.ChannelJob;

/**
 * R8 merged several small classes into this one; kind tells which shape an instance has.
 * <ul>
 * <li>KIND_VIEWS, a row binding with a root and three views, named by each adapter as it uses them:
 * item_content_grid: selectView the check box, imageView the thumbnail, textView the duration;
 * item_app_install: btnInstall the install button, ivAppIcon the icon, tvAppName the name;
 * item_permission_manage: description, name and status of the permission.</li>
 * <li>KIND_HUB (the no-argument form), the transfer link's message hub: target is the MessageChannel,
 * router the UserMessageRouter (also the local dispatcher; both are LocalDispatchers), payload the AtomicBoolean "started" flag,
 * job the hotspot job while the link is not connected. The same no-argument form is the split-APK
 * install task (files, context, packageName; execute() runs it, error keeps what it threw).</li>
 * <li>KIND_WIFI_RECEIVER, the Wi-Fi state receiver: target the Vector of waiting callbacks, payload the
 * SystemEventReceiver (kind 10, set by the creator) that hands its intents to handleIntent.</li>
 * <li>KIND_REFERENCES, a reference tracker: referenceQueue receives the tracked references that were
 * collected, target holds the tracked ones, release drops one.</li>
 * </ul>
 */
public final class ItemAppInstallBinding {
    public static final int KIND_HUB = 0;
    public static final int KIND_VIEWS = 1;
    public static final int KIND_WIFI_RECEIVER = 2;
    public static final int KIND_REFERENCES = 3;

    public final int kind;
    public Object root;
    public Object selectView;
    public Object imageView;
    public Object textView;
    public Object btnInstall;
    public Object ivAppIcon;
    public Object tvAppName;
    public Object description;
    public Object name;
    public Object status;

    public Object target;
    public Object payload;
    public Object router;
    public ChannelJob job;

    public File[] files;
    public Context context;
    public String packageName;
    public Object error;

    public Object referenceQueue;

    public ItemAppInstallBinding() {
        this.kind = KIND_HUB;
    }

    public ItemAppInstallBinding(int kind) {
        this.kind = kind;
        if (kind == KIND_WIFI_RECEIVER) {
            // payload, the SystemEventReceiver of kind 10 with this as owner, is set by the creator.
            target = new Vector<Object>();
        } else if (kind == KIND_REFERENCES) {
            target = new Vector<Object>();
            referenceQueue = new ReferenceQueue<Object>();
        }
    }

    public ItemAppInstallBinding(View root, View first, View second, View third) {
        this.kind = KIND_VIEWS;
        this.root = root;
        this.selectView = first;
        this.imageView = second;
        this.textView = third;
        this.btnInstall = first;
        this.ivAppIcon = second;
        this.tvAppName = third;
        this.description = first;
        this.name = second;
        this.status = third;
    }

    // region message hub
    /** Tells the pending user that it may not join: a kicked message to that user, by both paths. */
    public final void handleText(String userId) {
        UserMessages.UserKickedMessage kicked = new UserMessages.UserKickedMessage();
        kicked.userId = userId;
        kicked.setTo(userId);
        ((LocalDispatcher) router).dispatchMessage(null, kicked);
        ((LocalDispatcher) target).dispatchMessage(null, kicked);
    }

    /**
     * Keeps the peer's view of this phone fresh while a transfer runs: this phone's presence goes to
     * that device through the router (nothing for an empty id).
     */
    public final void x(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        UserMessages.UserPresenceMessage presence =
                ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).presenceMessage.clone();
        presence.setTo(deviceId);
        ((LocalDispatcher) router).dispatchMessage(null, presence);
    }
    // endregion

    // region split-APK install task
    /** Writes every APK into one package-installer session and commits it; the result comes as a broadcast. */
    public final void execute() throws Exception {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        if (!TextUtils.isEmpty(packageName)) {
            params.setAppPackageName(packageName);
        }
        int sessionId = installer.createSession(params);
        PackageInstaller.Session session = installer.openSession(sessionId);
        try {
            byte[] buffer = new byte[65536];
            for (File file : files) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = session.openWrite(file.getName(), 0, file.length())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    session.fsync(out);
                }
            }
            session.commit(app.events.PackageFileUtil.createInstallResultSender(context, packageName,
                    files[0].getParent(), sessionId));
        } catch (Exception e) {
            session.abandon();
            throw e;
        } finally {
            session.close();
        }
    }
    // endregion

    // region Wi-Fi state receiver
    /** Forgets the callbacks still waiting for Wi-Fi. */
    public final void reset() {
        ((Vector<?>) target).clear();
    }

    /**
     * Once Wi-Fi is on (a state change to enabled, or the result of the "open Wi-Fi" request), the
     * waiting callbacks are taken out and those that are Runnables run.
     */
    public static void handleIntent(ItemAppInstallBinding receiver, Intent intent) {
        String action = intent.getAction();
        boolean on;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            on = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                    == WifiManager.WIFI_STATE_ENABLED;
        } else {
            on = "action_open_wifi_result".equals(action);
        }
        if (!on) {
            return;
        }
        Vector<?> waiting = (Vector<?>) receiver.target;
        ArrayList<Object> ready;
        synchronized (waiting) {
            ready = new ArrayList<Object>(waiting);
            waiting.clear();
        }
        for (Object callback : ready) {
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        }
    }
    // endregion

    // region reference tracker
    /** Drops a collected reference from the tracked ones. */
    public final void release(TrackedReference reference) {
        ((Collection<?>) target).remove(reference);
        reference.clear();
    }
    // endregion
}
