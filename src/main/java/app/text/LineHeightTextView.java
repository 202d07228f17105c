/*
 * Text view that, after a text appearance is applied, also applies the line height that appearance
 * defines, unless the theme switches this off. The appearance's style attributes are read, the
 * first one resolving to a non-negative pixel size becomes the line height, and when none does the
 * current line height stays.
 */
package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.gallatro.zclone.R;

import app.common.util.AppUtils;
import app.common.util.ThemeAttrs;

import styles.Styleables;
import widget.CompatTextView;

public final class LineHeightTextView extends CompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The theme flag counts as true when the theme does not set it.
        if (ThemeAttrs.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
            // -1 means not found yet and keeps the loop below going.
            int lineHeight = -1;

            Context context2 = getContext();
            // android:lineHeight is tried first and lineHeight only if it gave no dimension.
            int[] types = new int[2];
            types[0] = R.styleable.MaterialTextAppearance_android_lineHeight;
            types[1] = R.styleable.MaterialTextAppearance_lineHeight;

            // Take the first attribute that resolves to a dimension
            for (int index = 0; index < 2 && lineHeight < 0; ++index) {
                lineHeight = AppUtils.getResolvedDimensionPixelSize(context2, ta, types[index], -1);
            }

            ta.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }

        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
