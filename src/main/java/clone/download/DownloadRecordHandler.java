/*
 * Handles a download record for a named device. CloneManager registers it on the clonedownload
 * registry, and it looks the name up in the presence cache and passes the matching device id to
 * the channel manager's message hub. Names not found are ignored.
 */
package clone.download;

import app.presence.PresenceCache;
import app.session.SessionListener;
import app.session.SessionManager;

import net.draverix.ConnectionInfo;

public final class DownloadRecordHandler {
    public final CloneManager manager;

    public DownloadRecordHandler(CloneManager manager) {
        this.manager = manager;
    }

    public final void handleRecord(String name) {
        SessionListener session = SessionManager.getListener();
        ConnectionInfo conn = ((PresenceCache) session.getDeviceInfo()).findByName(name);
        if (conn != null) {
            this.manager.hub.messageHub.x(conn.deviceId);
        }
    }
}
