// Stand-in for com.google.zxing.client.android.BeepManager (final): wraps one; active/enabled are its beep and vibrate switches, b is playBeepSoundAndVibrate.
package n5;

import android.app.Activity;

import com.google.zxing.client.android.BeepManager;

public class d_2 {
    private final BeepManager real;
    public boolean active;
    public boolean enabled;

    public d_2(Activity activity) {
        this.real = new BeepManager(activity);
        this.active = real.isBeepEnabled();
        this.enabled = real.isVibrateEnabled();
    }

    public final void b() {
        real.setBeepEnabled(active);
        real.setVibrateEnabled(enabled);
        real.playBeepSoundAndVibrate();
    }
}
