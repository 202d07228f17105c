/*
 * Tree of selectable entries in which leaves wrap a file item and groups hold child nodes;
 * setSelected writes a flag down the tree, and selectionState, countSelected and totalSize read it
 * back up. Those three reads only consider children built with a non-null item (hasParent true),
 * so a node made by the list-only constructor is skipped when it sits under another node.
 */
package app.selection;

import app.download.FileItem;
import app.download.MediaItem;

import java.util.ArrayList;
import java.util.UUID;

public final class SelectionNode {
   public volatile boolean selected;
   public Object source;
   public String uuid;
   public String label;
   public final boolean hasParent;
   public final ArrayList children;

   /**
    * Prefers the source's non-empty key and falls back to the uuid, which stays null for nodes
    * made directly by the two-argument constructor.
    */
   public final String getName() {
      MediaItem item = (MediaItem)this.source;
      if (item != null) {
         String name = item.key();
         if (name != null && name.length() != 0) {
            return name;
         }
      }

      return this.uuid;
   }

   // 0 = nothing selected, 1 = partly selected, 2 = fully selected
   public final int selectionState() {
      // A leaf reports its own flag; a group returns 1 at once if any counted child is partial,
      // otherwise compares fully selected children with counted ones, so 2 of 3 gives 1, 3 of 3
      // gives 2, and 0 of 3 or no counted children gives 0.
      ArrayList children = this.children;
      if (!children.isEmpty()) {
         children = this.children;
         int selectedCount = 0;
         int enabledCount = 0;

         for (int i = 0, size = children.size(); i < size; ++i) {
            SelectionNode child = (SelectionNode)children.get(i);
            if (child.hasParent) {
               ++enabledCount;
               int state = child.selectionState();
               if (state == 1) {
                  return 1;
               }

               if (state == 2) {
                  ++selectedCount;
               }
            }
         }

         return selectedCount == 0 ? 0 : (selectedCount == enabledCount ? 2 : 1);
      } else {
         return this.selected ? 2 : 0;
      }
   }

   /**
    * Not recursive: a leaf gives 1 or 0, and a group counts only direct children with hasParent
    * and their own flag set, ignoring grandchildren. The check throws once the count wraps past
    * Integer.MAX_VALUE.
    */
   public final int countSelected() {
      if (this.children.isEmpty()) {
         return this.selected ? 1 : 0;
      } else {
         ArrayList children = this.children;
         int count = 0;
         if (children != null && children.isEmpty()) {
            return 0;
         } else {
            children = this.children;
            int i = 0;

            for (int size = children.size(); i < size; ++i) {
               SelectionNode child = (SelectionNode)children.get(i);
               if (child.hasParent && child.selected && ++count < 0) {
                  throw new ArithmeticException("Count overflow has happened.");
               }
            }

            return count;
         }
      }
   }

   /**
    * Also one level deep: a leaf gives its item size when selected and its source is a FileItem,
    * and a group sums those sizes over direct counted children only.
    */
   public final long totalSize() {
      if (this.children.isEmpty()) {
         FileItem item;
         Object source = this.source;
         if (source instanceof FileItem) {
            item = (FileItem)source;
         } else {
            item = null;
         }

         if (this.selected && item != null) {
            return item.size;
         }

         return 0L;
      } else {
         long total = 0L;
         ArrayList children = this.children;
         int i = 0;

         for (int size = children.size(); i < size; ++i) {
            SelectionNode child = (SelectionNode)children.get(i);
            Object childSource = child.source;
            FileItem childItem;
            if (childSource instanceof FileItem) {
               childItem = (FileItem)childSource;
            } else {
               childItem = null;
            }

            if (child.hasParent && child.selected && childItem != null) {
               total += childItem.size;
            }
         }

         return total;
      }
   }

   /**
    * Writes the flag, then pushes it down in two passes: the first recurses into counted children,
    * the second into every non-null child, which also reaches groups without an item, so counted
    * children receive the same value twice.
    */
   public final void setSelected(boolean selected) {
      this.selected = selected;
      if (!this.children.isEmpty()) {
         ArrayList children = this.children;
         int i = 0;

         for (int size = children.size(); i < size; ++i) {
            SelectionNode child = (SelectionNode)children.get(i);
            if (child.hasParent) {
               child.setSelected(selected);
            }
         }
      }

      if (!this.children.isEmpty()) {
         ArrayList children = this.children;
         int start = 0;
         int size = children.size();

         for (int i = start; i < size; ++i) {
            SelectionNode child = (SelectionNode)children.get(i);
            SelectionNode target;
            if (child instanceof SelectionNode) {
               target = child;
            } else {
               target = null;
            }

            if (target != null) {
               target.setSelected(selected);
            }
         }
      }
   }

   /**
    * hasParent is set from whether item is null; uuid and label are left null here and only the
    * one-argument constructors assign them.
    */
   public SelectionNode(FileItem item, ArrayList children) {
      this.children = children;
      boolean present;
      if (item != null) {
         present = true;
      } else {
         present = false;
      }

      this.hasParent = present;
      this.source = item;
   }

   public SelectionNode(FileItem item) {
      this(item, new ArrayList());
      String id = UUID.randomUUID().toString();
      this.uuid = id;
      this.label = "";
   }

   public SelectionNode(ArrayList children) {
      this((FileItem)null, children);
      String id = UUID.randomUUID().toString();
      this.uuid = id;
      this.label = "";
   }
}
