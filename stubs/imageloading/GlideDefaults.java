// Stand-in for com.bumptech.glide.RequestBuilder.DOWNLOAD_ONLY_OPTIONS (protected there): the same options, built through the public calls.
package imageloading;

public final class GlideDefaults {
    public static final request.RequestOptions DEFAULT_OPTIONS = new request.RequestOptions();

    static {
        DEFAULT_OPTIONS.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .priority(com.bumptech.glide.Priority.LOW)
                .skipMemoryCache(true);
    }

    private GlideDefaults() {
    }
}
