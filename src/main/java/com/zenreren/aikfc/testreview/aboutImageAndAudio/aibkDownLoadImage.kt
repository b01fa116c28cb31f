package com.zenreren.aikfc.testreview.aboutImageAndAudio

import android.content.Context
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.utils.FileUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 下载图片的工具类
 */
object aibkDownLoadImage {
    private var downLoadListener:OnDownLoadListener? = null
    fun setDownLoadListener(downLoadListener: OnDownLoadListener?) {
        aibkDownLoadImage.downLoadListener = downLoadListener
    }

    interface OnDownLoadListener {
        fun downLoadSuccess()
        fun downLoadFaile()
    }

    /**
     * imagePath holds one or more relative paths separated by '|'. All of them are fetched in
     * order into Pictures/ on a single worker thread, and no listener is called.
     */
    fun downLoadImage(context: Context, imagePath: String) {
        Thread { //开启线程
            try {
                var count = 0
                // count is one more than getKeyCount's result, one per '|'-separated part. The
                // do-while tries at least the first entry.
                count = ZenrerenMethod.getKeyCount(imagePath, "|") + 1;
                if (count > 0) {
                    var i = 0
                    do {
                        val img_arrays = ZenrerenMethod.returnArray(imagePath, "|", 1)
                        // returnArray must yield at least count entries. An out-of-range index or
                        // a null array throws into the outer catch, which stops all remaining
                        // downloads.
                        val server = UserInfoBean.serverWithBucket + img_arrays!![i]
                        val fileName = server.substring(server.lastIndexOf("/") + 1)
                        val filePath: String = context.getExternalFilesDir("")!!.getAbsolutePath()
                        val image_path = "${filePath}/Pictures/${fileName}"
                        // Images already present are skipped, so repeated calls fetch only new
                        // files.
                        val isExist: Boolean = File(image_path).exists()
                        if (!isExist) {
                            // Each image has its own try, so one failed download is printed and
                            // the loop moves on to the next.
                            try {
                                val url = URL(server)
                                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                                connection.setReadTimeout(5000)
                                connection.setConnectTimeout(5000)
                                //设置请求参数
                                connection.setRequestProperty("Charset", "UTF-8")
                                //设置请求方法
                                connection.setRequestMethod("GET")
                                //判断请求Url是否成功
                                if (connection.getResponseCode() == 200) {
                                    val inputStream = connection.getInputStream()
                                    var fos: FileOutputStream? = null
                                    if (inputStream != null) {
                                        val pictures_path = "${context.getExternalFilesDir("")!!.getAbsolutePath()}/Pictures/"
                                        val folder = FileUtils(pictures_path)
                                        val file = folder.createFile("${context.getExternalFilesDir("")!!.getAbsolutePath()}/Pictures/",
                                            "${fileName}")
                                        fos = FileOutputStream(file)
                                        // Copies in 1 KB chunks, writing only the ch bytes
                                        // actually read each pass.
                                        val buf = ByteArray(1024)
                                        var ch = -1
                                        while (inputStream.read(buf).also({ ch = it }) != -1) {
                                            fos.write(buf, 0, ch)
                                        }
                                    }
                                    fos?.flush()
                                    fos?.close()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        i++
                    } while (i < count)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

}
