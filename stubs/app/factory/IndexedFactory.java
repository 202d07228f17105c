// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper (R8-merged, kind 12): inherits it.
package app.factory;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class IndexedFactory extends FontRequestEmojiCompatConfig.FontProviderHelper {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }
}
