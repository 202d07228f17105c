// Stand-in for androidx.emoji2.text.EmojiCompat.InitCallback: extends it (onInitialized is its own).
package app.startup;

import androidx.emoji2.text.EmojiCompat;

public abstract class ItemClickListener extends EmojiCompat.InitCallback {
}
