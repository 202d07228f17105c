package app.emoji;

import android.content.Context;

/**
 * Holds the context that a loader reads from: the emoji font set-up looks its font provider up through it, and the
 * content selection lists the phone's user apps through it (ContentTask kind 6).
 */
public final class EmojiConfig {
    public final Context context;

    public EmojiConfig(Context context) {
        this.context = context;
    }
}
