/*
 * Crops the centre square of the source, paints it into a pooled bitmap through a shader as a
 * filled circle, then strokes an optional ring. The border is converted to px once at
 * construction, and the cache key includes that width and the colour, so different borders are
 * cached apart.
 */
package com.zenreren.aikfc.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation: crops the picture to a circle and draws a ring of borderWidth dp in
 * borderColor around it (none when the width is 0).
 */
class GlideCircleWithBorder(context: Context, borderWidth: Int, private val borderColor: Int) :
    BitmapTransformation() {

    private val borderWidthPx = context.resources.displayMetrics.density * borderWidth

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = Math.min(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        // The square side is the shorter edge: a 400 × 300 picture yields a 300 × 300 crop
        // starting at x 50.
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        if (borderWidthPx > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidthPx
            }
            // The ring's centre line sits half a stroke inside the edge, so the whole stroke stays
            // within the bitmap.
            canvas.drawCircle(r, r, r - borderWidthPx / 2, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideCircleWithBorder($borderWidthPx,$borderColor)".toByteArray())
    }
}
