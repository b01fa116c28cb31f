package com.zenreren.aikfc.testreview.aboutImageAndAudio

import android.content.Context
import com.zenreren.aikfc.base.model.UserInfoBean
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import java.io.File
import java.io.IOException

/**
 * Uploads a local audio file to OBS on a new thread. Every listener callback runs on that worker
 * thread, so UI work in it must be posted to the main thread.
 */
object aibkAudioHwOBS {
    private var upLoadListener:OnUpLoadListener? = null
    fun setUpLoadListener(upLoadListener: OnUpLoadListener?) {
        aibkAudioHwOBS.upLoadListener = upLoadListener
    }

    interface OnUpLoadListener {
        fun upLoadSuccess()
        fun upLoadFaile()
    }

    fun upLoadAudio(
        context: Context,
        audioPath: String,  //音频本地地址
        upLoadListener: OnUpLoadListener, //上传监听
        type:ComeFromType
    ) {
        Thread { //开启线程，进行上传操作
            var obsClient: ObsClient? = null
            try {
                var server = ""
                var accessKey = ""
                var secretKey = ""
                var bucket = ""
                var sysOBSRelativePath = ""

                // Each source reads its own server, keys, bucket and path prefix from
                // UserInfoBean, so a new ComeFromType needs its own branch here.
                when(type){
                    ComeFromType.HIGH->{
                        server = UserInfoBean.getServerNoBucket()
                        accessKey = UserInfoBean.getAccessKeyID()
                        secretKey = UserInfoBean.getSecretAccessKey()
                        sysOBSRelativePath = UserInfoBean.getSysOBSRelativePath()
                        bucket =  UserInfoBean.getBucketName()
                    }
                    ComeFromType.OS->{
                        server = UserInfoBean.getServerNoBucket_1v1()
                        accessKey = UserInfoBean.getAccessKeyID_1v1()
                        secretKey = UserInfoBean.getSecretAccessKey_1v1()
                        sysOBSRelativePath = UserInfoBean.getSysOBSRelativePath_1v1()
                        bucket = UserInfoBean.getBucketName_1v1()
                    }
                    ComeFromType.WRONG->{
                        server = UserInfoBean.getServerNoBucket_CNT()
                        accessKey = UserInfoBean.getAccessKeyID_CNT()
                        secretKey = UserInfoBean.getSecretAccessKey_CNT()
                        sysOBSRelativePath = UserInfoBean.getSysOBSRelativePath_CNT()
                        bucket =  UserInfoBean.getBucketName_CNT()
                    }
                }
                // The name is everything after the last '/', so "/sdcard/rec/a1.mp3" gives
                // "a1.mp3". A path without '/' is used whole, because lastIndexOf returns -1.
                val fileName = audioPath.substring(audioPath.lastIndexOf("/") + 1)

                // Key layout is "<prefix>/audio/<schoolID>/a1.mp3", so the same file name from one
                // school always maps to the same key.
                val objectName =
                    "${sysOBSRelativePath}/audio/${UserInfoBean.getSchoolID()}/${fileName}"
                obsClient = ObsClient(accessKey, secretKey, server)
                // A missing local file reports failure without contacting the server.
                if (File(audioPath).exists()) {
                    obsClient.putObject(
                        bucket,
                        objectName,
                        File(audioPath)
                    )
                    upLoadListener.upLoadSuccess()
                } else {
                    upLoadListener.upLoadFaile()
                }
            } catch (e: ObsException) {
                // Only ObsException is turned into a failure callback here.
                upLoadListener.upLoadFaile()
            } finally {
                // 客户端创建成功后，结束时回调并关闭客户端
                if (obsClient != null) {
                    try {
                        upLoadListener.upLoadFaile()
                        // Closing in finally releases the client whether putObject returned or
                        // threw.
                        obsClient.close()
                    } catch (e: IOException) {
                        e.message
                    }
                }
            }
        }.start()
    }
}
