/*
 * Configures Glide's caches when the module is attached: a 10 MiB LRU memory cache and a 100 MiB
 * disk cache kept in a "glide" folder under the app's cache storage.
 */
package com.gallatro.zclone.app;

import app.media.MediaUtils;

import cache.CacheDirectorySupplier;
import cache.DiskCacheFactory;
import cache.LruMemoryCache;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import java.io.File;

public class MainGlideModule extends MediaUtils {

    @Override
    public final void onAttachContext(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes; the product stays well inside int range.
        final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
        // 内存缓存大小设置为 10MB
        final int MEMORY_CACHE_SIZE = 10 * 1024 * 1024;
        File cacheLocation = context.getExternalCacheDir();
        // External cache is preferred, but a null result (shared storage not available) or a
        // directory that can't be written falls back to the internal cache directory.
        if (cacheLocation == null || !cacheLocation.canWrite()) cacheLocation = context.getCacheDir();
        File directory = new File(cacheLocation, "glide");
        String pathToDirectory;
        boolean isDirectoryCreated = directory.mkdirs();
        // mkdirs returns false when the folder already exists, so the exists-and-isDirectory test
        // keeps a folder made on an earlier run; if neither holds, for example a plain file named
        // "glide" is in the way, the cache goes straight into the parent cache directory.
        if (isDirectoryCreated || directory.exists() && directory.isDirectory())
            pathToDirectory = directory.getAbsolutePath();
        else
            pathToDirectory = cacheLocation.getAbsolutePath();
        builder.setMemoryCache(new LruMemoryCache(MEMORY_CACHE_SIZE)); // 设置内存缓存大小为 10MB
        builder.setDiskCache(new DiskCacheFactory(new CacheDirectorySupplier(pathToDirectory, 0), DISK_CACHE_SIZE));
    }

    // R8 merged an animation property's abstract getter/setter into MediaUtils; this module is no such property,
    // so a call gets what the merged bytecode gave it: AbstractMethodError.
    @Override
    public float getProgress(Object target) {
        throw new AbstractMethodError("getProgress");
    }

    @Override
    public void setProgress(Object target, float value) {
        throw new AbstractMethodError("setProgress");
    }
}
