package app.file;

import app.selection.SelectionNode;

import java.util.ArrayList;

/**
 * A loaded category's selection tree with its counters: the top nodes (an apps node, or one node
 * per folder) and the number and size of the items under them. Items are the leaves that carry a
 * file; group nodes only hold them. The counters follow the tree after selection and recount.
 */
public final class FileInfo {
    public final ArrayList children;
    /** Items in the tree. */
    public int totalCount;
    /** Items currently selected. */
    public int selectedCount;
    /** Bytes of the selected items. */
    public long selectedSize;
    /** Whether the category's source could be read; a scan that failed leaves an empty, unreadable tree. */
    public boolean readable = true;

    public FileInfo(ArrayList children) {
        this.children = children;
        recount();
    }

    /** Selects (true) or clears (false) every item, then recounts. */
    public final void selection(boolean selected) {
        for (Object child : children) {
            ((SelectionNode) child).setSelected(selected);
        }
        recount();
    }

    /** Walks the tree again after a node's flag changed; group flags are brought in line with their items. */
    public final void recount() {
        int total = 0;
        int selected = 0;
        long size = 0L;
        ArrayList pending = new ArrayList(children);
        while (!pending.isEmpty()) {
            SelectionNode node = (SelectionNode) pending.remove(pending.size() - 1);
            if (!node.children.isEmpty()) {
                // A group's own flag, which its select-all flips, follows its items
                node.selected = node.selectionState() == 2;
                pending.addAll(node.children);
            } else if (node.hasParent) {
                total++;
                if (node.selected) {
                    selected++;
                    size += node.totalSize();
                }
            }
        }
        this.totalCount = total;
        this.selectedCount = selected;
        this.selectedSize = size;
    }
}
