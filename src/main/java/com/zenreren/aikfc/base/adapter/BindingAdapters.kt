/*
 * Lets layouts bind an image URL to an ImageView through the data-binding attribute imageFromUrl.
 * Glide loads the image and applies a circular, bordered transform.
 */
package com.zenreren.aikfc.base.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.widget.GlideCircleWithBorder

/**
 * @Description DataBinding 自定义属性扩展,可以在 xml 中通过 app:imageFromUrl 使用
 */
@SuppressLint("CheckResult")
@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imgUrl: String) {
    // Each load skips both the memory cache and the disk cache, so the URL is fetched again every
    // time. If loading fails, the launcher mipmap is shown instead. Every image passes through the
    // circle-with-border transform, called with a width argument of 0 and a translucent white
    // color.
    Glide.with(view.context)
        .load(imgUrl)
        .apply(
            RequestOptions()
                .error(
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.mipmap.base_aibk_student_launcher, null
                    )
                )
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(
                    GlideCircleWithBorder(
                        view.context, 0,
                        Color.parseColor("#ccffffff")
                    )
                )
        )
        .into(view)
}
