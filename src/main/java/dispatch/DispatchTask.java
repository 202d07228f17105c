package dispatch;

import android.os.Build;
import android.text.TextUtils;

import java.security.SecureRandom;

import device.PasswordState;

/**
 * Work that the Wi-Fi manager hands to the session executor; kind picks it. Kind 4 readies the manager's
 * connector (what this phone offers as a host): the address and port its message server listens on, a fresh
 * random hex password when it has none, the device name, and then its network name, rebuilt through setMode.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final String address;
    public final int port;
    public final int kind;

    public DispatchTask(Object target, String address, int port, int kind) {
        this.target = target;
        this.address = address;
        this.port = port;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                PasswordState connector = (PasswordState) target;
                connector.host = address;
                connector.ip = address;
                connector.setPort(port);
                if (TextUtils.isEmpty(connector.password)) {
                    byte[] bytes = new byte[4];
                    new SecureRandom().nextBytes(bytes);
                    StringBuilder hex = new StringBuilder();
                    for (byte b : bytes) {
                        hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                    }
                    connector.password = hex.toString();
                }
                if (TextUtils.isEmpty(connector.deviceName)) {
                    connector.deviceName = Build.MODEL;
                }
                connector.setMode(connector.mode);
                return;
            }
            default:
                return;
        }
    }
}
