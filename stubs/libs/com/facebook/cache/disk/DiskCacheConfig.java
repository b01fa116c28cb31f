// Stand-in for Fresco's DiskCacheConfig: where the disk cache lives.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    private final File directory;

    private DiskCacheConfig(File directory) {
        this.directory = directory;
    }

    public File directory() {
        return directory;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private File basePath;
        private String baseName = "image_cache";

        Builder(Context context) {
            basePath = context.getApplicationContext().getCacheDir();
        }

        public Builder setBaseDirectoryPath(File path) {
            basePath = path;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseName = name;
            return this;
        }

        /**
         * The three size limits are ignored in this stub, unlike Fresco, whose disk cache evicts
         * entries to stay under them.
         */
        public Builder setMaxCacheSize(long bytes) {
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long bytes) {
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long bytes) {
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(new File(basePath, baseName));
        }
    }
}
