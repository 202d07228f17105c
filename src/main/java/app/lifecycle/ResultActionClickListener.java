/*
 * Forwards a view click to ResultFragment, with the code given at construction fixed for the
 * listener's life. Code 0 runs the fragment's primary action, and every other code, not just 1,
 * runs its secondary action.
 */
package app.lifecycle;

import android.view.View;

import com.gallatro.zclone.ui.result.ResultFragment;

public final class ResultActionClickListener implements View.OnClickListener {
    public final int action;
    public final ResultFragment fragment;

    public ResultActionClickListener(ResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ResultFragment fragment = this.fragment;
                fragment.onPrimaryAction();
                return;
            }
            default: {
                ResultFragment fragment = this.fragment;
                fragment.onSecondaryAction();
                return;
            }
        }
    }
}
