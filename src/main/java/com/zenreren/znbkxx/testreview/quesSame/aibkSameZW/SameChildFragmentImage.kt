/*
 * Lets the student answer one child question with photos. It restores saved image paths into a
 * three-column grid, opens a camera or gallery picker from a dialog, and writes the chosen images
 * back into the question model as a '|'-joined path string. The model entry it edits is
 * itemList[0] of the ChildSame at childList[index_B] of sameQuesDetail[index_A], cast to ItemSame;
 * initView reads it, and the picker and delete callbacks overwrite it. selectList mirrors the grid
 * and is handed to the picker as the current selection. After each picker result the fragment
 * notifies answerListener and posts message 0 to handler, which passes the stored string to
 * aibkImageHwOBS.upLoadImage; deletions only notify the listener.
 */
package com.zenreren.znbkxx.testreview.quesSame.aibkSameZW

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.base.ABaseFragment
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.outerSchoolID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.outerUserID
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.serverWithBucket
import com.zenreren.znbkk.base.model.UserInfoBean.Companion.sysOBSRelativePath
import com.zenreren.znbkk.base.networkRequest.entity.ChildSame
import com.zenreren.znbkk.base.networkRequest.entity.ItemSame
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.utils.AibkFileUtils
import com.zenreren.znbkk.base.utils.GlideEngine
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutDialog.DialogPhotoPick
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.znbkxx.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.znbkxx.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoPracticeGridImageAdapter
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoViewStyle
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils

/**
 * The host activity, question detail and the two indexes come in through the constructor, so each
 * instance edits one child question. The activity is the context for the dialog, both pickers, the
 * permission checks and the upload.
 */
class SameChildFragmentImage(private val hostActivity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int) : ABaseFragment() {
    /**
     * Set in initView and used there only to find the RecyclerView.
     */
    private var rootView: View? = null
    /**
     * Dereferenced with !! after every pick and every delete, so setClickListener must be called
     * with a non-null listener before the user can change the answer.
     */
    var answerListener: OnAnswerListener? = null
    /**
     * Created in showImageAnswerView, so it stays null until initView has run; the picker and
     * delete callbacks depend on that order.
     */
    var mPhotoAdapter: photoPracticeGridImageAdapter? = null
    /**
     * Returns the activity passed to the constructor, not the one the fragment is attached to.
     */
    fun getActivity_2(): AppCompatActivity {
        return hostActivity
    }

    /**
     * Current images in grid order. Restored entries carry server URLs as path and compressPath,
     * and picked entries carry local paths. Each picker result clears and refills it, and a delete
     * reassigns it to the adapter's data.
     */
    var selectList: MutableList<LocalMedia> = ArrayList()
    val GET_PERMISSION_REQUEST = 100 //权限申请自定义码
    /**
     * Runs when the grid's add tile is tapped. It prepares the photo folder, then shows
     * DialogPhotoPick on the UI thread and routes the dialog's three buttons to camera, gallery or
     * dismiss.
     */
    var onAddPicClickListener: photoPracticeGridImageAdapter.onAddPicClickListener = photoPracticeGridImageAdapter.onAddPicClickListener {//添加图片
        //拍照时保存图片的地址
        val takePhotoPath = hostActivity.getExternalFilesDir("")?.absolutePath + "/Pictures/"
        // Both pickers use takePhotoPath as compressSavePath, so it goes to createFilePackage
        // before either picker is opened.
        AibkFileUtils.createFilePackage(takePhotoPath)
        hostActivity.runOnUiThread(Runnable {
            val create = DialogPhotoPick(hostActivity, hostActivity)
            create.show()
            create.setOnClickListener(object : DialogPhotoPick.ClickListener {
                override fun onTakePhoto() {
                    // If storage, audio or camera permission is missing, the code requests them
                    // and this tap ends there. The camera opens only on a later tap, once
                    // checkCameraPermission returns true.
                    if (!checkCameraPermission()) {
                        val PERMISSION = arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        )
                        requestPermissions(PERMISSION, GET_PERMISSION_REQUEST)
                    } else {


                        // Compressed output is renamed Android_<outerUserID>_<millis>.png, and
                        // that name becomes the last segment of the stored server path. For
                        // example, user 7 at 1234 ms gives Android_7_1234.png. selectionData
                        // passes the current grid, so earlier picks stay selected.
                        PictureSelector.create(hostActivity)
                                .openCamera(PictureMimeType.ofImage()) //图片
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style)
                                .maxSelectNum(9) // 最大图片选择数量 int
                                .isCamera(true)// 是否显示拍照按钮
                                .isCompress(true) // 是否压缩
                                .compressSavePath(takePhotoPath)
                                .renameCompressFile(
                                        "Android_"
                                                + outerUserID
                                                + "_"
                                                + System.currentTimeMillis()
                                                + ".png"
                                )
                                .selectionData(selectList)
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    //结果回调
                                    override fun onResult(result: MutableList<LocalMedia?>?) {
                                        // The result is the whole new selection, so the list is
                                        // rebuilt rather than appended to.
                                        selectList.clear()
                                        var imgThumbnailsUrl = ""
                                        for (localMedia in result!!) {
                                            Log.e("forResultAA", "是否压缩:" + localMedia!!.isCompressed)
                                            Log.e("forResultAA", "压缩:" + localMedia.compressPath)
                                            Log.e("forResultAA", "原图:" + localMedia.getPath())
                                            Log.e("forResultAA", "是否裁剪:" + localMedia.isCut())
                                            Log.e("forResultAA", "裁剪:" + localMedia.getCutPath())
                                            Log.e("forResultAA", "是否开启原图:" + localMedia.isOriginal())
                                            Log.e("forResultAA", "原图路径:" + localMedia.getOriginalPath())
                                            Log.e("forResultAA", "Android Q 特有Path:" + localMedia.getAndroidQToPath())
                                            Log.e("forResultAA", "宽高: " + localMedia.getWidth() + "x" + localMedia.getHeight())
                                            Log.e("forResultAA", "Size: " + localMedia.getSize())


                                            selectList.add(localMedia)
                                            // When there is no compressed file, the original path
                                            // is used, so the file name below comes from the
                                            // original image.
                                            if (localMedia.compressPath.isEmpty()) {
                                                localMedia.compressPath = localMedia.path
                                            }
                                            // Takes everything after the last '/'. For
                                            // /x/Pictures/Android_7_1234.png that is
                                            // Android_7_1234.png. A path with no '/' is kept
                                            // whole, because lastIndexOf gives -1 and the
                                            // substring starts at 0.
                                            val psImagePath = localMedia.compressPath.substring(localMedia.compressPath.lastIndexOf("/") + 1)
                                            val obsImagePathItem = sysOBSRelativePath + "/pictures/" + outerSchoolID + "/" + psImagePath
                                            // Joins entries with '|': two picks A and B give A|B.
                                            // This is the format showImageAnswerView splits when
                                            // it restores the grid.
                                            imgThumbnailsUrl = if (imgThumbnailsUrl.isEmpty()) {
                                                obsImagePathItem
                                            } else {
                                                "$imgThumbnailsUrl|$obsImagePathItem"
                                            }
                                        }
                                        mPhotoAdapter!!.setList(selectList)
                                        mPhotoAdapter!!.notifyDataSetChanged()
                                        ///////////////保存在服务器地址（服务器要保存的变量在这里进行赋值）
                                        (((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0]) as ItemSame).imagePath = imgThumbnailsUrl
                                        // The joined string has just replaced the model's
                                        // imagePath; an empty result stores an empty string. The
                                        // listener is told before the upload message is queued.
                                        answerListener!!.changeAnswerState()
                                        // On message 0, handler reads imagePath back from the
                                        // model, so the upload sees the value written just above.
                                        handler.sendEmptyMessage(0)
                                    }

                                    // Cancelling leaves selectList and the model value as they
                                    // were.
                                    override fun onCancel() {
                                        //取消
                                    }
                                })
                    }
                }

                override fun onOpenPhoto() {

                    if (!checkCameraPermission()) {
                        val PERMISSION = arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        )
                        requestPermissions(PERMISSION, GET_PERMISSION_REQUEST)
                    } else {
                        // Follows the camera branch, but opens the gallery without a camera tile.
                        // Up to 9 images can be chosen, and the result handler below rebuilds the
                        // list and path string the same way.
                        PictureSelector.create(hostActivity)
                                .openGallery(PictureMimeType.ofImage()) //图片
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style)//设置主题
                                .maxSelectNum(9) // 最大图片选择数量 int
                                .isCamera(false)// 是否显示拍照按钮
                                .isCompress(true) // 是否压缩
                                .compressSavePath(takePhotoPath)
                                .renameCompressFile(
                                        "Android_"
                                                + outerUserID
                                                + "_"
                                                + System.currentTimeMillis()
                                                + ".png"
                                )
                                .selectionData(selectList)
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    //结果回调
                                    override fun onResult(result: MutableList<LocalMedia?>?) {
                                        selectList.clear()
                                        var imgThumbnailsUrl = ""
                                        for (localMedia in result!!) {
                                            Log.e("forResult", "是否压缩:" + localMedia!!.isCompressed)
                                            Log.e("forResult", "压缩:" + localMedia.compressPath)
                                            Log.e("forResult", "原图:" + localMedia.path)
                                            Log.e("forResult", "是否裁剪:" + localMedia.isCut)
                                            Log.e("forResult", "裁剪:" + localMedia.cutPath)
                                            Log.e("forResult", "是否开启原图:" + localMedia.isOriginal)
                                            Log.e("forResult", "原图路径:" + localMedia.originalPath)
                                            Log.e("forResult", "Android Q 特有Path:" + localMedia.androidQToPath)
                                            Log.e("forResult", "宽高: " + localMedia.width + "x" + localMedia.height)
                                            Log.e("forResult", "Size: " + localMedia.size)


                                            selectList.add(localMedia)
                                            // Falls back to the original path when there is no
                                            // compressed file, as in the camera branch.
                                            if (localMedia.compressPath.isEmpty()) {
                                                localMedia.compressPath = localMedia.path
                                            }
                                            val psImagePath = localMedia.compressPath.substring(localMedia.compressPath.lastIndexOf("/") + 1)
                                            val obsImagePathItem = sysOBSRelativePath + "/pictures/" + outerSchoolID + "/" + psImagePath
                                            imgThumbnailsUrl = if (imgThumbnailsUrl.isEmpty()) {
                                                obsImagePathItem
                                            } else {
                                                "$imgThumbnailsUrl|$obsImagePathItem"
                                            }
                                        }
                                        mPhotoAdapter!!.setList(selectList)
                                        mPhotoAdapter!!.notifyDataSetChanged()
                                        ///////////////保存在服务器地址（服务器要保存的变量在这里进行赋值）
                                        (((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0]) as ItemSame).imagePath = imgThumbnailsUrl
                                        // As in the camera branch, the model is written first,
                                        // then the listener is told, then the upload is queued.
                                        answerListener!!.changeAnswerState()
                                        handler.sendEmptyMessage(0)
                                    }

                                    override fun onCancel() {}
                                })
                    }

                }

                // Cancel only dismisses the dialog; the selection and the model stay unchanged.
                override fun onCancelClick() {
                    create.dismiss()
                }
            })
        })

    }
    /**
     * Handles only what == 0, reading the path from the model at handling time. Returning false
     * lets the Handler's own handleMessage run after this callback.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            0 -> {
                val imagePath = ( ((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0]) as ItemSame).imagePath
                // Passes the whole '|'-joined path string with ComeFromType.WRONG. Both upload
                // callbacks are empty here.
                aibkImageHwOBS.upLoadImage(hostActivity, imagePath, object : aibkImageHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {}
                    override fun upLoadFaile() {}
                }, ComeFromType.WRONG)
            }
        }
        false
    })

    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_zw_practice_photo
    }

    /**
     * A null imagePath is treated as an empty string, so a question with no saved images restores
     * nothing into the grid.
     */
    override fun initView(view: View) {
        rootView = view
        val imagePath = ((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0] as ItemSame).imagePath
        val str = imagePath ?: ""
        val rvPhotoAnswer = rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer)
        showImageAnswerView(rvPhotoAnswer, str)
    }

    private fun showImageAnswerView(rvPhotoAnswer: RecyclerView, imagePath: String) {
        photoViewStyle.getWeChatStyleAnalysis(hostActivity)
        // Three columns with 8 dp spacing. The adapter is capped at 9 images below, matching the
        // pickers' maxSelectNum.
        rvPhotoAnswer.layoutManager = FullyGridLayoutManager(hostActivity, 3, GridLayoutManager.VERTICAL, false)
        rvPhotoAnswer.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(hostActivity, 8f), false))
        if (imagePath.length > 0) {
            // 已保存的图片路径以 "|" 分隔
            val imagePathCount = ZenrerenMethod.getKeyCount(imagePath, "|") + 1
            if (imagePathCount > 0) {
                var i = 0
                do {
                    // Each stored entry is a relative server path. Prefixing serverWithBucket
                    // gives the full URL, which is used as both path and compressPath, so a later
                    // delete can still recover the file name from compressPath.
                    val imagePathItem_Photoview_other = ZenrerenMethod.returnArray(imagePath, "|", 1)!![i]
                    val media = LocalMedia()
                    val imagePathItem_Photoview_other_allpath = serverWithBucket + imagePathItem_Photoview_other
                    media.path = imagePathItem_Photoview_other_allpath
                    media.compressPath = imagePathItem_Photoview_other_allpath
                    // Inserting at index i keeps the stored order in the grid.
                    selectList.add(i, media)
                    i++
                } while (i < imagePathCount)
            }
        }

        // The adapter receives onAddPicClickListener, which is how the add tile reaches the picker
        // dialog.
        mPhotoAdapter = photoPracticeGridImageAdapter(hostActivity, onAddPicClickListener)
        mPhotoAdapter!!.setList(selectList)
        mPhotoAdapter!!.setSelectMax(9)
        rvPhotoAnswer.adapter = mPhotoAdapter
        mPhotoAdapter!!.setOnItemClickListener(object : photoPracticeGridImageAdapter.OnItemClickListener {
            // Only entries whose MIME type maps to an image open the preview. The whole list and
            // the tapped position go to the external preview, so the user can page through all
            // images.
            override fun onItemClick(v: View?, position: Int) {
                val list = mPhotoAdapter!!.data
                if (list.size > 0) {
                    val media = list[position]
                    when (PictureMimeType.getMimeType(media.mimeType)) {
                        PictureConfig.TYPE_IMAGE ->
                            PictureSelector.create(hostActivity)
                                    .setPictureStyle(photoViewStyle.mPictureParameterStyle) //样式设置
                                    .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                    .openExternalPreview(position, list)
                    }
                }
            }
        })
        mPhotoAdapter!!.setOnItemClickDeleteListener(object : photoPracticeGridImageAdapter.OnItemClickDeleteListener {
            override fun onItemClickDelete(v: View?, position: Int) {
                // After the removal, the remaining items define the answer: the path string is
                // rebuilt from every remaining compressPath rather than edited in place.
                mPhotoAdapter!!.remove(position)
                mPhotoAdapter!!.notifyDataSetChanged()
                selectList = mPhotoAdapter!!.data
                val imgThumbnailsUrl: String
                var tempS = ""
                val listNum = selectList.size
                if (listNum > 0) {
                    var i1 = 0
                    while (i1 < listNum) {
                        // For a restored URL ending in /Android_7_1234.png this yields
                        // Android_7_1234.png. That rebuilds the relative path
                        // sysOBSRelativePath/pictures/outerSchoolID/Android_7_1234.png, the form
                        // written when the image was picked.
                        val psImagePathItem = selectList[i1].compressPath.substring(selectList[i1].compressPath.lastIndexOf("/") + 1)
                        val obsImagePathItem = sysOBSRelativePath + "/pictures/" + outerSchoolID + "/" + psImagePathItem
                        tempS = if (tempS.length == 0) {
                            tempS + obsImagePathItem
                        } else {
                            "$tempS|$obsImagePathItem"
                        }
                        i1++
                    }
                    imgThumbnailsUrl = tempS
                    ((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0] as ItemSame).imagePath = imgThumbnailsUrl
                    answerListener!!.changeAnswerState()
                } else {
                    ((sameQuesDetail[index_A].tkModel.childList[index_B] as ChildSame).itemList[0] as ItemSame).imagePath = ""
                    answerListener!!.changeAnswerState()
                }
            }
        })
    }

    // true 有调用摄像头权限 false没有调用摄像头权限
    private fun checkCameraPermission(): Boolean {
        // 判断系统版本是否大于等于api23并是否开启摄像头权限
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // Below API 23 the method returns true without checking. From API 23 on, any one of
            // storage, audio or camera not granted gives false.
            return false
        }
        return true
    }

    /**
     * Stores the listener that every pick and delete calls through answerListener!!.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * Called after each pick or delete that rewrites the model's imagePath.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }
}
