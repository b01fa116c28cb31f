/*
 * Uploads local image files to an OBS bucket on background threads and reports the outcome through
 * OnUpLoadListener. Each upload picks an endpoint, key pair and base prefix from UserInfoBean
 * according to ComeFromType, opens an ObsClient for one file, puts it under a pictures/schoolID
 * key, and closes the client. upLoadImage and upLoadGctImage loop over a '|'-separated path list
 * inside one thread and differ in where they read the files. upLoadSingleImage uploads one entry,
 * then chains to the next index through upLoadAllImage, starting a new thread for each image.
 * Listener callbacks run on these worker threads, not on the main thread.
 */
package com.zenreren.aikfc.testreview.aboutImageAndAudio

import android.content.Context
import android.util.Log
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.answer.util.ZenrerenUtils
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import java.io.File
import java.io.IOException

object aibkImageHwOBS{
    private var upLoadListener: OnUpLoadListener? = null
    /**
     * Result callback. In the looping methods upLoadFaile can fire once per failed file, while
     * upLoadSuccess fires at most once per call.
     */
    interface OnUpLoadListener {
        fun upLoadSuccess()
        fun upLoadFaile()
    }

    /**
     * Stores the object-level listener; passing null clears it.
     */
    fun setUpLoadListener(upLoadListener: OnUpLoadListener?) {
        this.upLoadListener = upLoadListener
    }
    /**
     * 上传经过格式转换后的图片
     * @param context 上下文
     * @param imagePath 本地已转换为png的图片路径集合
     * @param upLoadListener 图片上传结果回调
     * @param type 几v几（系统版本）
     */
    fun upLoadImage(context: Context, imagePath: String, upLoadListener: OnUpLoadListener, type: ComeFromType) {
        // The work runs on a new thread, so the method returns before any upload finishes.
        Thread{
            Log.e("=待上传的图片集合=","=========待上传的图片集合==========="+imagePath)
            // len is one more than what getStringFrequency returns for "|". Each index below len
            // reads an element of returnArray's split, so both helpers must agree on the entry
            // count or the index lookup goes out of range.
            val len = ZenrerenUtils.getStringFrequency(imagePath, "|")+1
            if(len<=0){
                return@Thread
            }
            // Once any file fails, failed stays true for the rest of the loop, so upLoadSuccess is
            // held back even if later files upload. Example: with three paths where the second
            // file is missing, upLoadFaile fires once, the third file still uploads, and
            // upLoadSuccess never fires.
            var failed = false
            for (i in 0 until len) {
                // The list is split again on every pass, and only element i is used.
                val path = ZenrerenUtils.returnArray(imagePath, "|", 1)[i]
                // path图片对象为空，跳过该图片
                if(path.isEmpty() == true){
                    continue
                }
                var serverNoBucket = ""
                var accessKeyID = ""
                var secretAccessKey = ""
                var bucketName = ""
                var sysOBSRelativePath = ""
                // Each ComeFromType selects its own endpoint, key pair and base prefix. bucketName
                // comes from the same UserInfoBean field in all three branches.
                when(type){
                    //三端对接的OBS账号配置信息去公共类里去拿，各大系统自己的配置信息自己填写
                    ComeFromType.HIGH ->{
                        serverNoBucket = UserInfoBean.serverNoBucket
                        accessKeyID = UserInfoBean.accessKeyID
                        secretAccessKey = UserInfoBean.secretAccessKey
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
                        bucketName = UserInfoBean.bucketName

                    }
                    ComeFromType.OS ->{
                        serverNoBucket = UserInfoBean.serverNoBucket_1v1
                        accessKeyID = UserInfoBean.accessKeyID_1v1
                        secretAccessKey = UserInfoBean.secretAccessKey_1v1
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_1v1
                        bucketName = UserInfoBean.bucketName

                    }
                    ComeFromType.WRONG ->{
                        serverNoBucket = UserInfoBean.serverNoBucket_CNT
                        accessKeyID = UserInfoBean.accessKeyID_CNT
                        secretAccessKey = UserInfoBean.secretAccessKey_CNT
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT
                        bucketName = UserInfoBean.bucketName

                    }
                }
                //obs服务器上传相对路径
                var sysobsRelativePath = ""
                var obsClient: ObsClient ?= null
                try {
                    // The object name is the text after the last '/', e.g. "/sdcard/a/b.png" gives
                    // "b.png". A path with no '/' is used whole, because lastIndexOf returns -1.
                    val bobjectName = path.substring(path.lastIndexOf("/") + 1)
                    if (bobjectName.isEmpty() == true){
                        // A path ending in '/' ends the whole thread here, so the remaining
                        // entries are not uploaded and no callback is sent.
                        return@Thread
                    }
                    // The key layout is base/pictures/schoolID/name, e.g. base "exam", school "12"
                    // and name "b.png" give "exam/pictures/12/b.png". Files with the same name
                    // from different folders map to the same key.
                    sysobsRelativePath = "$sysOBSRelativePath/pictures/${UserInfoBean.schoolID}/$bobjectName"
                    val filePath = path
                    // A new client is made for each file. The finally block closes it whether the
                    // put succeeds, the file is missing or an ObsException is thrown.
                    obsClient = ObsClient(accessKeyID, secretAccessKey, serverNoBucket)
                    val file = File(filePath)
                    // This method uploads the path exactly as given, while the other two methods
                    // rebuild the local location from the file name alone.
                    if (file.exists()) {
                        //上传图片对象
                        obsClient.putObject(
                            bucketName,
                            sysobsRelativePath,
                            file
                        )
                    } else {
                        failed = true
                        upLoadListener.upLoadFaile()
                    }
                    //最后一个图片上传完成后，执行回调
                    if(i == len-1 && !failed){
                        // Success is sent only after the final index, and only when no earlier
                        // file failed.
                        upLoadListener.upLoadSuccess()
                    }

                } catch (e: ObsException) {
                    // An ObsException from putObject marks the call as failed, but the loop goes
                    // on to the next file. Other exception types are not caught here.
                    failed = true
                    upLoadListener.upLoadFaile()
                } finally {
                    //关闭obsClient
                    try {
                        // An IOException from close is swallowed, so a close failure neither sends
                        // a callback nor stops the loop.
                        obsClient?.close()
                    } catch (e: IOException) {
                        e.message
                    }
                }
            }
        }.start()
    }

    /**
     * 上传单张转换成功的图片
     * @param imagePath 本地已转换为png的图片路径集合
     * @param upLoadListener 图片上传结果回调
     * @param type 几v几（系统版本）
     */
    fun upLoadAllImage(
        context: Context,
        iamgePath: String,
        imageIndex: Int,
        upLoadListener: OnUpLoadListener,
        type: ComeFromType
    ) {
        // Delegates directly. upLoadSingleImage calls back into this method to move the chain
        // forward.
        upLoadSingleImage(context, iamgePath, imageIndex, upLoadListener, type)
    }

    /**
     * 上传入参指定的单张图片
     * @param imagePath 本地图片路径集合
     * @param upLoadListener 图片上传结果回调
     * @param type 几v几（系统版本）
     * imageIndex 当前要上传的图片下标
     */
    fun upLoadSingleImage(
        context: Context,
        imagePath: String,
        imageIndex: Int,
        upLoadListener: OnUpLoadListener,
        type: ComeFromType
    ) {
        // Each image gets its own thread. After a successful put, this thread starts the next one
        // through upLoadAllImage and then ends, so uploads run strictly one after another.
        Thread {
            // totalNumber is the split size and index is the next position. With three entries,
            // imageIndex 2 gives index 3; since 3 > 3 is false, the chain ends with upLoadSuccess.
            // imageIndex must be below totalNumber.
            val totalNumber = ZenrerenUtils.returnArray(imagePath, "|", 1).size
            val path = ZenrerenUtils.returnArray(imagePath, "|", 1)[imageIndex]
            val index = imageIndex+1
            Log.e("=待上传的单张图片=","=========单张图片路径==========="+path)
            // An empty entry is skipped by moving straight to the next index, or by reporting
            // success if it was the last one.
            if(path.length <= 0){
                if(totalNumber>index){
                    upLoadAllImage(context, imagePath, index, upLoadListener, type)
                }else{
                    upLoadListener.upLoadSuccess()
                }
                return@Thread
            }
            var serverNoBucket = ""
            var accessKeyID = ""
            var secretAccessKey = ""
            var bucketName = ""
            var sysOBSRelativePath = ""
            when(type){
                //三端对接的OBS账号配置信息去公共类里去拿，各大系统自己的配置信息自己填写
                ComeFromType.HIGH ->{
                    serverNoBucket = UserInfoBean.serverNoBucket
                    accessKeyID = UserInfoBean.accessKeyID
                    secretAccessKey = UserInfoBean.secretAccessKey
                    sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
                    bucketName = UserInfoBean.bucketName

                }
                ComeFromType.OS ->{
                    serverNoBucket = UserInfoBean.serverNoBucket_1v1
                    accessKeyID = UserInfoBean.accessKeyID_1v1
                    secretAccessKey = UserInfoBean.secretAccessKey_1v1
                    sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_1v1
                    bucketName = UserInfoBean.bucketName

                }
                ComeFromType.WRONG ->{
                    serverNoBucket = UserInfoBean.serverNoBucket_CNT
                    accessKeyID = UserInfoBean.accessKeyID_CNT
                    secretAccessKey = UserInfoBean.secretAccessKey_CNT
                    sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT
                    bucketName = UserInfoBean.bucketName

                }
            }
            //obs服务器上传相对路径
            var sysobsRelativePath = ""
            var obsClient: ObsClient ?= null
            try {
                val bobjectName = path.substring(path.lastIndexOf("/") + 1)
                // As in upLoadImage, a name ending in '/' ends this thread with no callback, which
                // also stops the chain.
                if (bobjectName.isEmpty() == true){
                    return@Thread
                }
                sysobsRelativePath = "$sysOBSRelativePath/pictures/${UserInfoBean.schoolID}/$bobjectName"
                // Only the file name is kept from the given path, and the file is read from the
                // Pictures folder under the app's external files directory. If getExternalFilesDir
                // returns null, !! throws a NullPointerException, which the ObsException handler
                // does not catch.
                val filePath = "${context.getExternalFilesDir("")!!.absolutePath}/Pictures/$bobjectName"
                obsClient = ObsClient(accessKeyID, secretAccessKey, serverNoBucket)
                val file = File(filePath)
                if (file.exists()) {
                    //上传图片对象
                    obsClient.putObject(
                        bucketName,
                        sysobsRelativePath,
                        file
                    )
                    // The chain moves forward only after putObject returns. An ObsException skips
                    // this step and reports upLoadFaile instead.
                    if(totalNumber>index){
                        upLoadAllImage(context, imagePath, index, upLoadListener, type)
                    }else{
                        upLoadListener.upLoadSuccess()
                    }

                } else {
                    // A missing file reports failure and stops the chain, so later indices are not
                    // attempted.
                    upLoadListener.upLoadFaile()
                }

            } catch (e: ObsException) {
                upLoadListener.upLoadFaile()
            } finally {
                //关闭obsClient
                try {
                    obsClient?.close()
                } catch (e: IOException) {
                    e.message
                }
            }
        }.start()
    }

    /**
     * 公参通用的图片上传方式
     * @param paperId 试卷id
     * @param imagePath 本地已转换为png的图片路径集合
     * @param upLoadListener 图片上传结果回调
     * @param type 几v几（系统版本）
     */
    fun upLoadGctImage(context: Context, paperId: String, imagePath: String, upLoadListener: OnUpLoadListener, type: ComeFromType) {
        // Uses the same loop and failure rules as upLoadImage, but empty entries and empty names
        // are not filtered out, and files are read from a folder for each user and paper.
        Thread {
            Log.e("=待上传的图片集合=","=========待上传的图片集合==========="+imagePath)
            val len = ZenrerenUtils.getStringFrequency(imagePath, "|")+1
            if(len<=0){
                return@Thread
            }
            var failed = false
            for (i in 0 until len) {
                val path = ZenrerenUtils.returnArray(imagePath, "|", 1)[i]
                var serverNoBucket = ""
                var accessKeyID = ""
                var secretAccessKey = ""
                var bucketName = ""
                var sysOBSRelativePath = ""
                when(type){
                    //三端对接的OBS账号配置信息去公共类里去拿，各大系统自己的配置信息自己填写
                    ComeFromType.HIGH ->{
                        serverNoBucket = UserInfoBean.serverNoBucket
                        accessKeyID = UserInfoBean.accessKeyID
                        secretAccessKey = UserInfoBean.secretAccessKey
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
                        bucketName = UserInfoBean.bucketName

                    }
                    ComeFromType.OS ->{
                        serverNoBucket = UserInfoBean.serverNoBucket_1v1
                        accessKeyID = UserInfoBean.accessKeyID_1v1
                        secretAccessKey = UserInfoBean.secretAccessKey_1v1
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_1v1
                        bucketName = UserInfoBean.bucketName

                    }
                    ComeFromType.WRONG ->{
                        serverNoBucket = UserInfoBean.serverNoBucket_CNT
                        accessKeyID = UserInfoBean.accessKeyID_CNT
                        secretAccessKey = UserInfoBean.secretAccessKey_CNT
                        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT
                        bucketName = UserInfoBean.bucketName

                    }
                }
                //obs服务器上传相对路径
                var sysobsRelativePath = ""
                var obsClient: ObsClient ?= null
                try {
                    val bobjectName = path.substring(path.lastIndexOf("/") + 1)
                    sysobsRelativePath = "$sysOBSRelativePath/pictures/${UserInfoBean.schoolID}/$bobjectName"
                    // The local layout is externalFilesDir/userID/paperId/name. The uploaded key
                    // leaves out userID and paperId and uses schoolID, the same key scheme as the
                    // other methods.
                    val filePath = "${context.getExternalFilesDir("")!!.absolutePath}/${UserInfoBean.userID}${File.separator}$paperId${File.separator}$bobjectName"
                    obsClient = ObsClient(accessKeyID, secretAccessKey, serverNoBucket)
                    val file = File(filePath)
                    if (file.exists()) {
                        //上传图片对象
                        obsClient.putObject(
                            bucketName,
                            sysobsRelativePath,
                            file
                        )

                    } else {
                        failed = true
                        upLoadListener.upLoadFaile()
                    }
                    //最后一个图片上传完成后，执行回调
                    if(i == len-1 && !failed){
                        upLoadListener.upLoadSuccess()
                    }

                } catch (e: ObsException) {
                    failed = true
                    upLoadListener.upLoadFaile()
                } finally {
                    //关闭obsClient
                    try {
                        // As above, a close failure is swallowed and the loop continues with the
                        // next entry.
                        obsClient?.close()
                    } catch (e: IOException) {
                        e.message
                    }
                }
            }
        }.start()
    }
}
