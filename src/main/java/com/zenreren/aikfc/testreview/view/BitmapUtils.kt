/*
 * Renders the full content of a ScrollView, including the part scrolled out of view, into a
 * white-backed bitmap. It saves the bitmap as a JPEG under a per-user, per-paper folder in
 * external storage and returns the file path. The file name is built from the user, the paper and
 * two index strings, so the same arguments overwrite the earlier image.
 */
package com.zenreren.aikfc.testreview.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.widget.ScrollView

import com.zenreren.aikfc.base.model.UserInfoBean

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class BitmapUtils {

    companion object {
        fun shotScrollView(scrollView: ScrollView, paperId: String, indexA: String, indexB: String): String {
            Handler().postDelayed(
                {
                }, 50)
            // The canvas height is the sum of the children's heights, not the visible height. Two
            // children of 800 and 400 px give a 1200 px bitmap.
            val h = scrollView.run {
                var h = 0
                val childCount = scrollView.childCount
                for (i in 0 until childCount) {
                    h += getChildAt(i).height
                }
                h
            }
            // Bitmap.createBitmap throws if the width or the summed height is 0, for example
            // before layout has happened.
            val bitmap: Bitmap =
                Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            // Only the first child is drawn. Other children add to the height but stay white.
            scrollView.getChildAt(0).draw(canvas)
            val path = Environment.getExternalStorageDirectory().path + File.separator+ "Android/data/com.zenreren.aikfc/files/" + UserInfoBean.userID + File.separator + paperId + File.separator
            val dirPic = File(path)
            if (!dirPic.exists())
                dirPic.mkdirs()
            // With user "u1", paper "p9", indexA "2" and indexB "3", the name is "u1-p9-2-3.jpg".
            val filename = "${UserInfoBean.userID}" + "-" + "${paperId}" + "-"+ indexA + "-" + indexB + ".jpg"
            // Any exception while writing is caught and ignored, and the path is returned either
            // way.
            try {
                val file = File(path + filename)
                val outputStream = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception){
            }

            return path + filename
        }
    }
}
