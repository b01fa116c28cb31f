/*
 * Shows one practice item's photo answer as a three-column grid of up to three images, and lets
 * the user add photos by camera or gallery or delete them. In initView, the item's stored
 * imagePath (a '|'-joined list of relative paths) becomes LocalMedia entries with the server
 * prefix added. Each pick or delete rebuilds imagePath from the current files, clears
 * isHaveImageToWord and calls answerListener. A pick also sends message 0 to the handler, which
 * uploads every image in the new imagePath. selectList, mPhotoAdapter and the item's itemList[0]
 * are shared by all these paths, so initView and setClickListener must run before any pick or
 * delete.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.AibkFileUtils
import com.zenreren.aikfc.base.utils.GlideEngine
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogPhotoPick
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.aikfc.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.aikfc.testreview.aiPhotoPick.photoPracticeGridImageAdapter
import com.zenreren.aikfc.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.aikfc.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils

/**
 * index_A, index_B and index_C locate the answered item through
 * PracticeInforIndexHelp.getChildListBean on every read and write. activity is the context for the
 * grid, dialog and pickers, and the upload step casts it to AibkPaperPracticeActivity, so the host
 * must be of that class.
 */
class PracticeChildFragmentImage constructor(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A: Int,
    val index_B: Int,
    val index_C: Int
) :ABaseFragment(){

    private var rootView: View? = null
    /**
     * Called with !! after every delete and pick, so it must be set through setClickListener
     * before the user can touch the grid.
     */
    var answerListener: OnAnswerListener? = null
    /**
     * Holds the photos in display order. A delete replaces it with the adapter's data, a pick
     * clears and refills it, and both pickers receive it as selectionData.
     */
    var selectList: MutableList<LocalMedia> = ArrayList()
    var mPhotoAdapter: photoPracticeGridImageAdapter? = null
    /**
     * Prepended to each stored relative path when building display URLs, while sysOBSRelativePath
     * starts each path written back to imagePath. initView picks both from the one-on-one or
     * regular pair.
     */
    private var serverWithBucket: String = ""
    var sysOBSRelativePath = ""

    interface OnAnswerListener {
        fun changeAnswerState()
    }
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_photo
    }

    /**
     * The two prefixes are chosen before showImageAnswerView runs, because loading existing
     * answers and every later pick result depend on them.
     */
    override fun initView(view: View) {
        rootView = view
        if( paperPracticeInfor.isOneOnOne) {
            serverWithBucket = UserInfoBean.serverWithBucket_1v1
            sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_1v1
        }else{
            serverWithBucket = UserInfoBean.serverWithBucket
            sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
        }
        // Only the first entry of itemList carries the photo answer, and a null imagePath is
        // treated as empty so no media is loaded.
        var imagePath = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath
        if(imagePath==null) imagePath = ""
        showImageAnswerView(rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer), imagePath)

    }

    fun setClickListener(answerListener: OnAnswerListener) {
        this.answerListener = answerListener
    }


    private fun showImageAnswerView(rvPhotoAnswer: RecyclerView, imagePath: String) {
        // Runs before the preview click handler reads photoViewStyle.mPictureParameterStyle.
        photoViewStyle.getWeChatStyleAnalysis(activity)
        rvPhotoAnswer.layoutManager = FullyGridLayoutManager(
            activity,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        rvPhotoAnswer.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 8f),
                false
            )
        )

        // The stored string is split on '|' into n pieces, and each piece becomes one media item.
        // For example, "R/pictures/9/a.png|R/pictures/9/b.png" gives two entries, each with
        // serverWithBucket in front.
        if (imagePath.isNotEmpty()) {
            val n = ZenrerenMethod.getKeyCount(imagePath, "|") + 1 // 要取得的元素個數
            if (n > 0) {
                var index = 0
                while (index < n) {
                    // returnArray is called again on each pass, and the index-th element is the
                    // relative path. Both path and compressPath get the full URL, so display and
                    // later delete use the same string.
                    val imageOBSPath = ZenrerenMethod.returnArray(imagePath,"|",1)!![index]// 目前得到的元素
                    val media = LocalMedia()

                    media.path = serverWithBucket + imageOBSPath
                    media.compressPath = serverWithBucket + imageOBSPath
                    // Inserting at index keeps the grid in the same order as the stored string.
                    selectList.add(index, media)
                    index++
                }
            }
        }

        mPhotoAdapter = photoPracticeGridImageAdapter(activity, onAddPicClickListener)
        mPhotoAdapter!!.setList(selectList)
        // Matches maxSelectNum(3) in both pickers, so the grid never offers more slots than a pick
        // can return.
        mPhotoAdapter!!.setSelectMax(3)
        rvPhotoAnswer.adapter = mPhotoAdapter
        // Previews only entries whose mime type maps to TYPE_IMAGE, and does nothing for other
        // types. isPhoto is set before that check, so any tap sets it.
        mPhotoAdapter!!.setOnItemClickListener { v, position ->
            PracticeInforIndexHelp.isPhoto = true//从选图页面点击图片设置为已修改进入
            val selectList: List<LocalMedia> = mPhotoAdapter!!.getData()
            if (selectList.isNotEmpty()) {
                val media: LocalMedia = selectList.get(position)
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    PictureConfig.TYPE_IMAGE ->
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle) // 动态自定义相册主题
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    else -> {
                    }
                }
            }
        }
        // After removal, imagePath is rebuilt from the remaining items' file names. If the user
        // deletes the last photo, the loop is skipped and imagePath becomes "". Unlike a pick, a
        // delete sends no upload message.
        mPhotoAdapter!!.setOnItemClickDeleteListener { child, position ->
            mPhotoAdapter!!.remove(position)
            mPhotoAdapter!!.notifyDataSetChanged()
            selectList = mPhotoAdapter!!.getData()
            var selectImageList1 = ""
            if (selectList.size > 0) {
                for (i in 0 until selectList.size) {
                    val imageOBSPath=selectList[i].compressPath.substring(selectList[i].compressPath.lastIndexOf("/")+1)
                    val imageOBS = sysOBSRelativePath+"/pictures/${UserInfoBean.schoolID}/"+imageOBSPath
                    if (selectImageList1.isEmpty())
                        selectImageList1 = imageOBS
                    else
                        selectImageList1 = "$selectImageList1|$imageOBS"
                }
            }
            // The item is fetched again for each write, and both writes go to the same
            // itemList[0].
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].imagePath = selectImageList1
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].isHaveImageToWord=false
            //回答或者书写状态改变
            answerListener!!.changeAnswerState()
        }

    }

    /**
     * Request code passed with the permission request in both picker branches.
     */
    val GET_PERMISSION_REQUEST = 100
     /**
      * Does nothing while the paper's state is 5. Otherwise it makes sure the Pictures folder
      * under the app's external files directory exists, then opens the pick dialog on the UI
      * thread.
      */
     var onAddPicClickListener = photoPracticeGridImageAdapter.onAddPicClickListener {
        if (this.paperPracticeInfor.state != 5) {
            //存放所有图片
            val pictDir = activity.getExternalFilesDir("")?.absolutePath+"/Pictures/"

            AibkFileUtils.createFilePackage(pictDir)
            activity.runOnUiThread { //UI代码
                val imagedialog = DialogPhotoPick(activity,activity)
                imagedialog.show()
                imagedialog.setOnClickListener(object : DialogPhotoPick.ClickListener {
                    override fun onTakePhoto() {
                        PracticeInforIndexHelp.isPhoto = true//从选图页面点击图片设置为已修改进入
                        // Without all three permissions this branch only requests them and does
                        // not open the camera.
                        if( checkCameraPermission() ){
                            PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style)
                                .maxSelectNum(3)
                                .isCamera(true)
                                .isCompress(true)
                                .compressSavePath(pictDir)
                                .renameCompressFile("Android_"+UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    //结果回调
                                    override fun onResult(result: MutableList<LocalMedia>?) {

                                        // The picker result replaces the whole selection, so
                                        // selectList and imagePath are rebuilt from result alone.
                                        // result is asserted non-null.
                                        selectList.clear()
                                        var selectImageList1 = ""
                                        for (media in result!!) {
                                            Log.e("forResultAA", "是否压缩:" + media.isCompressed)
                                            Log.e("forResultAA", "压缩:" + media.compressPath)
                                            Log.e("forResultAA", "原图:" + media.path)
                                            Log.e("forResultAA", "是否裁剪:" + media.isCut)
                                            Log.e("forResultAA", "裁剪:" + media.cutPath)
                                            Log.e("forResultAA", "是否开启原图:" + media.isOriginal)
                                            Log.e("forResultAA", "原图路径:" + media.originalPath)
                                            Log.e("forResultAA", "Android Q 特有Path:" + media.androidQToPath)
                                            Log.e("forResultAA", "宽高: " + media.width + "x" + media.height)
                                            Log.e("forResultAA", "Size: " + media.size)

                                            selectList.add(media)

                                            // Falls back from compressPath to androidQToPath to
                                            // path, so there is always a path to take the file
                                            // name from.
                                            if( media.compressPath.isNullOrEmpty()){
                                                media.compressPath=media.androidQToPath
                                                if(media.androidQToPath.isNullOrEmpty()){
                                                    media.compressPath=media.path
                                                }
                                            }

                                            val compressPath=media.compressPath.substring(media.compressPath.lastIndexOf("/")+1)
                                            val imageOBS = sysOBSRelativePath+"/pictures/${UserInfoBean.schoolID}/"+compressPath
                                            if (selectImageList1.isEmpty())
                                                selectImageList1 = imageOBS
                                            else
                                                selectImageList1 = "$selectImageList1|$imageOBS"

                                        }
                                        // Order matters: the adapter is refreshed, imagePath is
                                        // written, and the listener is told. Only then does
                                        // message 0 go out, because the handler reads imagePath
                                        // back from the item to upload it.
                                        mPhotoAdapter!!.setList(selectList)
                                        mPhotoAdapter!!.notifyDataSetChanged()
                                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].imagePath = selectImageList1
                                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].isHaveImageToWord=false
                                        //回答或者书写状态改变
                                        answerListener!!.changeAnswerState()

                                        handler.sendEmptyMessage(0)

                                    }
                                    override fun onCancel() {}
                                })
                        }else{
                            // Asks for storage, audio and camera together, matching what
                            // checkCameraPermission requires.
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), GET_PERMISSION_REQUEST)
                        }
                    }

                    override fun onOpenPhoto() {
                        PracticeInforIndexHelp.isPhoto = true  //从选图页面点击图片设置为已修改进入
                        if( checkCameraPermission() ){
                            // Same flow as the camera branch, except that it opens the gallery
                            // without a camera button and uses a different file fallback.
                            PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(3) // 最大图片选择数量
                                .theme(R.style.picture_znbk_style) // 设置主题
                                .isCamera(false) // 是否显示拍照按钮 true or false
                                .isCompress(true)
                                .compressSavePath(pictDir)
                                .renameCompressFile("Android_"+UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList)// 是否传入已选图片
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    // 结果回调
                                    override fun onResult(result: MutableList<LocalMedia>?) {
                                        selectList.clear()
                                        var selectImageList1 = ""
                                        for (media in result!!) {
                                            Log.e("forResult", "是否压缩:" + media.isCompressed)
                                            Log.e("forResult", "压缩:" + media.compressPath)
                                            Log.e("forResult", "原图:" + media.path)
                                            Log.e("forResult", "是否裁剪:" + media.isCut)
                                            Log.e("forResult", "裁剪:" + media.cutPath)
                                            Log.e("forResult", "是否开启原图:" + media.isOriginal)
                                            Log.e("forResult", "原图路径:" + media.originalPath)
                                            Log.e("forResult", "Android Q 特有Path:" + media.androidQToPath)
                                            Log.e("forResult", "宽高: " + media.width + "x" + media.height)
                                            Log.e("forResult", "Size: " + media.size)

                                            selectList.add(media)

                                            // When neither compressPath nor androidQToPath is set,
                                            // the original at media.path is copied into pictDir
                                            // under its own file name, and that copy becomes
                                            // compressPath.
                                            if( media.compressPath.isNullOrEmpty()){
                                                media.compressPath=media.androidQToPath
                                                if(media.androidQToPath.isNullOrEmpty()){
                                                    if(media.compressPath.isNullOrEmpty()){
                                                        AibkFileUtils.fileCopy(media.path,pictDir+media.fileName)
                                                        media.compressPath=pictDir+media.fileName
                                                    }else{
                                                        media.compressPath=media.path
                                                    }
                                                }
                                            }
                                            val compressPath=media.compressPath.substring(media.compressPath.lastIndexOf("/")+1)
                                            val imageOBS = sysOBSRelativePath+"/pictures/${UserInfoBean.schoolID}/"+compressPath
                                            if (selectImageList1.isEmpty())
                                                selectImageList1 = imageOBS
                                            else
                                                selectImageList1 = "$selectImageList1|$imageOBS"
                                        }
                                        mPhotoAdapter!!.setList(selectList)
                                        mPhotoAdapter!!.notifyDataSetChanged()
                                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].imagePath = selectImageList1
                                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].isHaveImageToWord=false
                                        //回答或者书写状态改变
                                        answerListener!!.changeAnswerState()

                                        handler.sendEmptyMessage(0)
                                    }
                                    override fun onCancel() {}// 取消
                                })
                        }else{
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), GET_PERMISSION_REQUEST)
                        }

                    }

                    // Cancel only dismisses the dialog, and the item and selection stay unchanged.
                    override fun onCancelClick() {
                        imagedialog.dismiss()
                    }
                })
            }
        }
    }


    //检查存储及照相权限
     fun checkCameraPermission():Boolean {
         // On API 23 and later all three permissions must be granted at runtime, while older
         // versions grant them at install time and always return true.
         val checkFlag=
         when {
             Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->{
                 ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                         && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                         && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
             }
             else -> {
                 true
             }
         }
         return checkFlag
    }


    //上传图片数据至OBS
    @SuppressLint("HandlerLeak")
    private val handler = Handler(Handler.Callback {
        when (it.what) {
            0 -> {
                var srcPath=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].imagePath//原数据
                val activity = activity as AibkPaperPracticeActivity
                // startLoad is posted to the UI thread from a separate thread, while the upload
                // call below is made directly from this callback.
                Thread(Runnable {// 开启子线程
                    //UI代码
                    try {
                        activity.runOnUiThread {
                            activity.startLoad("图片上传中...")
                        }

                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }).start()

                // On success the loading indicator is hidden. On failure a retry message is shown
                // for 600 ms and then hidden, and the stored imagePath is left as written.
                aibkImageHwOBS.upLoadAllImage(activity,srcPath,0, object :
                    aibkImageHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {
                        activity.stopLoad()
                    }

                    override fun upLoadFaile() {
                        activity.startLoad("图片上传失败，请稍后重试...")
                        Handler().postDelayed({
                            activity.stopLoad()
                        },600)
                    }

                },ComeFromType.HIGH)

            }
            else -> {

            }
        }
        // Returning false lets Handler also call its own handleMessage, which does nothing by
        // default.
        return@Callback false

    })



}
