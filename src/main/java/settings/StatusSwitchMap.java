/*
 * The table is filled at class load: ordinals 0, 3 and 2 get 1, 2 and 3. Every other ordinal keeps
 * the array default 0, which UpdateStatusHandler leaves unhandled.
 */
package settings;

import app.download2.CheckState;

public abstract class StatusSwitchMap {
    // Maps CheckState ordinals to the branch numbers used by UpdateStatusHandler.
    public static final int[] $SwitchMap$status$CheckState;

    static {
        int[] is = new int[CheckState.values().length];
        try {
            CheckState state = CheckState.LOADING;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CheckState state = CheckState.LOADING;
            is[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CheckState state = CheckState.LOADING;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$CheckState = is;
    }
}
