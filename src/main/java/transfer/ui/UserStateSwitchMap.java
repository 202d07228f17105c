/*
 * Builds an int table indexed by UserState ordinal once, at class load. ONLINE's slot holds 1,
 * OFFLINE's holds 2, and CHANGED's keeps the default 0, so a switch over the result treats CHANGED
 * like any unlisted state.
 */
package transfer.ui;

import connect.HostStatus;
import net.draverix.UserState;

/**
 * Ordinal lookup tables for {@link UserState} and {@link HostStatus}.
 */
public abstract class UserStateSwitchMap {
    public static final int[] $SwitchMap$net$peer$UserState;

    static {
        // Sized from values(), so every current ordinal falls within the table.
        int[] userStates = new int[UserState.values().length];
        try {
            userStates[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            userStates[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$peer$UserState = userStates;
        int[] hostStatuses = new int[HostStatus.values().length];
        try {
            hostStatuses[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            HostStatus status = HostStatus.INITING;
            hostStatuses[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            HostStatus status = HostStatus.INITING;
            hostStatuses[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            HostStatus status = HostStatus.INITING;
            hostStatuses[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
