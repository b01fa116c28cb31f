/*
 * Loads an image URL into an ImageView through Glide, cropped to a circle. A timestamp query is
 * added to the URL, so the cache key changes only after ResetTime is called.
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenreren.base.userinfo.R;

/**
 * 图片剪切
 */
public class BitmapCut {

    /**
     * A single shared instance, made on the first getInstance call, so every caller shares its
     * CurrentTime stamp.
     */
    public static BitmapCut bitmapCut = null;

    public static BitmapCut getInstance() {
        if (bitmapCut == null) {
            bitmapCut = new BitmapCut();
        }
        return bitmapCut;
    }

    /**
     * Zero means no stamp yet. setImagine sets it on first use, and ResetTime clears it.
     */
    long CurrentTime = 0;

    public void ResetTime(){
        CurrentTime = 0;
    }

    public void setImagine(Context context, ImageView vp, final String path) {
        if (CurrentTime == 0) {
            CurrentTime = System.currentTimeMillis();

        }
        // Drops any existing query before adding the stamp: "a.png?v=2" with stamp 5000 becomes
        // "a.png?t=5000". A path without '?' is kept whole.
        int queryIndex = path.indexOf("?");
        String NewPath = queryIndex >= 0 ? path.substring(0, queryIndex) : path;
        String key = NewPath + "?t=" + CurrentTime;
        RequestOptions mRequestOptions =
                RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.color_alpha)
                        .error(R.drawable.color_alpha)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false);
        //显示图片
        Glide.with(context)
                .load(key)
                .apply(mRequestOptions)
                .into(vp);
    }
}
