/*
 * One Runnable type serves several posted jobs, selected by kind, and its four Object fields are
 * read differently for each kind. Kinds 0 and 1, posted by MessageMonitor, deliver one UserState
 * event to a listener snapshot. Any other kind treats owner as a TaggedWrapper and works on the
 * item held in event.
 */
package app.hotspot.service;

import java.util.ArrayList;

import app.connect.TaggedWrapper;
import m.e_2;
import m.f_2;
import m.l_2;
import m.n_2;
import net.draverix.ConnectionInfo;
import net.draverix.UserChangeListener;
import net.draverix.UserState;

public final class NotifyTask2 implements Runnable {
    public final Object listeners;
    public final int kind;
    public final Object event;
    public final Object user;
    public final Object owner;

    public NotifyTask2(Object owner, Object listeners, Object entry, Object user, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listeners = listeners;
        this.event = entry;
        this.user = user;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // paused is read again at run time, since it may have changed after the task was
                // posted; if it is set, no listener in the snapshot is called.
                if (((MessageMonitor) this.owner).service.paused) {
                    return;
                }
                for (UserChangeListener l : (ArrayList<UserChangeListener>) this.listeners) {
                    l.onUserChanged((UserState) this.event, (ConnectionInfo) this.user);
                }
                return;
            case 1:
                if (((MessageMonitor) this.owner).service.paused) {
                    return;
                }
                for (UserChangeListener l : (ArrayList<UserChangeListener>) this.listeners) {
                    l.onUserChanged((UserState) this.event, (ConnectionInfo) this.user);
                }
                return;
            default:
                f_2 popup = (f_2) ((TaggedWrapper) this.owner).value;
                n_2 item = (n_2) this.event;
                e_2 info = (e_2) this.listeners;
                // z is true only during the call on info.b. The item step runs only when the item
                // is enabled and has a submenu.
                if (info != null) {
                    popup.z = true;
                    info.b.c(false);
                    popup.z = false;
                }
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((l_2) this.user).q(item, null, 4);
                    return;
                }
                return;
        }
    }
}
