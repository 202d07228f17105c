/*
 * Row view holder that shows one SelectionNode wrapping a media item: its checkbox state, name,
 * optional size and type icon. bindItem always refreshes the checkbox drawable from item.selected.
 * Only when fullBind is set does it also redo the text, the icon and the click listeners, which
 * lets payload updates skip that work. The LambdaFunction given at construction stays on the
 * holder, and the holder is handed to the listener created at the end of a full bind.
 */
package app.category;

import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;

import app.download.FileItem;
import app.download.MediaItem;
import app.selection.SelectionNode;

import com.gallatro.zclone.R;

import fileicon.FileIcons;

import functions.LambdaFunction;

import recycler.ItemViewHolder;

public final class FileItemViewHolder extends ItemViewHolder {
   public final b1_2 binding;
   public final LambdaFunction onCheckClick;

   public FileItemViewHolder(b1_2 binding, DispatchLambda onCheckClick) {
      super((ConstraintLayout)binding.b);
      this.binding = binding;
      this.onCheckClick = onCheckClick;
   }

   public final void bindItem(SelectionNode item, boolean fullBind) {
      ((ImageView)this.binding.d).setImageResource(item.selected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
      if (fullBind) {
         MediaItem media = (MediaItem)item.source;
         String name;
         // A missing source and a source with a null name both show "Unknown".
         if (media == null || (name = media.name) == null) {
            name = "Unknown";
         }
         ((TextView)this.binding.f).setText(name);
         FileItem fileItem;
         // Only FileItem sources carry a size; other media types, and a null source, count as size
         // 0.
         if (media instanceof FileItem) {
            fileItem = (FileItem)media;
         } else {
            fileItem = null;
         }

         long size;
         if (fileItem != null) {
            size = fileItem.size;
         } else {
            size = 0L;
         }

         // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a size of 0 or less removes the
         // size text from the row layout.
         if (size > 0L) {
            ((TextView)this.binding.e)
               .setText(
                  Formatter.formatShortFileSize(
                     ((ConstraintLayout)this.binding.b).getContext(),
                     size
                  )
               );
            ((TextView)this.binding.e).setVisibility(0);
         } else {
            ((TextView)this.binding.e).setVisibility(8);
         }

         ((ImageView)this.binding.c).setImageResource(FileIcons.getFileIconRes(media));
         // One ClickListener of kind 2 is shared by the row and its checkbox, so a tap on either
         // runs the same action for this item.
         final ClickListener action = new ClickListener(this, 2, item);
         ((ConstraintLayout)this.binding.b).setOnClickListener(action);
         ((ImageView)this.binding.d).setOnClickListener(action);
      }
   }
}
