package imaging;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/** Loads an item's icon (e.g. an app record) into an image view through Glide, with no extra options. */
public final class IconLoader {
    private IconLoader() {
    }

    public static void load(RequestManager requestManager, Object model, ImageView imageView) {
        requestManager.load(model).into(imageView);
    }
}
