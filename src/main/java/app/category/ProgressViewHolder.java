/*
 * Holds a category row's binding and switches the visibility of its content area, progress
 * indicator and status icon.
 */
package app.category;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.databinding.ItemContentTypeBinding;
import recycler.ItemViewHolder;

public final class ProgressViewHolder extends ItemViewHolder {
    public final CategoryAdapter listener;
    public final ItemContentTypeBinding binding;

    public ProgressViewHolder(CategoryAdapter listener, ItemContentTypeBinding binding) {
        super((ConstraintLayout) binding.rootLayout);
        this.listener = listener;
        this.binding = binding;
    }

    /**
     * Each set bit in the mask overrides a default: bit 1 hides the content, bit 2 hides the
     * progress indicator, and bit 4 hides the icon regardless of showIcon. For example, mask 5
     * gives content hidden, progress shown and icon hidden.
     */
    public static void updateStateDefault(ProgressViewHolder progressViewHolder, boolean showIcon, int mask) {
        progressViewHolder.updateState((mask & 1) == 0, (mask & 2) == 0, (mask & 4) != 0 ? false : showIcon);
    }

    public final void updateState(boolean showContent, boolean showProgress, boolean showIcon) {
        this.binding.contentView.setVisibility(showContent ? 0 : 8);
        ((CircularProgressIndicator) this.binding.progressIndicator).setVisibility(showProgress ? 0 : 8);
        ((ImageView) this.binding.statusIcon).setVisibility(showIcon ? 0 : 8);
        // Visibility uses View.VISIBLE (0) and View.GONE (8). Content that stays visible while
        // progress is shown is made fully transparent, so it keeps its layout space without being
        // seen.
        this.binding.contentView.setAlpha(showProgress ? 0.0f : 1.0f);
    }
}
