package app.startup;

import java.nio.ByteBuffer;

public final class EmojiMatchState {
    public MatchNode matchedNode;
    public int lastCodePoint;
    public int codePointsLength;
    /**
     * 1 is the initial state, and reset() returns to it.
     */
    public int state = 1;
    public final MatchNode rootNode;
    public MatchNode currentNode;

    public EmojiMatchState(MatchNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    /**
     * Leaves matchedNode and lastCodePoint untouched.
     */
    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.codePointsLength = 0;
    }

    // True when the metadata flag at field offset 6 is set, or the last code point is U+FE0F.
    public final boolean hasEmojiPresentation() {
        // isDefaultEmoji reads that flag; an absent field counts as not set.
        if (this.currentNode.entry.isDefaultEmoji()) {
            return true;
        }
        return this.lastCodePoint == 65039;
    }
}
