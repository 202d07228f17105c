package connect;

/**
 * Hears how a Wi-Fi Direct group connection request ended: ActionResultCallback reports a failed request
 * through P2pGroupManager.callback.
 */
public interface ConnectCallback {
    void onResult(boolean success);
}
