package widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gallatro.zclone.R;

/**
 * View binding of layout_title_bar, the title bar that screens include: a back button and a title.
 */
public final class TitleBarBinding {
    public final ConstraintLayout root;
    public final FrameLayout backButton;
    public final TextView titleText;

    private TitleBarBinding(ConstraintLayout root, FrameLayout backButton, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** The back button, as the progress screen names it. */
    public FrameLayout getBackView() {
        return backButton;
    }

    /** The title, as the progress screen names it. */
    public TextView getTitleView() {
        return titleText;
    }

    public static TitleBarBinding bind(View rootView) {
        int id = R.id.back_view;
        FrameLayout backView = ViewBindings.findChildViewById(rootView, id);
        if (backView != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new TitleBarBinding((ConstraintLayout) rootView, backView, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
