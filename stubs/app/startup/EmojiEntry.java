// Stand-in for androidx.emoji2.text.EmojiMetadata (TypefaceEmojiRasterizer in later emoji2): wraps one and forwards to it.
package app.startup;

import androidx.emoji2.text.EmojiMetadata;

public class EmojiEntry {
    public final EmojiMetadata metadata;

    public EmojiEntry(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    public boolean isDefaultEmoji() {
        return metadata.isDefaultEmoji();
    }
}
