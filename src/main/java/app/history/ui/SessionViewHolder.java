/*
 * Keeps a session card's binding so binding code reads the cached views; the card root goes to the
 * superclass constructor.
 */
package app.history.ui;

import com.google.android.material.card.MaterialCardView;

import databinding.ItemHistorySessionBinding;

import t1.l1_2;

public final class SessionViewHolder extends l1_2 {
    public final ItemHistorySessionBinding binding;

    public SessionViewHolder(ItemHistorySessionBinding binding) {
        super((MaterialCardView)binding.root);
        this.binding = binding;
    }
}
