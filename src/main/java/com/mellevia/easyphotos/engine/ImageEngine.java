/*
 * Declares how the picker loads pictures into views: plain photos, GIFs shown as a still bitmap or
 * animated, and a bitmap decoded at a given size, which may throw.
 */
package com.mellevia.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads pictures for the album and the preview.
 */
public interface ImageEngine {

    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}
