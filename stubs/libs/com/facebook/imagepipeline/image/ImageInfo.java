// Stand-in for Fresco's ImageInfo: the loaded image's size.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
