/*
 * Turns an image URL into recognised text. getHWsbText checks the path and connectivity, then
 * starts DiscernThread. DiscernThread has BitmapUtils download the bitmap and passes it to
 * HWCloudManager.generalTextLanguage. The raw response travels in a Message to DiscernHandler,
 * which parses it with Gson into HwSbBean and answers GetTextCallback. mCallback, picPath, result
 * and the two helper objects are instance fields that each call overwrites, so getHWsbText must
 * run before the threads that read them, and one instance serves one request at a time.
 */
package com.zenreren.aikfc.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.google.gson.Gson
import com.hanvon.HWCloudManager
import com.hanvon.utils.ConnectionDetector
import com.zenreren.aikfc.base.bean.HwSbBean

class BitmapToTextUtil {
    private var hwCloudManagerGeneralText: HWCloudManager? = null

    var result: String? = null
    var mCallback: GetTextCallback? = null
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * calling getHWsbText. That thread must have a Looper, and results are delivered on it.
     */
    private var discernHandler: DiscernHandler? = null

    /**
     * 根据图片链接获取Text
     */
    fun getHWsbText(context: Context, path: String?, callback: GetTextCallback) {
        mCallback = callback
        // Null and empty paths answer "" before the handler or the cloud manager is created.
        if (path.isNullOrEmpty()) {
            mCallback?.callback("")
            return
        }
        //识别结果handler
        discernHandler = DiscernHandler()

        //网络接口初始化
        hwCloudManagerGeneralText = HWCloudManager(
            context,
            "YOUR_HANVON_API_KEY"
        )
        // Kept in a field because DiscernThread reads it later on another thread.
        picPath = path
        Log.e("图片url", "singlePathIndex======000=======图片url===============$path")
        Log.e("图片url", "singlePathIndex======111=======图片url===============$picPath")
        // Without a connection, the callback answers "" at once.
        if (ConnectionDetector(context).isConnectingTOInternet) {
            if (picPath != null) {
                val thread = Thread(DiscernThread())
                thread.start()
            } else {
                mCallback!!.callback("")
            }
        } else {
            mCallback!!.callback("")
        }
    }

    inner class DiscernThread : Runnable {
        override fun run() {
            try {
                // returnBitMap starts its own thread, so this run returns at once. The callback
                // below runs on the download thread and gets a null bitmap when the download
                // throws.
                BitmapUtils().returnBitMap(picPath, object : BitmapUtils.DownloadCallback {
                    override fun callback(bitmap: Bitmap?) {
                        try {
                            result = hwCloudManagerGeneralText!!.generalTextLanguage("0", bitmap)
                        } catch (e: Exception) {
                        }
                        val b = Bundle()
                        b.putString("response", result)
                        val msg = Message()
                        msg.data = b
                        // Sending through the handler moves parsing and the final callback from
                        // the download thread onto the handler's thread.
                        discernHandler!!.sendMessage(msg)
                    }
                })
            } catch (e: Exception) {
            }
        }
    }

    var picPath: String? = null
    inner class DiscernHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val b = msg.data
            var response = b.getString("response")
            // A missing response is treated like an empty one, so both end in callback("").
            if (response == null) {
                response = ""
            }
            if (response != "") {
                Log.e("DiscernHandler", "======最终识别的内容======$response")
                val hwSbBean = Gson().fromJson(
                    response, HwSbBean::class.java
                )
                // Only a code of 0 produces text; any other code answers "".
                if (0 == hwSbBean.code) {
                    var picText = ""
                    val size = hwSbBean.documents.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            // Each document's text is appended after one space. Documents "ab" and
                            // "cd" give " ab cd" with a leading space, and zero documents give "".
                            picText = picText + " " + hwSbBean.documents.get(i).text
                        }
                    }
                    mCallback!!.callback(picText)
                } else {
                    mCallback!!.callback("")
                }
            } else {
                mCallback!!.callback("")
            }
        }
    }

    interface GetTextCallback {
        fun callback(txt: String?)
    }
}
