/*
 * Lists link connection kinds, each with a string label that toString returns. The static block
 * fills byLabel so a label can be turned back into its constant.
 */
package app.transfer.link;

import java.util.HashMap;

public enum ConnectionType
{
    UNKNOWN("unknown"),
    AP("ap"),
    LAN("lan"),
    WIDI("widi"),
    WIDI_CLIENT("widi_client");

    public static final HashMap<String, ConnectionType> byLabel = new HashMap<>();

    public final String label;

    ConnectionType(String label)
    {
        this.label = label;
    }

    static
    {
        for (ConnectionType conn : values())
        {
            byLabel.put(conn.label, conn);
        }
    }

    @Override
    public final String toString()
    {
        return label;
    }
}
