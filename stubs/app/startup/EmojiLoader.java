// Stand-in for androidx.emoji2.text.EmojiCompat: get and isConfigured (its private sInstance is set); forwards to it.
package app.startup;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiLoader {
    private EmojiLoader() {
    }

    public static boolean isConfigured() {
        return EmojiCompat.isConfigured();
    }

    public static EmojiCompat get() {
        return EmojiCompat.get();
    }
}
