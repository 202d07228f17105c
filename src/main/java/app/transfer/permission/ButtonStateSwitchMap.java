/*
 * Builds a table, sized to ProtocolTypes.values(4), that PermissionAdapter reads to choose each
 * row's display; that array needs at least three entries.
 */
package app.transfer.permission;

import protocol.ProtocolTypes;

public abstract class ButtonStateSwitchMap {
    public static final int[] stateIndexMap;

    static {
        // state ordinal -> 1 (done) or 2 (in progress), 0 otherwise
        int[] map = new int[ProtocolTypes.values(4).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        stateIndexMap = map;
    }
}
