// Stand-in for Fresco's ImagePipelineConfig: keeps the disk cache settings.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

public class ImagePipelineConfig {
    final DiskCacheConfig mainDiskCacheConfig;

    private ImagePipelineConfig(Builder b) {
        mainDiskCacheConfig = b.diskCacheConfig != null ? b.diskCacheConfig : DiskCacheConfig.newBuilder(b.context).build();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private DiskCacheConfig diskCacheConfig;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            diskCacheConfig = config;
            return this;
        }

        /**
         * Ignored in this stub, unlike Fresco, where it turns on downsampling of decoded images.
         */
        public Builder setDownsampleEnabled(boolean enabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
