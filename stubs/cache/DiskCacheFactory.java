// Stand-in for com.bumptech.glide.load.engine.cache.DiskLruCacheFactory: extends it.
package cache;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public class DiskCacheFactory extends DiskLruCacheFactory {
    public DiskCacheFactory(DiskLruCacheFactory.CacheDirectoryGetter getter, long diskCacheSize) {
        super(getter, diskCacheSize);
    }
}
