package app.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Two small helpers R8 merged into one class: the empty-text check of the hotspot code and the "user_info_prefs"
 * preferences (the user's nickname), opened once by DeviceInfoUploader.
 */
public final class StringUtils {
    /** The "user_info_prefs" preferences; null until DeviceInfoUploader opens them. */
    public static SharedPreferences userPrefs;

    private StringUtils() {
    }

    /** True for null or empty text (TextUtils.isEmpty). */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
