/*
 * Lazily builds the progress screen's factories for a ProgressFragment, with the kind chosen by
 * index. Index 0 makes a ProgressViewModelFactory and hands it another instance of this class with
 * index 2 as its callback. Index 1 makes a ProgressUiFactory. Both factories receive the
 * fragment's isViewReleased value as it is when invoke runs.
 */
package app.transfer.progress;

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import factory.ProgressUiFactory;
import factory.ProgressViewModelFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressLazyFactory implements Function0 {
    public final int index;
    public final ProgressFragment fragment;

    public ProgressLazyFactory(ProgressFragment progressFragment, int i) {
        this.index = i;
        this.fragment = progressFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ProgressFragment progressFragment = this.fragment;
                return new ProgressViewModelFactory(progressFragment.isViewReleased(), new ProgressLazyFactory(progressFragment, 2));
            case 1:
                return new ProgressUiFactory(this.fragment.isViewReleased());
            default:
                // Index 2 and any other index only dereference the fragment, which throws if it is
                // null, and then return Unit.
                this.fragment.getClass();
                return Unit.INSTANCE;
        }
    }
}
