package browser;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The web page screen's navigation arguments: the address to show, under "url". */
public final class UrlArgs implements NavArgs {
    private final String url;

    public UrlArgs(String url) {
        this.url = url;
    }

    /** Read by the fragment's navArgs delegate (by reflection) from the destination's arguments. */
    public static UrlArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(UrlArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        return new UrlArgs(url);
    }

    public String getUrl() {
        return url;
    }
}
