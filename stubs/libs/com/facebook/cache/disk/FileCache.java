// Stand-in for Fresco's FileCache: a file per cache key in the disk cache folder.
package com.facebook.cache.disk;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;

import java.io.File;

public class FileCache {
    private final File directory;

    public FileCache(File directory) {
        this.directory = directory;
    }

    /** @return the cached file of the key, or null when nothing is cached under it */
    public BinaryResource getResource(CacheKey key) {
        File file = new File(directory, Integer.toHexString(key.getUriString().hashCode()) + ".cnt");
        return file.exists() ? new FileBinaryResource(file) : null;
    }
}
