// Stand-in for Fresco's ImagePipelineFactory: gives the main disk cache.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;

public class ImagePipelineFactory {
    private final FileCache mainFileCache;

    public ImagePipelineFactory(ImagePipelineConfig config) {
        mainFileCache = new FileCache(config.mainDiskCacheConfig.directory());
    }

    public FileCache getMainFileCache() {
        return mainFileCache;
    }
}
