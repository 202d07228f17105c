// Stand-in for androidx.emoji2.text.MetadataRepo.Node (package-private there): entry is the node's data (getData()).
package app.startup;

public class MatchNode {
    public EmojiEntry entry;
}
