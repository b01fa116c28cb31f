/*
 * Shows and edits the photo answer of one sub-question, the first item of childList[index_B] under
 * sameQuesDetail[index_A], as a three-column grid of at most three images. initView reads the
 * item's stored "|"-joined relative paths, turns each into a LocalMedia prefixed with
 * serverWithBucket, and builds the adapter. The add tile opens a camera-or-gallery dialog. Each
 * pick result replaces selectList, rebuilds the "|"-joined path string into the item, sets
 * isNeedImageToWord, notifies answerListener, and posts message 0 to handler, which shows a
 * loading text on the host and starts the upload. Deleting a tile rebuilds the path string the
 * same way but posts nothing.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.Manifest
import android.app.Activity
import android.content.Context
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
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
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
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils

/**
 * Fragment bound to one answer item located by index_A and index_B. The host must be an
 * AibkQuesSameActivity because the upload handler casts to it. setClickListener must be called
 * before any pick or delete, because those paths use answerListener!!.
 */
class SameChildFragmentImage(
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    val index_A: Int,
    val index_B: Int
) : ABaseFragment() {

    /**
     * Told after every change to the item's imagePath.
     */
    private var answerListener: OnAnswerListener? = null
    /**
     * Created in showImageAnswerView. Pick results dereference it with !!, so picks only work
     * after initView.
     */
    private var mPhotoAdapter: photoPracticeGridImageAdapter? = null
    private var rootView: View? = null
    /**
     * Server prefix placed in front of each stored relative path so saved images can be shown in
     * the grid.
     */
    private var serverWithBucket = ""
    /**
     * Leading directory of every relative path this fragment builds and stores.
     */
    private var sysOBSRelativePath = ""

    /**
     * Mirrors the grid's contents and is passed to the picker as selectionData so the picker opens
     * with the current choice. A delete replaces it with the adapter's own data list.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Request code sent with the storage, audio and camera permission request.
     */
    private val GET_PERMISSION_REQUEST = 100 //权限申请自定义码


    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_photo
    }


    /**
     * Caches the two server settings, then fills the grid from what the item has already saved.
     */
    override fun initView(view: View) {

        rootView = view

        // Read here, not at construction, so the values current when the view is built are used.
        serverWithBucket = UserInfoBean.serverWithBucket_CNT
        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT

        Log.e("FFKKHHKK", "====00====" + UserInfoBean.serverNoBucket_CNT)
        Log.e("FFKKHHKK", "====11====" + UserInfoBean.accessKeyID_CNT)
        Log.e("FFKKHHKK", "====33====" + UserInfoBean.sysOBSRelativePath_CNT)
        Log.e("FFKKHHKK", "====44====" + UserInfoBean.bucketName)

        // 拍照、相册上传部分
        var imagePath =
            sameQuesDetail[this.index_A].tkModel.childList[this.index_B].itemList[0].imagePath
        // The model can hold null for a question never answered. Mapping it to "" lets
        // showImageAnswerView skip loading and start with an empty grid.
        if (null == imagePath) {
            imagePath = ""
        }
        val mRecyclerView = rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer)
        showImageAnswerView(mRecyclerView, imagePath)

    }


    /**
     * Click handler for the grid's add tile. It is stored in a property at construction, and the
     * adapter receives this value in showImageAnswerView. It reads handler only when a result
     * arrives, so declaring handler further down causes no problem.
     */
    private var onAddPicClickListener = photoPracticeGridImageAdapter.onAddPicClickListener {
        // App-specific external folder ending in "/Pictures/". It is passed to createFilePackage,
        // then used as the compress save folder and as the copy target for uncompressed originals.
        val zbxxjPics = activity.getExternalFilesDir("")?.absolutePath + "/" + "Pictures" + "/"
        AibkFileUtils.createFilePackage(zbxxjPics)
        // The choice dialog is created and shown on the UI thread.
        activity.runOnUiThread {
            val photoPick = DialogPhotoPick(activity as Context, activity)
            photoPick.show()
            photoPick.setOnClickListener(object : DialogPhotoPick.ClickListener {
                override fun onTakePhoto() {
                    // Opens the camera only when checkCameraPermission grants all three
                    // permissions. Otherwise it requests them.
                    if (checkCameraPermission()) {
                        // 单独拍照

                        PictureSelector.create(activity as Activity)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_znbk_style)// 主题样式设置
                            .maxSelectNum(3)// 最大图片选择数量
                            .isCamera(true)// 是否开启拍照功能
                            .isCompress(true) // 压缩
                            .compressSavePath(zbxxjPics)
                            .renameCompressFile(
                                "Android_"
                                        + UserInfoBean.userID + "_"
                                        + System.currentTimeMillis()
                                        + ".png"
                            )
                            .selectionData(selectList)// 是否传入已选图片
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                //结果回调
                                override fun onResult(result: List<LocalMedia?>?) {
                                    // The picker returns the full new selection, seeded with
                                    // selectList, so the old list is cleared rather than appended
                                    // to.
                                    selectList.clear()
                                    var strImagePath = ""
                                    for (media in result!!) {
                                        Log.e(
                                            "forResultAA",
                                            "是否压缩:" + media!!.isCompressed
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "压缩:" + media.compressPath
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "原图:" + media.path
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "是否裁剪:" + media.isCut
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "裁剪:" + media.cutPath
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "是否开启原图:" + media.isOriginal
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "原图路径:" + media.originalPath
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "Android Q 特有Path:" + media.androidQToPath
                                        )
                                        Log.e(
                                            "forResultAA",
                                            "宽高: " + media.width + "x" + media.height
                                        )
                                        Log.e("forResultAA", "Size: " + media.size)
                                        selectList.add(media)
                                        // Picks the path whose file name will be stored: the
                                        // compressed file first, then the Android Q copy, then the
                                        // original path.
                                        if ((media.compressPath.isNullOrEmpty())) {
                                            media.compressPath = media.androidQToPath
                                            if (media.androidQToPath.isNullOrEmpty()) {
                                                media.compressPath = media.path
                                            }
                                        }

                                        // Keeps only the text after the last "/". For example,
                                        // ".../Pictures/x.png" gives "x.png", which becomes
                                        // "<sysOBSRelativePath>/pictures/<schoolID>/x.png".
                                        val strFileName = media.compressPath.substring(
                                            media.compressPath.lastIndexOf("/") + 1
                                        )
                                        // 对于一般的服务器存图
                                        val relativePath = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + strFileName
                                        // Joins the entries with "|". Two images give
                                        // "a/x.png|a/y.png". An empty result stores "".
                                        if (strImagePath.isEmpty()) {
                                            strImagePath = relativePath
                                        } else {
                                            strImagePath = "$strImagePath|$relativePath"
                                        }
                                    }

                                    // The adapter gets the rebuilt list before the model changes,
                                    // so the grid and the stored paths match.
                                    mPhotoAdapter!!.setList(selectList)
                                    mPhotoAdapter!!.notifyDataSetChanged()

                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath =
                                        strImagePath
                                    // Marks the item as having image content that still needs
                                    // handling.
                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord =
                                        true
                                    answerListener!!.changeAnswerState()

                                    // Message 0 is the only one the handler acts on. It starts the
                                    // upload of the path string just stored.
                                    handler.sendEmptyMessage(0)

                                }

                                override fun onCancel() {
                                    // 取消
                                }
                            })
                    } else {
                        // Asks for storage, audio and camera together, the same three permissions
                        // checkCameraPermission requires.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                            ),
                            GET_PERMISSION_REQUEST
                        )
                    }
                }

                // Gallery variant of onTakePhoto with the same limit of three, compression and
                // naming. It differs only in how a path is found when no compressed file exists.
                override fun onOpenPhoto() {
                    if (checkCameraPermission()) {
                        PictureSelector.create(activity as Activity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_znbk_style)// 主题样式设置
                            .maxSelectNum(3)// 最大图片选择数量
                            .isCamera(false)// 是否开启拍照功能
                            .isCompress(true) // 压缩
                            .compressSavePath(zbxxjPics)
                            .renameCompressFile(
                                "Android_"
                                        + UserInfoBean.userID + "_"
                                        + System.currentTimeMillis()
                                        + ".png"
                            )
                            .selectionData(selectList)// 是否传入已选图片
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                //结果回调
                                override fun onResult(result: List<LocalMedia?>?) {

                                    selectList.clear()
                                    var strImagePath = ""
                                    // Each gallery item is logged, added to selectList and given a
                                    // usable compressPath before its relative path is built.
                                    for (media in result!!) {
                                        Log.e(
                                            "forResult",
                                            "是否压缩:" + media!!.isCompressed
                                        )
                                        Log.e(
                                            "forResult",
                                            "压缩:" + media.compressPath
                                        )
                                        Log.e("forResult", "原图:" + media.path)
                                        Log.e("forResult", "是否裁剪:" + media.isCut)
                                        Log.e("forResult", "裁剪:" + media.cutPath)
                                        Log.e(
                                            "forResult",
                                            "是否开启原图:" + media.isOriginal
                                        )
                                        Log.e(
                                            "forResult",
                                            "原图路径:" + media.originalPath
                                        )
                                        Log.e(
                                            "forResult",
                                            "Android Q 特有Path:" + media.androidQToPath
                                        )
                                        Log.e(
                                            "forResult",
                                            "宽高: " + media.width + "x" + media.height
                                        )
                                        Log.e("forResult", "Size: " + media.size)
                                        selectList.add(media)
                                        // Tries the Android Q path first. If neither it nor a
                                        // compressed file exists, the original is copied into
                                        // zbxxjPics under its own file name, and that copy becomes
                                        // compressPath. The uploaded name then matches the stored
                                        // one.
                                        if ((media.compressPath.isNullOrEmpty())) {
                                            media.compressPath = media.androidQToPath
                                            if (media.androidQToPath.isNullOrEmpty()) {
                                                if (media.compressPath.isNullOrEmpty()) {
                                                    // 说明是原图，做一次拷贝处理
                                                    AibkFileUtils.fileCopy(
                                                        media.path,
                                                        zbxxjPics + media.fileName
                                                    )
                                                    media.compressPath =
                                                        zbxxjPics + media.fileName
                                                } else {
                                                    media.compressPath = media.path
                                                }
                                            }
                                        }
                                        val strFileName = media.compressPath.substring(
                                            media.compressPath.lastIndexOf("/") + 1
                                        )
                                        // 对于一般的服务器存图
                                        val relativePath = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + strFileName
                                        if (strImagePath.isEmpty()) {
                                            strImagePath = relativePath
                                        } else {
                                            strImagePath = "$strImagePath|$relativePath"
                                        }

                                    }

                                    // Refreshes the grid and writes the item the same way as the
                                    // camera branch, then triggers the upload.
                                    mPhotoAdapter!!.setList(selectList)
                                    mPhotoAdapter!!.notifyDataSetChanged()

                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath =
                                        strImagePath
                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord =
                                        true
                                    answerListener!!.changeAnswerState()

                                    handler.sendEmptyMessage(0)

                                }

                                override fun onCancel() {
                                    // 取消
                                }
                            })
                    } else {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                            ),
                            GET_PERMISSION_REQUEST
                        )
                    }
                }

                // Only dismisses the dialog. Permission-based choices above leave it open.
                override fun onCancelClick() {
                    photoPick.dismiss()
                }
            })
        }
    }

    /*
     这个Handler用来控制整个页面的上传功能
     */
    private val handler = Handler { msg ->
        if (msg.what == 0) {
            Log.e("FFKKHHKK", "==AAA==00====" + UserInfoBean.serverNoBucket_CNT)
            Log.e("FFKKHHKK", "==AAA==11====" + UserInfoBean.accessKeyID_CNT)
            Log.e("FFKKHHKK", "==AAA==33====" + UserInfoBean.sysOBSRelativePath_CNT)
            Log.e("FFKKHHKK", "==AAA==44====" + UserInfoBean.bucketName)

            // 启动线程，在界面上显示上传中的提示
            val strImage =
                sameQuesDetail[this.index_A].tkModel.childList[this.index_B].itemList[0].imagePath
            // Requires the host to be AibkQuesSameActivity. With any other host this cast throws.
            val handlerGlobal = (activity as AibkQuesSameActivity?)!!

            // Thread whose only job is to post the "uploading" text back to the UI thread through
            // runOnUiThread.
            val threadMissiaImg: Thread = object : Thread() {
                override fun run() {
                    try {
                        activity.runOnUiThread(
                            Runnable {
                                handlerGlobal.startLoad("图片上传中...")
                            })

                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            threadMissiaImg.start()
            // Called right after the thread starts, on the handler's thread, with the stored path
            // string, 0, a result listener and ComeFromType.WRONG.
            aibkImageHwOBS.upLoadAllImage(
                activity as Context,
                strImage,
                0,
                object : aibkImageHwOBS.OnUpLoadListener {
                    // On success the loading text is removed.
                    override fun upLoadSuccess() {
                        handlerGlobal.stopLoad()
                    }

                    // On failure the text switches to a retry message. A new Handler on the
                    // current looper then removes it after 600 ms, so the message stays visible
                    // briefly.
                    override fun upLoadFaile() {
                        handlerGlobal.startLoad("图片上传失败，请稍后重试...")
                        Handler().postDelayed(
                            {
                                handlerGlobal.stopLoad()
                            },
                            600
                        )
                    }
                },
                ComeFromType.WRONG
            )


        }
        false
    }


    /**
     * Sets up a three-column vertical grid with 8 dp spacing. Each stored relative path becomes a
     * LocalMedia whose path and compressPath are both serverWithBucket plus that path. The adapter
     * is built with the add-tile listener and a cap of three. This is called once from initView;
     * another call would add a second spacing decoration.
     */
    private fun showImageAnswerView(rvPhotoAnswer: RecyclerView, imagePath: String) {
        photoViewStyle.getWeChatStyleAnalysis((activity as AppCompatActivity?)!!)
        rvPhotoAnswer.layoutManager = FullyGridLayoutManager(
            (activity as AppCompatActivity?)!!,
            3, GridLayoutManager.VERTICAL, false
        )
        rvPhotoAnswer.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px((activity as AppCompatActivity?)!!, 8f),
                false
            )
        )
        if (!imagePath.isEmpty()) {
            // The loop runs getKeyCount(imagePath, "|") + 1 times and reads keyList[i] each time,
            // so returnArray must yield at least that many entries.
            val sort = (ZenrerenMethod.getKeyCount(imagePath, "|") + 1)
            if (sort > 0) {
                for (i in 0 until sort) {
                    val keyList =
                        ZenrerenMethod.returnArray(imagePath, "|", 1)!!
                    val signalImagePath: String = keyList[i]

                    val media = LocalMedia()
                    media.setPath(serverWithBucket + signalImagePath)
                    media.setCompressPath(serverWithBucket + signalImagePath)
                    // Inserts at index i, so the grid shows images in stored order.
                    selectList.add(i, media)
                }
            }
        }

        mPhotoAdapter =
            photoPracticeGridImageAdapter(activity as AppCompatActivity?, onAddPicClickListener)
        mPhotoAdapter!!.setList(selectList)
        mPhotoAdapter!!.setSelectMax(3)
        rvPhotoAnswer.adapter = mPhotoAdapter
        // Opens a full-screen preview of the tapped tile through PictureSelector, but only for
        // image MIME types. Downloading from the preview is turned off.
        mPhotoAdapter!!.setOnItemClickListener { view, position ->
            val selectList = mPhotoAdapter!!.data
            if (selectList.size > 0) {
                val media = selectList[position]
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    PictureMimeType.ofImage() -> {

                        PictureSelector.create(activity as Activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle) // 动态自定义相册主题
                            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                }
            }
        }
        // Removes the tile, points selectList at the adapter's remaining data, and rebuilds the
        // item's "|"-joined path string from each remaining compressPath file name. No upload is
        // posted here. Removing the last image stores "".
        mPhotoAdapter!!.setOnItemClickDeleteListener { view, position ->
            mPhotoAdapter!!.remove(position)
            mPhotoAdapter!!.notifyDataSetChanged()

            val selectedImageList = mPhotoAdapter!!.data

            selectList = selectedImageList
            val imageNumber = selectList.size
            var strImagePath = ""
            if (imageNumber > 0) {
                for (j in 0 until imageNumber) {
                    // Takes the name after the last "/". For a loaded server image this is the
                    // stored file name; for a new pick it is the renamed compressed file.
                    val strFileName = selectList[j].compressPath.substring(
                        selectList[j].compressPath.lastIndexOf("/") + 1
                    )
                    // 对于一般的服务器存图
                    val relativePath = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + strFileName
                    if (strImagePath.isEmpty()) {
                        strImagePath = relativePath
                    } else {
                        strImagePath = "$strImagePath|$relativePath"
                    }
                }
            }

            sameQuesDetail[this.index_A].tkModel.childList[this.index_B].itemList[0].imagePath =
                strImagePath
            sameQuesDetail[this.index_A].tkModel.childList[this.index_B].itemList[0].isNeedImageToWord =
                true
            // Lets the host refresh its answered state after a deletion.
            answerListener!!.changeAnswerState()

        }
    }


    /**
     * On API 23 and above, returns true only when storage write, audio recording and camera are
     * all granted. Below API 23 these permissions are granted at install, so it returns true.
     */
    internal fun checkCameraPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                (activity as AppCompatActivity?)!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                (activity as AppCompatActivity?)!!,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                (activity as AppCompatActivity?)!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }


    /**
     * Returns the stored add-tile listener, which the adapter received in showImageAnswerView.
     */
    fun getOnAddPicClickListener(): photoPracticeGridImageAdapter.onAddPicClickListener {
        return onAddPicClickListener
    }

    /**
     * Replaces only this field. An adapter that already exists keeps the earlier listener.
     */
    fun setOnAddPicClickListener(onAddPicClickListener: photoPracticeGridImageAdapter.onAddPicClickListener) {
        this.onAddPicClickListener = onAddPicClickListener
    }

    /**
     * Callback the host implements. It is invoked after every pick result and every deletion that
     * rewrites the item's imagePath.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }

    /**
     * Has to run before the first pick or delete, because those paths call answerListener with !!.
     */
    fun setClickListener(listener: OnAnswerListener?) {
        answerListener = listener
    }



}
