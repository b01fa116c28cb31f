package com.zenreren.aikfc.testreview.aboutImageAndAudio

import android.content.Context
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches one recording into the app's external files dir under record/ on a new thread. It
 * reports no result, and errors are only printed.
 */
object aibkDownLoadAudio {

    fun downLoadAudio(context: Context, audioPath:String) {
            Thread {
                try {
                    // The URL is the bucket base plus audioPath, and the local name is its last
                    // segment, so ".../audio/12/a1.mp3" is saved as record/a1.mp3.
                    val server = UserInfoBean.serverWithBucket + audioPath
                    val fileName = server.substring(server.lastIndexOf("/") + 1)
                    // getExternalFilesDir returns null when storage is unavailable. The !! then
                    // throws and the outer catch ends the thread.
                    val filePath: String = context.getExternalFilesDir("")!!.getAbsolutePath()
                    val audio_path = "${filePath}/record/${fileName}"
                    // An existing local file counts as already downloaded, and no request is made.
                    val isExist: Boolean = File(audio_path).exists()
                    if (!isExist) {
                        try {
                            val url = URL(server)
                            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                            // The 5-second timeouts bound how long the worker thread can block on
                            // a stalled server.
                            connection.setReadTimeout(5000)
                            connection.setConnectTimeout(5000)
                            //设置请求参数
                            connection.setRequestProperty("Charset", "UTF-8")
                            //设置请求方法
                            connection.setRequestMethod("GET")
                            //判断请求Url是否成功
                            if (connection.getResponseCode() == 200) {
                                // Only a 200 response is written to disk. Any other code leaves no
                                // file.
                                val inputStream = connection.getInputStream()
                                var fos: FileOutputStream? = null
                                if (inputStream != null) {
                                    val record_path = "${context.getExternalFilesDir("")!!
                                            .getAbsolutePath()}/record/"
                                    val folder = FileUtils(record_path)
                                    val file = folder.createFile(
                                        "${context.getExternalFilesDir("")!!
                                            .getAbsolutePath()}/record/",
                                        "${fileName}"
                                    )
                                    fos = FileOutputStream(file)
                                    // Copies in 1 KB chunks until read returns -1. Only ch bytes
                                    // are written each pass, since a chunk may be partly filled.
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
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
                .start()
    }
}
