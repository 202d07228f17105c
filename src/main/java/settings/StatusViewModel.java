/*
 * Both fields name the same e0_2 instance, created once per view model.
 */
package settings;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.e0_2;

public final class StatusViewModel extends a1_2 {
    public final e0_2 _statusMessage = new e0_2();
    public final e0_2 statusMessage = _statusMessage;
}
