/*
 * Uploads a local audio file to object storage through the OBS SDK's ObsClient on a newly started
 * background thread. upLoadAudio chooses the endpoint, keys, bucket and path prefix from
 * UserInfoBean according to the ComeFromType. It then builds an object key from the prefix, school
 * id and file name, and puts the file. The outcome reaches the listener passed to that call on the
 * worker thread, so callbacks that touch views must switch to the main thread. The client is
 * closed in finally whether or not the upload succeeded.
 */
package com.zenreren.aikfc.testreview.aboutImageAndAudio

import android.content.Context
import com.zenreren.aikfc.base.model.UserInfoBean
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import java.io.File
import java.io.IOException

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
        // Each call starts its own thread and returns at once, so several uploads can run side by
        // side.
        Thread { //开启线程，进行上传操作
            var obsClient: ObsClient? = null
            try {
                var server = ""
                var accessKey = ""
                var secretKey = ""
                var bucket = ""
                var sysOBSRelativePath = ""

                // Each ComeFromType maps to its own group of UserInfoBean fields: HIGH to the
                // unsuffixed ones, OS to the _1v1 ones, and WRONG to the _CNT ones.
                when(type){
                    ComeFromType.HIGH->{
                        server = UserInfoBean.serverNoBucket
                        accessKey = UserInfoBean.accessKeyID
                        secretKey = UserInfoBean.secretAccessKey
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
                        bucket =  UserInfoBean.bucketName
                    }
                    ComeFromType.OS->{
                        server = UserInfoBean.serverNoBucket_1v1
                        accessKey = UserInfoBean.accessKeyID_1v1
                        secretKey = UserInfoBean.secretAccessKey_1v1
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_1v1
                        bucket = UserInfoBean.bucketName_1v1
                    }
                    ComeFromType.WRONG->{
                        server = UserInfoBean.serverNoBucket_CNT
                        accessKey = UserInfoBean.accessKeyID_CNT
                        secretKey = UserInfoBean.secretAccessKey_CNT
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT
                        bucket =  UserInfoBean.bucketName_CNT
                    }
                }
                // Keeps the text after the last slash, so "/sdcard/rec/a.mp3" gives "a.mp3". With
                // no slash, lastIndexOf returns -1, the substring starts at 0, and the whole path
                // is used.
                val fileName = audioPath.substring(audioPath.lastIndexOf("/") + 1)

                // For example, prefix "p", school id 7 and file "a.mp3" give the key
                // "p/audio/7/a.mp3".
                val objectName =
                    "${sysOBSRelativePath}/audio/${UserInfoBean.schoolID}/${fileName}"
                obsClient = ObsClient(accessKey, secretKey, server)
                // A missing file reports failure without sending anything, though the client has
                // already been created and is still closed in finally.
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
                // Service errors raised by ObsClient are reported to the listener as a failed
                // upload.
                upLoadListener.upLoadFaile()
            } finally {
                // 客户端创建成功后，结束时关闭客户端
                if (obsClient != null) {
                    // Errors while closing are caught here so they do not escape the thread after
                    // the result has already been reported.
                    try {
                        obsClient.close()
                    } catch (e: IOException) {
                        e.message
                    }
                }
            }
        }.start()
    }
}
