package app.ui;

import com.gallatro.zclone.R;

/**
 * Attribute id arrays that custom views read with obtainStyledAttributes.
 */
public final class AttrIds {
    /** DotLoadingView's attributes; index 0 is the dot colour. */
    public static final int[] themeAttrs = R.styleable.DotLoadingView;

    private AttrIds() {
    }
}
