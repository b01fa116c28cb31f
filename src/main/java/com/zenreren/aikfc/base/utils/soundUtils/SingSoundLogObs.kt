/*
 * Uploads a fixed local log file to object storage on a background thread and reports the result
 * through one shared listener. Register the listener with setUpLoadListener before calling
 * upLoadLog, because the worker thread reads it only when a callback fires. Both callbacks run on
 * that worker thread, not on the caller's thread.
 */
package com.zenreren.aikfc.base.utils.soundUtils

import android.content.Context
import com.zenreren.aikfc.base.model.UserInfoBean
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import java.io.File
import java.io.IOException

object SingSoundLogObs {
    private var upLoadListener: LogListener? = null

    fun setUpLoadListener(upLoadListener: LogListener?) {
        this.upLoadListener = upLoadListener
    }

    fun upLoadLog(context: Context, logName: String) {
        val thread = Thread {
            var obsClient: ObsClient? = null
            try {
                val endPoint = UserInfoBean.serverNoBucket_1v1
                val ak = UserInfoBean.accessKeyID_1v1
                val sk = UserInfoBean.secretAccessKey_1v1
                val path = UserInfoBean.sysOBSRelativePath_1v1
                val bucketName = UserInfoBean.bucketName_1v1
                // The key joins a fixed prefix, the user ID and logName with no separator, so
                // logName must supply any slash or extension it needs.
                val objectKey = "MobileError/Android/" + UserInfoBean.userID + logName

                // 创建ObsClient实例
                obsClient = ObsClient(ak, sk, endPoint)
                val file = File("/sdcard/SingSound/singsoundlog.txt")
                // If the file is missing, nothing is uploaded and neither callback fires.
                if (file.exists()) {
                    obsClient.putObject(bucketName,
                            objectKey,
                            File("/sdcard/SingSound/singsoundlog.txt"))
                    upLoadListener?.upLoadSuccess()
                }

            } catch (e: ObsException) {
                //这有异常
                upLoadListener?.upLoadFaile()
            } finally {
                // The client is closed whether or not the upload succeeded, and an IOException
                // from close is swallowed.
                try {
                    obsClient?.close()
                } catch (e: IOException) {
                    e.message
                }
            }
        }
        thread.start()
    }

    interface LogListener {
        fun upLoadSuccess()
        fun upLoadFaile()
    }

}
