package action;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import app.hotspot.service.WifiConnector;
import device.PasswordState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the password confirmed in the client's password dialog. Kind 1 (the only kind the
 * callers build) stores it on the device that failed with a wrong password, marks it as typed by
 * the user ("userinput", so a second failure shows the wrong-password toast), and asks the client
 * channel to join again with it, replacing the cached network. The screen stays CONNECTING.
 */
public final class PasswordSubmitAction implements Function1<String, Unit> {
    public final PasswordState device;
    public final int kind;
    public final ClientFragment fragment;

    public PasswordSubmitAction(PasswordState device, int kind, ClientFragment fragment) {
        this.device = device;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String password) {
        if (kind != 1) {
            throw new IllegalStateException("PasswordSubmitAction kind " + kind);
        }
        device.password = password;
        device.passwordSource = "userinput";
        ((WifiConnector) fragment.getScanner()).connectTo(device, password, true);
        return Unit.INSTANCE;
    }
}
