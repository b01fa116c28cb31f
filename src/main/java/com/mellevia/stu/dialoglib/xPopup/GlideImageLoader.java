/*
 * Adapts Glide to XPopup's image loader interface. loadImage fills an ImageView asynchronously,
 * and getImageFile fetches an image into Glide's cache and returns the file.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mellevia.stu.dialoglib.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class GlideImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        Log.e("mpm", "GlideImageLoader loadImage");
        // Loaded at original size and then center-cropped. The error picture covers failed loads
        // and null models, and the default picture shows while loading.
        Glide.with(imageView).load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                .error(R.mipmap.dialog_icon_load_error_picture)
                .fallback(R.mipmap.dialog_icon_load_error_picture)
                .placeholder(R.mipmap.dialog_icon_load_default_picture).centerCrop()).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // Blocks until the download completes; any failure is printed and null is returned, so
            // callers must handle null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
