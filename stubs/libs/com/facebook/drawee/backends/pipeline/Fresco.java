// Stand-in for Fresco (com.facebook.fresco): its image pipeline needs native libraries that don't load on the JVM; images are loaded by Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class Fresco {
    private static ImagePipelineFactory factory;

    public static void initialize(Context context) {
        initialize(context, ImagePipelineConfig.newBuilder(context).build());
    }

    public static void initialize(Context context, ImagePipelineConfig config) {
        factory = new ImagePipelineFactory(config);
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        if (factory == null) throw new NullPointerException("ImagePipelineFactory was not initialized!");
        return factory;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
