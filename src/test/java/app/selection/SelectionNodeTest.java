package app.selection;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.download.FileItem;
import content.ItemType;

public class SelectionNodeTest {
    private static SelectionNode leaf(long size) {
        FileItem item = new FileItem(ItemType.FILE);
        item.id = "id" + size;
        item.size = size;
        return new SelectionNode(item);
    }

    @Test
    public void selectingGroupSelectsChildrenAndSumsSizes() {
        SelectionNode a = leaf(100);
        SelectionNode b = leaf(50);
        SelectionNode group = new SelectionNode(new ArrayList<>(Arrays.asList(a, b)));
        assertEquals(0, group.selectionState());
        group.setSelected(true);
        assertEquals(2, group.selectionState());
        assertEquals(2, group.countSelected());
        assertEquals(150, group.totalSize());
        b.setSelected(false);
        assertEquals(1, group.selectionState());
        assertEquals(100, group.totalSize());
    }

    @Test
    public void nameFallsBackToUuidWithoutKey() {
        SelectionNode node = leaf(1);
        assertEquals("id1", node.getName());
        ((FileItem) node.source).id = null;
        assertEquals(node.uuid, node.getName());
    }
}
