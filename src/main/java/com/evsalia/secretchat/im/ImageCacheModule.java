/*
 * Configures Glide's disk cache for the app as its annotated Glide module, choosing
 * external-preferred or internal cache storage by the state of external storage.
 */
package com.evsalia.secretchat.im;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

@GlideModule
public final class ImageCacheModule extends com.bumptech.glide.module.AppGlideModule {
    /**
     * Subdirectory name passed to both cache factories.
     */
    String cacheDirName = "imgscache";

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading modules declared in the manifest.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Mounted or non-removable external storage selects ExternalPreferredCacheDiskCacheFactory; otherwise InternalCacheDiskCacheFactory. Both use the
        // "imgscache" directory name.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // Both branches cap the cache at Glide's default disk cache size.
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, cacheDirName, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheDirName, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        }
    }

}
