// Stand-in for the CacheDirectoryGetter that com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(String, long)
// makes (kind 0: the folder itself), as Glide's does.
package cache;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import java.io.File;

public final class CacheDirectorySupplier implements DiskLruCacheFactory.CacheDirectoryGetter {
    private final String folder;

    public CacheDirectorySupplier(String folder, int kind) {
        this.folder = folder;
    }

    @Override
    public File getCacheDirectory() {
        return new File(folder);
    }
}
