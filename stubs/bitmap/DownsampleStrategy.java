// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy: extends it; g is its OPTION.
package bitmap;

public abstract class DownsampleStrategy extends com.bumptech.glide.load.resource.bitmap.DownsampleStrategy {
    public static final load.Option<com.bumptech.glide.load.resource.bitmap.DownsampleStrategy> g =
            new load.Option<>(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION);
}
