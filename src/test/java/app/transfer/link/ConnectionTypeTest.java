package app.transfer.link;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConnectionTypeTest {
    @Test
    public void labelsMapBackToTheirType() {
        assertSame(ConnectionType.WIDI_CLIENT, ConnectionType.byLabel.get("widi_client"));
        assertEquals(ConnectionType.values().length, ConnectionType.byLabel.size());
        assertEquals("lan", ConnectionType.LAN.toString());
        assertNull(ConnectionType.byLabel.get("LAN"));
    }
}
