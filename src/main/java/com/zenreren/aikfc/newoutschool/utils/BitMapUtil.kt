package com.zenreren.aikfc.newoutschool.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.bumptech.glide.Glide

/**
 * Bitmap helpers for the head picture on the mountain road.
 */
object BitMapUtil {

    /**
     * Loads the picture at url on a worker thread and hands it to callback on that thread. A
     * picture that can't be loaded is handed on as an empty one, so the road is still drawn.
     */
    fun returnBitMap(context: Context, url: String, callback: (Bitmap) -> Unit) {
        val appContext = context.applicationContext
        Thread {
            val bitmap = try {
                Glide.with(appContext).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            callback(bitmap)
        }.start()
    }

    /**
     * The largest centred square of bitmap.
     */
    fun cropRectImage(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /**
     * bitmap inside the oval that fills it; the corners outside the oval become transparent.
     */
    fun getOvalBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawOval(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /**
     * bitmap scaled to width x height.
     */
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
