/*
 * DiffUtil-style callback whose variant, fixed in five shared instances, chooses how RecyclerView
 * list updates match and compare items. Variants 0, 2, 3 and 4 match SelectionNode items by name,
 * always treat kept items as changed, and send a payload so adapters can rebind only part of a
 * row. Variant 1 serves a list of PermissionHeaderItem and CategoryItem entries. It matches rows
 * by category type and counts them as unchanged only when their version, state class and
 * readability all agree.
 */
package app.category;

import app.selection.SelectionNode;

import app.util.AppHelpers;

import java.util.Objects;

import recycler.DiffItemCallback;

public final class ItemDiffCallback extends DiffItemCallback {
   public static final ItemDiffCallback APP_ITEMS;
   public static final ItemDiffCallback DATE_ITEMS;
   public static final ItemDiffCallback GRID_ITEMS;
   public static final ItemDiffCallback SELECTION_ITEMS;
   public static final ItemDiffCallback SIZE_ITEMS;
   public final int variant;

   static {
      APP_ITEMS = new ItemDiffCallback(0);
      SELECTION_ITEMS = new ItemDiffCallback(1);
      SIZE_ITEMS = new ItemDiffCallback(2);
      DATE_ITEMS = new ItemDiffCallback(3);
      GRID_ITEMS = new ItemDiffCallback(4);
   }

   public ItemDiffCallback(int variant) {
      this.variant = variant;
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      switch (this.variant) {
         case 0:
         case 2:
         case 3:
         case 4:
            // Returning false forces a change callback for every kept item, which always routes it
            // through getChangePayload below.
            return false;
         case 1:
            // Any two header items count as equal, whatever their fields.
            if (oldItem instanceof PermissionHeaderItem && newItem instanceof PermissionHeaderItem) {
               return true;
            }

            if (!(oldItem instanceof CategoryItem) || !(newItem instanceof CategoryItem)) {
               // Other pairings fall back to equals; for example, a header compared with a
               // category row gives equals' answer.
               return oldItem.equals(newItem);
            }

            ContentCategory oldData = ((CategoryItem)oldItem).data;
            ContentCategory newData = ((CategoryItem)newItem).data;
            AppHelpers oldState = oldData.state;
            AppHelpers newState = newData.state;
            // The state class must match, so a non-success state turning into SuccessState counts
            // as a change even at the same version.
            if (oldData.version == newData.version && oldState.getClass() == newState.getClass()) {
               SuccessState oldSuccess;
               if (oldState instanceof SuccessState) {
                  oldSuccess = (SuccessState)oldState;
               } else {
                  oldSuccess = null;
               }

               Boolean oldReadable;
               if (oldSuccess != null) {
                  oldReadable = oldSuccess.container.readable;
               } else {
                  oldReadable = null;
               }

               SuccessState newSuccess;
               if (newState instanceof SuccessState) {
                  newSuccess = (SuccessState)newState;
               } else {
                  newSuccess = null;
               }

               Boolean newReadable;
               if (newSuccess != null) {
                  newReadable = newSuccess.container.readable;
               } else {
                  newReadable = null;
               }

               // Two non-success states give null on both sides and count as equal; for two
               // success states only the container's readable flag is compared, so a new item
               // count at the same version is not a change.
               if (Objects.equals(oldReadable, newReadable)) {
                  return true;
               }
            }

            return false;
         default:
            return false;
      }
   }

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      switch (this.variant) {
         case 0:
            return Objects.equals(((SelectionNode)oldItem).getName(), ((SelectionNode)newItem).getName());
         case 1:
            if (oldItem instanceof PermissionHeaderItem && newItem instanceof PermissionHeaderItem) {
               return true;
            }

            if (oldItem instanceof CategoryItem && newItem instanceof CategoryItem) {
               return ((CategoryItem)oldItem).data.type == ((CategoryItem)newItem).data.type;
            }
            // Any pairing other than two headers or two category rows, such as a header against a
            // row, means different items.
            break;
         case 2:
            return Objects.equals(((SelectionNode)oldItem).getName(), ((SelectionNode)newItem).getName());
         case 3:
            return Objects.equals(((SelectionNode)oldItem).getName(), ((SelectionNode)newItem).getName());
         default:
            return Objects.equals(((SelectionNode)oldItem).getName(), ((SelectionNode)newItem).getName());
      }

      return false;
   }

   @Override
   public Object getChangePayload(Object oldItem, Object newItem) {
      // Variants 0, 2 and 3 send "REFRESH_CHECK", which AppGridAdapter uses for a checkbox-only
      // rebind; variant 4 sends "REFRESH_UI"; variant 1 uses the base class result.
      switch (this.variant) {
         case 0:
         case 2:
         case 3:
            return "REFRESH_CHECK";
         case 4:
            return "REFRESH_UI";
         default:
            return super.getChangePayload(oldItem, newItem);
      }
   }
}
