/*
 * Downloads an image with HttpURLConnection, decodes it with BitmapFactory and hands the Bitmap to
 * a DownloadCallback. returnBitMap1 does the work on the caller's thread and calls back only when
 * no exception is thrown. returnBitMap does it on a new thread, calls back from that thread and
 * passes null when a step throws.
 */
package com.zenreren.aikfc.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class BitmapUtils {
    /**
     * The network I/O blocks the calling thread, and Android rejects network access on the main
     * thread, so call this from a background thread.
     */
    fun returnBitMap1(url: String?, callback: DownloadCallback) {
        try {
            val myFileUrl = URL(url)
            val conn: HttpURLConnection = myFileUrl.openConnection() as HttpURLConnection
            // contentLength is -1 when the server sends no length. BufferedInputStream throws on a
            // non-positive size, so the default buffer size is used in that case.
            val length = conn.contentLength
            conn.connect()
            val `is`: InputStream = conn.inputStream
            // With a known length of, say, 20000 bytes, the buffer is sized to hold the whole
            // image.
            val bis = if (length > 0) BufferedInputStream(`is`, length) else BufferedInputStream(`is`)
            // decodeStream returns null for data it cannot decode, so the callback can receive
            // null even when nothing throws.
            callback.callback(BitmapFactory.decodeStream(bis))
            bis.close()
            `is`.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun returnBitMap(url: String?, callback: DownloadCallback) {
        object : Thread() {
            override fun run() {
                try {
                    val imageUrl = URL(url)
                    Log.e("图片路径A",
                        "===========图片路径================$imageUrl"
                    )
                    val conn = imageUrl.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    val `is` = conn.inputStream
                    val bitmap = BitmapFactory.decodeStream(`is`)
                    // This runs on the worker thread, so any UI work the callback does has to be
                    // posted to the main thread.
                    callback.callback(bitmap)
                    `is`.close()
                } catch (e: Exception) {
                    Log.e("图片路径A", "======KKK=====图片路径=========8888888888888888888888=======")
                    callback.callback(null)
                    e.printStackTrace()
                }
            }
        }.start()
    }

    interface DownloadCallback {
        fun callback(bitmap: Bitmap?)
    }
}
