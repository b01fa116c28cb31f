/*
 * Renders the first child of a NestedScrollView onto a white bitmap, then writes that bitmap as a
 * JPEG at quality 80 under external storage and returns the file's full path. The bitmap is as
 * wide as the scroll view and as tall as all its children put together. The directory comes from
 * the user and paper ids, and the file name from all four arguments, so each combination maps to
 * one file.
 */
package com.zenreren.answer.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import androidx.core.widget.NestedScrollView
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class BitmapUtils {

    companion object{
        /**
         * 对主容器截屏
         * */
        fun shotScrollView(scrollView: NestedScrollView, userId: String, paperId: String, indexA: Int, indexB: Int): String {
            val handler = Handler()
            handler.postDelayed({

            }, 50)
            // Adding up the child heights takes in the whole scrollable content, not just the
            // visible viewport.
            var h = 0
            val childCount = scrollView.childCount
            (0 until childCount).forEach {
                val curChild = scrollView.getChildAt(it)
                h += curChild.height
            }

            val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val child = scrollView.getChildAt(0)
            child.draw(canvas)

            // 可以保存bitmap
            var path = Environment.getExternalStorageDirectory().path + File.separator +"Android/data/com.zenreren.znbkxx/files/" + userId + File.separator + paperId + File.separator
            val file1 = File(path)
            if (!file1.exists()) {
                file1.mkdirs()
            }
            // Example: user u1, paper p2 and indices 3 and 0 give u1-p2-3-0.jpg. FileOutputStream
            // overwrites any existing file with that name.
            var filePath = userId + "-" + paperId + "-" + indexA + "-" + indexB + ".jpg"
            val shotFile = File(path +filePath)
            val outputStream = FileOutputStream(shotFile)
            val buffer = BufferedOutputStream(outputStream)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, buffer)
            buffer.flush()
            buffer.close()
            return path + filePath
        }
    }

}
