package app.wifi;

import java.util.ArrayList;

import device.PasswordState;

/** The other phones found by the Bluetooth beacon scan: their network, password and priority. */
public final class ScanCache {
    public static final ArrayList<PasswordState> entries = new ArrayList<>();

    private ScanCache() {
    }
}
