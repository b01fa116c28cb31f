/*
 * Downloads a file over HTTP into a local directory, then shares it through ExportUtil.shareFile.
 * The single method creates the directory and an empty target file, streams the response into it
 * in 4 KB chunks, and dismisses the passed dialog on success or failure. It returns false after a
 * malformed-URL or I/O error, otherwise true.
 */
package com.zenreren.aikfc.base.helper

import android.app.Dialog
import android.content.Context
import android.util.Log
import com.zenreren.aikfc.base.utils.ExportUtil
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object DownLoadHelp {

    fun downLoadShareZip(
        context: Context,
        dialog: Dialog,
        downLoadPath: String,
        localPath: String,
    ):Boolean {

        //本地保存目录
        val file: File = File(localPath)
        //如果不存在就创建
        if (!file.exists()) {
            file.mkdirs()
        }
        //下载文件的名字
       val name = downLoadPath.substring(downLoadPath.lastIndexOf("/") + 1)
        //文件路径：本地保存目录 + 下载文件的名字
        val file1 = localPath + name
        //创建空的文件
        val f = File(file1)
        Log.i("下载Audio压缩文件", "file: $file1")
        if (!File(file1).exists()) {
            try {
                Log.i("下载Audio压缩文件", "创建文件")
                File(file1).createNewFile()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }


        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        var con: HttpURLConnection? = null
        try {
            val url = URL(downLoadPath)
            con = url.openConnection() as HttpURLConnection
            con.connect()
            val responseCode = con.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                ZenrerenUtils.showShort(context, "网络异常，导出试卷失败")
                dialog.dismiss()
            }
            val length = con.contentLength
            Log.i("下载Audio压缩文件", "文件大小： $length")
            `is` = con.inputStream
            //写出到本地保存
            fos = FileOutputStream(f)
            var len = 0
            val buffer = ByteArray(1024 * 4)
            // read returns how many bytes it filled, up to 4096, and only that many are written;
            // -1 ends the loop at end of stream.
            while (`is`.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
                Log.i("下载Audio压缩文件", "文件下载进度=======" + (1024 * 4))
            }
            Log.i("下载Audio压缩文件", "文件下载 成功")

            // Sharing happens only while the dialog is still showing, so a download whose dialog
            // was closed elsewhere is saved but not shared.
            if (dialog.isShowing){
                dialog.dismiss()
                ExportUtil.shareFile(context, file1)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            if (dialog.isShowing){
                dialog.dismiss()
            }
            ToastUtils.showShort( "导出失败!")
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            // Removes the partly written file after an I/O failure; the malformed-URL branch keeps
            // the empty file made above.
            f.delete()
            if (dialog.isShowing){
                dialog.dismiss()
            }
            ToastUtils.showShort( "导出失败!")
            return false
        } finally {
            try {
                `is`?.close()
                fos?.close()
                con?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }
}
