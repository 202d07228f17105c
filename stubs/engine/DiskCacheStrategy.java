// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy: extends it.
package engine;

public abstract class DiskCacheStrategy extends com.bumptech.glide.load.engine.DiskCacheStrategy {
}
