/*
 * Adapts Glide to EasyPhotos' ImageEngine interface as a lazily created singleton: photos and GIFs
 * load with a cross-fade, GIFs can load as a still bitmap, and getCacheBitmap fetches a sized
 * bitmap synchronously.
 */
package com.mellevia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mellevia.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // Checks again inside the lock so that threads racing on the first call create only one
        // instance.
        if (null == instance) synchronized (GlideEngine.class) {
            if (null == instance) {
                instance = new GlideEngine();
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context)
                .load(photoPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(gifPath)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).asGif().load(gifPath)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // Blocks the calling thread until Glide delivers a width-by-height bitmap, and passes on
        // any failure through the throws clause; Glide rejects this blocking get on the main
        // thread.
        return Glide.with(context).asBitmap().load(path).submit(width,height).get();
    }
}
