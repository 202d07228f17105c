// Stand-in for android.media.ThumbnailUtils (and ContentResolver.loadThumbnail): forwards to them.
package thumbnails;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import java.io.File;
import java.io.IOException;

public final class ThumbnailHelper {

    private ThumbnailHelper() {
    }

    public static Bitmap createThumbnail(File file, Size size) throws IOException {
        return ThumbnailUtils.createImageThumbnail(file, size, null);
    }

    public static Bitmap createVideoFileThumbnail(File file, Size size) throws IOException {
        return ThumbnailUtils.createVideoThumbnail(file, size, null);
    }

    public static Bitmap createContentThumbnail(ContentResolver resolver, Uri uri, Size size) throws IOException {
        return resolver.loadThumbnail(uri, size, null);
    }

    @SuppressWarnings("deprecation")
    public static Bitmap createFileThumbnail(String path) {
        return ThumbnailUtils.createImageThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
