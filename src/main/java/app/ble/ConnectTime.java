package app.ble;

public final class ConnectTime {
    // time the current client connected, 0 while none is connected
    public long connectedAt;
}
