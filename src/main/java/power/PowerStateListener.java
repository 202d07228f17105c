package power;

import android.os.Handler;
import android.os.Looper;

/**
 * Follows whether the device runs on battery. SystemEventReceiver kind 4 reads BATTERY_CHANGED
 * and posts the value to handler, where onPowerChanged stores it.
 */
public class PowerStateListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean onBattery;

    public void onPowerChanged(boolean onBattery) {
        this.onBattery = onBattery;
    }
}
