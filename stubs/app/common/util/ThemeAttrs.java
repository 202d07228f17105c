// Stand-in for com.google.android.material.resources.MaterialAttributes: resolveBoolean forwards to it.
package app.common.util;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue);
    }
}
