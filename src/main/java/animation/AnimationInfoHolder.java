package animation;

import android.content.Context;
import android.provider.Settings;

/**
 * Holds the system animator duration scale; SystemEventReceiver kind 2 calls update() when the
 * setting may have changed, so animations can follow it.
 */
public final class AnimationInfoHolder {
    public final Context context;
    public float durationScale = 1f;

    public AnimationInfoHolder(Context context) {
        this.context = context;
    }

    /** Reads the current animator duration scale (1 when the setting is absent). */
    public void update() {
        this.durationScale = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }
}
