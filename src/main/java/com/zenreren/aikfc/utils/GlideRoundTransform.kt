/*
 * Rounds a bitmap's corners for Glide; the radius is turned from dp to pixels once, at
 * construction.
 */
package com.zenreren.aikfc.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: rounds the picture's corners with a radius of radiusDp dp.
 */
class GlideRoundTransform(context: Context, radiusDp: Int) : BitmapTransformation() {

    /**
     * e.g. density 3 and radiusDp 4 give 12 px; toInt drops any fraction.
     */
    private val radiusPx = (context.resources.displayMetrics.density * radiusDp).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusPx)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Putting the radius in the key keeps results of different radii apart in the disk cache.
        messageDigest.update("GlideRoundTransform($radiusPx)".toByteArray())
    }
}
