package config;

import app.compat.PrefsStore;

/**
 * The transfer channel's network settings ("trans_channel" preferences, which NftService opens): how many seconds
 * a connect waits for the phone to have an active network before it binds to Wi-Fi (callers cap it at 5).
 */
public final class NetworkConfig {
    public static final String KEY_WAIT_SECONDS = "trans_network_wait";
    public static final int DEFAULT_WAIT_SECONDS = 5;

    private NetworkConfig() {
    }

    public static int getRetryCount() {
        synchronized (PrefsStore.class) {
            if (PrefsStore.sharedPreferences == null) {
                return DEFAULT_WAIT_SECONDS;
            }
            return PrefsStore.sharedPreferences.getInt(KEY_WAIT_SECONDS, DEFAULT_WAIT_SECONDS);
        }
    }
}
