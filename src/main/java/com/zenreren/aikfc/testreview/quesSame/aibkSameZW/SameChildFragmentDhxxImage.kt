/*
 * Shows two picture-answer slots for one child question taken from sameQuesDetail, and keeps the
 * child's first item imagePath in step with them as one "slot1|slot2" string. initView reads
 * imagePath, rebuilds each slot's relative path under sysOBSRelativePath/pictures/schoolID, and
 * seeds selectList1 and selectList2 with server URLs before showImageAnswerView1 and
 * showImageAnswerView2 build the two grids. Picking a photo goes through DialogPhotoPick and
 * PictureSelector; each result rewrites photoPath1 or photoPath2 and imagePath, calls
 * answerListener, and posts message 0 to handler, which shows a loader on the parent activity and
 * uploads imagePath. Deleting a photo rebuilds imagePath from the other slot only and does not
 * upload. The activity passed in must be an AibkQuesSameActivity, and setClickListener must be
 * called before the user edits either slot.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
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
 * index_A selects the question inside sameQuesDetail and index_B the child inside its
 * tkModel.childList; every read and write in this class goes to itemList[0] of that child. The
 * lint suppression covers the argument-taking constructor, so instances are built in code with
 * these values rather than through a no-argument constructor.
 */
@SuppressLint("ValidFragment")
class SameChildFragmentDhxxImage(private val activity: AppCompatActivity, val sameQuesDetail: SameQuesDetail, val index_A: Int, val index_B: Int): ABaseFragment(){

    /**
     * The layout must contain TvChildAsk1, TvChildAsk2, RvPhotoAnswer1 and RvPhotoAnswer2, which
     * are looked up by id through rootView.
     */
    override fun createLayout() = R.layout.aibk_fragment_child_dhxx_practice_photo
    /**
     * Set in initView; both showImageAnswerView methods dereference it with !!, so they must run
     * only after initView has stored the view.
     */
    private var rootView: View? = null
    /**
     * Same object as the constructor's activity; handler uses it both as an AppCompatActivity and,
     * by cast, as AibkQuesSameActivity.
     */
    val activity_2: AppCompatActivity get() = activity

    /**
     * Created in showImageAnswerView1 and showImageAnswerView2; the pick and delete callbacks use
     * safe calls, so before the views are built these updates are skipped instead of throwing.
     */
    var mPhotoAdapter1: photoPracticeGridImageAdapter? = null
    var mPhotoAdapter2: photoPracticeGridImageAdapter? = null
    /**
     * Relative path of each slot's picture, "" when the slot is empty; a pick in one slot reads
     * the other slot's value to rebuild the joined imagePath.
     */
    var photoPath1 = ""
    var photoPath2 = ""
    /**
     * The LocalMedia items shown in each grid; with setSelectMax(1) a slot holds at most one
     * picture, and the delete handlers read index 0 of the other list to rebuild imagePath.
     */
    var selectList1: MutableList<LocalMedia> = ArrayList()
    var selectList2: MutableList<LocalMedia> = ArrayList()
    /**
     * Prefixed to a relative path to form the URL a grid item loads from; never stored in
     * imagePath.
     */
    private var serverWithBucket: String = ""                   //图片服务器地址
    /**
     * Root of every relative path this class builds, as sysOBSRelativePath + "/pictures/" +
     * schoolID + "/" + fileName.
     */
    var sysOBSRelativePath: String = ""                      //试卷OBS目录


    override fun initView(view: View) {
        // Kept so the two showImageAnswerView methods can find child views after initView returns.
        rootView = view
        //初始化
        serverWithBucket = UserInfoBean.serverWithBucket_CNT
        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath_CNT

        // The child must have a first item, or the index throws. Every write in this class keeps
        // the "|" while either slot is filled, so a non-empty value has an entry at index 1 as well
        // as index 0.
        val itembody = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath
        // A null or empty imagePath leaves both slots empty, so both grids start with only their
        // add button.
        if (itembody.isNullOrEmpty()) {
            photoPath1 = ""
            photoPath2 = ""
        } else {
            //图片1
            val fileA = ZenrerenMethod.returnArray(itembody, "|", 1)!![0]!!
            if (fileA.isEmpty()) {
                photoPath1 = ""
            } else {
                //截取文件名称
                val fileName = fileA.substring(fileA.lastIndexOf("/") + 1, fileA.length)
                // The stored folder is discarded and rebuilt from the current prefixes, e.g.
                // "c.png" becomes sysOBSRelativePath + "/pictures/" + schoolID + "/c.png".
                photoPath1 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileName
                //读取服务器图片
                val tmp = LocalMedia()
                // Both path and compressPath get the full server URL; the delete handler of slot 2
                // later takes the file name from compressPath, so it must be set here too.
                tmp!!.path = serverWithBucket + photoPath1
                tmp!!.compressPath = serverWithBucket + photoPath1
                // After this selectList1 is non-empty, so the fallback reading loop in
                // showImageAnswerView1 is skipped for this slot.
                selectList1.add(0, tmp)
            }
            //图片2
            val fileB = ZenrerenMethod.returnArray(itembody, "|", 1)!![1]!!
            if (fileB.isEmpty()) {
                photoPath2 = ""
            } else {
                //截取文件名称
                val fileName = fileB.substring(fileB.lastIndexOf("/") + 1, fileB.length)
                photoPath2 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileName
                //读取服务器图片
                val tmp = LocalMedia()
                // Same as slot 1: full URL in both fields so the other slot's delete handler can
                // take its file name.
                tmp!!.path = serverWithBucket + photoPath2
                tmp!!.compressPath = serverWithBucket + photoPath2
                selectList2.add(0, tmp)
            }
        }
        //图形问答题(新)
        showImageAnswerView1()
        showImageAnswerView2()
    }

    /**
     * 图形问答题（新）
     */
    private fun showImageAnswerView1() {
        //填空
        val itemList = sameQuesDetail[index_A].tkModel.childList[index_B].itemList
        val askTip = itemList[0].itemAskList[0].askTip
        val ask = itemList[0].itemAskList[0].ask
        // Html.fromHtml renders askTip and ask as HTML with a <br> between them, so tags inside
        // either string are rendered rather than shown.
        rootView!!.findViewById<TextView>(R.id.TvChildAsk1).text =
            Html.fromHtml("$askTip<br>$ask")

        //图片
        photoViewStyle.getWeChatStyleAnalysis(activity)
        // Three columns, vertical; with setSelectMax(1) the grid shows one picture or the add
        // button.
        val manager = FullyGridLayoutManager(
            activity,
            3,
            RecyclerView.VERTICAL,
            false
        )
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).layoutManager = manager
        // An 8dp gap converted to pixels for this screen, with no edge spacing (last argument
        // false).
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 8f),
                false
            )
        )
        //读取图片
        if (photoPath1.isNotEmpty() && selectList1.isEmpty()) {
            // The loop count is one more than getKeyCount returns for "|".
            val length: Int = ZenrerenMethod.getKeyCount(photoPath1, "|") + 1
            var i = 0
            if (length > 0) {
                do {
                    //读取应答图片service
                    val fileA = ZenrerenMethod.returnArray(photoPath1, "|", 1)!![i]
                    val tmp = LocalMedia()
                    tmp!!.path = serverWithBucket + fileA
                    tmp!!.compressPath = serverWithBucket + fileA
                    selectList1.add(i, tmp)
                } while (i++ < length - 1)
            }
        }
        // onAddPicClickListener1 is a property initializer, so it is already set when initView
        // runs after construction.
        mPhotoAdapter1 = photoPracticeGridImageAdapter(activity, onAddPicClickListener1)
        mPhotoAdapter1?.setList(selectList1)
        // One picture per slot; the pick callbacks also cap selection at one with maxSelectNum(1).
        mPhotoAdapter1?.setSelectMax(1)
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).adapter = mPhotoAdapter1

        mPhotoAdapter1?.setOnItemClickListener(object : photoPracticeGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Reads the adapter's current data rather than selectList1, so the position
                // matches what is on screen after removals.
                val selectList = mPhotoAdapter1?.data
                if (selectList!!.isNotEmpty()) {
                    val mimeType = selectList[position].mimeType
                    // The preview opens only when getMimeType returns 1 for this item's mimeType;
                    // other values do nothing.
                    if (PictureMimeType.getMimeType(mimeType) == 1) {
                        // isNotPreviewDownload(true) is passed to the preview opened on the tapped
                        // position.
                        PictureSelector.create(activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                }
            }
        })
        mPhotoAdapter1?.setOnItemClickDeleteListener(object :
            photoPracticeGridImageAdapter.OnItemClickDeleteListener {
            override fun onItemClick(v: View?, position: Int) {
                // Removes from the adapter first, then copies the adapter's data back into
                // selectList1, so the field reflects the grid after removal.
                mPhotoAdapter1?.remove(position)
                mPhotoAdapter1?.notifyDataSetChanged()
                //填充答案
                selectList1 = mPhotoAdapter1?.data as MutableList<LocalMedia>
                // Slot 1 is now empty; slot 2 picks that read photoPath1 will write "|slot2".
                photoPath1 = ""
                var orderBPath = ""
                // imagePath is rebuilt from selectList2's first item rather than from photoPath2;
                // only the file name after the last "/" of its compressPath is kept.
                if (selectList2.size > 0) {
                    val fileBName = selectList2[0].compressPath.substring(
                        selectList2[0].compressPath.lastIndexOf("/") + 1,
                        selectList2[0].compressPath.length
                    )
                    // Example: a compressPath ending in "/b.png" gives sysOBSRelativePath +
                    // "/pictures/" + schoolID + "/b.png".
                    orderBPath = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileBName
                }
                // Keeps the leading "|" so slot 2 stays at index 1 when initView reads it back;
                // with slot 2 empty too the value becomes "".
                val orderAToA = if (orderBPath.isNotEmpty()) "|$orderBPath" else ""
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                // Set on delete as on pick; handler is not triggered here, so nothing is uploaded
                // after a removal.
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                //回传数据
                answerListener!!.changeAnswerState()
            }
        })
    }
    /**
     * Mirror of showImageAnswerView1 for slot 2, using the second ask, RvPhotoAnswer2, selectList2
     * and photoPath2.
     */
    private fun showImageAnswerView2() {
        //填空
        val itemList = sameQuesDetail[index_A].tkModel.childList[index_B].itemList
        // Index 1 of itemAskList, so the child's first item needs two asks.
        val askTip = itemList[0].itemAskList[1].askTip
        val ask = itemList[0].itemAskList[1].ask
        rootView!!.findViewById<TextView>(R.id.TvChildAsk2).text =
            Html.fromHtml("$askTip<br>$ask")

        //图片
        photoViewStyle.getWeChatStyleAnalysis(activity)
        val manager = FullyGridLayoutManager(
            activity,
            3,
            RecyclerView.VERTICAL,
            false
        )
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).layoutManager = manager
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 8f),
                false
            )
        )
        //读取图片
        if (photoPath2.isNotEmpty() && selectList2.isEmpty()) {
            val length: Int = ZenrerenMethod.getKeyCount(photoPath2, "|") + 1
            var i = 0
            if (length > 0) {
                do {
                    //读取应答图片service
                    val fileA = ZenrerenMethod.returnArray(photoPath2, "|", 1)!![i]
                    val tmp = LocalMedia()
                    tmp!!.path = serverWithBucket + fileA
                    tmp!!.compressPath = serverWithBucket + fileA
                    selectList2.add(i, tmp)
                } while (i++ < length - 1)
            }
        }
        // onAddPicClickListener2 is already initialized when this runs after construction.
        mPhotoAdapter2 = photoPracticeGridImageAdapter(activity, onAddPicClickListener2)
        mPhotoAdapter2?.setList(selectList2)
        mPhotoAdapter2?.setSelectMax(1)
        rootView!!.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).adapter = mPhotoAdapter2

        mPhotoAdapter2?.setOnItemClickListener(object : photoPracticeGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val selectList = mPhotoAdapter2?.data
                if (selectList!!.isNotEmpty()) {
                    val mimeType = selectList[position].mimeType
                    if (PictureMimeType.getMimeType(mimeType) == 1) {
                        PictureSelector.create(activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                }
            }
        })
        mPhotoAdapter2?.setOnItemClickDeleteListener(object :
            photoPracticeGridImageAdapter.OnItemClickDeleteListener {
            override fun onItemClick(v: View?, position: Int) {
                // Same remove-then-copy order as slot 1 so selectList2 matches the grid after
                // removal.
                mPhotoAdapter2?.remove(position)
                mPhotoAdapter2?.notifyDataSetChanged()
                //填充答案
                selectList2 = mPhotoAdapter2?.data as MutableList<LocalMedia>
                photoPath2 = ""
                var orderAPath = ""
                // Builds slot 1's relative path from selectList1's first item file name, for the
                // same reason as the slot 1 handler.
                if (selectList1.size > 0) {
                    val fileAName = selectList1[0].compressPath.substring(
                        selectList1[0].compressPath.lastIndexOf("/") + 1,
                        selectList1[0].compressPath.length
                    )
                    orderAPath = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileAName
                }
                // Trailing "|" keeps slot 1 at index 0, e.g. "root/pictures/7/a.png|"; with both
                // slots empty the value is "".
                val orderAToA = if (orderAPath.isNotEmpty()) "$orderAPath|" else ""
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                //回传数据
                answerListener!!.changeAnswerState()
            }
        })
    }

    /**
     * Runs when slot 1's add button is tapped: prepares a local folder, then shows DialogPhotoPick
     * on the UI thread with camera, gallery and cancel choices, each writing only slot 1.
     */
    var onAddPicClickListener1: photoPracticeGridImageAdapter.onAddPicClickListener = object : photoPracticeGridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // Local folder for compressed and copied images: the app's external files dir plus "/"
            // + DIRECTORY_PICTURES + "/", trailing slash included so file names can be appended.
            val localPicturesPath = activity.getExternalFilesDir("")?.absolutePath + "/" + Environment.DIRECTORY_PICTURES + "/"
            AibkFileUtils.createFilePackage(localPicturesPath) //默认图片压缩存储路径
            // The dialog and its listener are created inside runOnUiThread, and the listener
            // captures dialogPhotoPick so cancel can dismiss it.
            activity.runOnUiThread {
                val dialogPhotoPick = DialogPhotoPick(activity, activity)
                dialogPhotoPick.show()
                dialogPhotoPick.setOnClickListener(object : DialogPhotoPick.ClickListener {
                    //拍照
                    override fun onTakePhoto() {
                        // Camera opens only when storage, audio and camera permissions are all
                        // granted; otherwise permissions are requested and the user must tap
                        // again.
                        if (checkCameraPermission()) {
                            // Compressed output goes to localPicturesPath named
                            // "Android_<userID>_<current millis>.png", and selectionData passes
                            // the current slot 1 list to the picker.
                            PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style) // 主题样式设置 详情参考 demo values styles picture.Theme.Style.xml
                                .maxSelectNum(1) // 最大图片选择数量 int
                                .isCamera(true) // 是否显示拍照按钮 true or false
                                .isCompress(true) // 是否压缩 true or false
                                .compressSavePath(localPicturesPath) // 压缩图片保存地址
                                .renameCompressFile("Android_" + UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList1)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    // Replaces slot 1 with the result and rebuilds imagePath from
                                    // it and photoPath2; for an empty result orderAToA stays ""
                                    // and imagePath is cleared.
                                    override fun onResult(result: List<LocalMedia>) {
                                        //结果回调
                                        selectList1.clear()
                                        // Holds "slot1|slot2" built from the last media in the
                                        // result; with maxSelectNum(1) that is the only one.
                                        var orderAToA = ""
                                        for (media in result) {
                                            // 例如 LocalMedia 里面返回三种path
                                            // 1.media.getPath(); 为原图path
                                            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                                            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                                            Log.e(
                                                "forResultAA",
                                                "是否压缩:" + media.isCompressed
                                            )
                                            Log.e("forResultAA", "压缩:" + media.compressPath)
                                            Log.e("forResultAA", "原图:" + media.path)
                                            Log.e("forResultAA", "是否裁剪:" + media.isCut)
                                            Log.e("forResultAA", "裁剪:" + media.cutPath)
                                            Log.e(
                                                "forResultAA",
                                                "是否开启原图:" + media.isOriginal
                                            )
                                            Log.e("forResultAA", "原图路径:" + media.originalPath)
                                            Log.e(
                                                "forResultAA",
                                                "Android Q 特有Path:" + media.androidQToPath
                                            )
                                            Log.e(
                                                "forResultAA",
                                                "宽高: " + media.width + "x" + media.height
                                            )
                                            Log.e("forResultAA", "Size: " + media.size)
                                            // The media is added before its compressPath is filled
                                            // in below; the fallback assigns into the same object,
                                            // so the grid item gets the final path.
                                            selectList1.add(media)
                                            //获取图片真实路径
                                            if (media.compressPath.isNullOrEmpty()) {
                                                media.compressPath = media.androidQToPath
                                                if (media.androidQToPath.isNullOrEmpty()) {
                                                    media.compressPath = media.path
                                                }
                                            }
                                            //用于页面显示
                                            val fileAName = media.compressPath.substring(
                                                media.compressPath.lastIndexOf("/") + 1,
                                                media.compressPath.length
                                            )
                                            // Example: compressPath
                                            // "/x/Pictures/Android_7_123.png" gives fileAName
                                            // "Android_7_123.png" and photoPath1 =
                                            // sysOBSRelativePath + "/pictures/" + schoolID +
                                            // "/Android_7_123.png".
                                            photoPath1 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileAName
                                            val orderBPath = photoPath2
                                            // When slot 2 is empty the value ends in "|", so index
                                            // 1 still exists for initView.
                                            orderAToA = "$photoPath1|$orderBPath"
                                        }
                                        // The adapter is refreshed with the cleared and refilled
                                        // list before the answer is stored.
                                        mPhotoAdapter1?.setList(selectList1)
                                        mPhotoAdapter1?.notifyDataSetChanged()
                                        //填充答案
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                                        //回传数据
                                        answerListener!!.changeAnswerState()
                                        // Sent after imagePath is written, because the handler
                                        // reads imagePath to decide what to upload.
                                        handler.sendEmptyMessage(0)
                                    }

                                    override fun onCancel() {
                                        // 取消
                                    }
                                })
                        } else {
                            // The request uses GET_PERMISSION_REQUEST; the picker is not reopened
                            // by this call.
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

                    //相册
                    override fun onOpenPhoto() {
                        // Gallery pick for slot 1; same permission rule, path naming and selection
                        // data as the camera branch but with the camera button off.
                        if (checkCameraPermission()) {
                            val pictureSelectionModel = PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style)
                                .maxSelectNum(1)
                                .isCamera(false)
                                .isCompress(true)
                                .compressSavePath(localPicturesPath)
                                .renameCompressFile("Android_" + UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList1)
                            // The builder is kept in a local and forResult is called on it; the
                            // result handling matches the camera branch except for the file copy
                            // below.
                            pictureSelectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>) {
                                    //结果回调
                                    selectList1.clear()
                                    var orderAToA = ""
                                    for (media in result) {
                                        // 例如 LocalMedia 里面返回三种path
                                        // 1.media.getPath(); 为原图path
                                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                                        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                                        Log.e(
                                            "forResult",
                                            "是否压缩:" + media.isCompressed
                                        )
                                        Log.e("forResult", "压缩:" + media.compressPath)
                                        Log.e("forResult", "原图:" + media.path)
                                        Log.e("forResult", "是否裁剪:" + media.isCut)
                                        Log.e("forResult", "裁剪:" + media.cutPath)
                                        Log.e("forResult", "是否开启原图:" + media.isOriginal)
                                        Log.e("forResult", "原图路径:" + media.originalPath)
                                        Log.e("forResult", "Android Q 特有Path:" + media.androidQToPath)
                                        Log.e("forResult", "宽高: " + media.width + "x" + media.height)
                                        Log.e("forResult", "Size: " + media.size)
                                        selectList1.add(media)
                                        //获取图片真实路径
                                        if (media.compressPath.isNullOrEmpty()) {
                                            // compressPath takes androidQToPath first; if that is
                                            // also empty, compressPath is now empty too and the
                                            // inner check is true.
                                            media.compressPath = media.androidQToPath
                                            if (media.androidQToPath.isNullOrEmpty()) {
                                                if (media.compressPath.isNullOrEmpty()) {
                                                    //强行复制原始文件到指定路径
                                                    AibkFileUtils.fileCopy(media.path, localPicturesPath + media.fileName)
                                                    media.compressPath = localPicturesPath + media.fileName
                                                } else {
                                                    media.compressPath = media.path
                                                }
                                            }
                                        }
                                        //用于页面显示
                                        val fileAName = media.compressPath.substring(
                                            media.compressPath.lastIndexOf("/") + 1,
                                            media.compressPath.length
                                        )
                                        photoPath1 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileAName
                                        val orderBPath = photoPath2
                                        // Same "slot1|slot2" join as the camera branch, keeping
                                        // slot 2's current relative path.
                                        orderAToA = "$photoPath1|$orderBPath"
                                    }
                                    mPhotoAdapter1?.setList(selectList1)
                                    mPhotoAdapter1?.notifyDataSetChanged()
                                    //填充答案
                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                                    sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                                    //回传数据
                                    answerListener!!.changeAnswerState()
                                    // Triggers the upload of the updated imagePath, as in the
                                    // camera branch.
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

                    //取消
                    override fun onCancelClick() {
                        // Only the cancel choice dismisses the dialog here.
                        dialogPhotoPick.dismiss()
                    }
                })
            }
        }
    }
    /**
     * Slot 2 counterpart of onAddPicClickListener1: same dialog, folder and picker settings, but
     * results go to selectList2, photoPath2 and mPhotoAdapter2.
     */
    var onAddPicClickListener2: photoPracticeGridImageAdapter.onAddPicClickListener = object : photoPracticeGridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            val localPicturesPath = activity.getExternalFilesDir("")?.absolutePath + "/" + Environment.DIRECTORY_PICTURES + "/"
            AibkFileUtils.createFilePackage(localPicturesPath) //默认图片压缩存储路径
            activity.runOnUiThread {
                val dialogPhotoPick = DialogPhotoPick(activity, activity)
                dialogPhotoPick.show()
                dialogPhotoPick.setOnClickListener(object : DialogPhotoPick.ClickListener {
                    //拍照
                    override fun onTakePhoto() {
                        if (checkCameraPermission()) {
                            PictureSelector.create(activity)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style) // 主题样式设置 详情参考 demo values styles picture.Theme.Style.xml
                                .maxSelectNum(1) // 最大图片选择数量 int
                                .isCamera(true) // 是否显示拍照按钮 true or false
                                .isCompress(true) // 是否压缩 true or false
                                .compressSavePath(localPicturesPath) // 压缩图片保存地址
                                .renameCompressFile("Android_" + UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList2)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    // Replaces slot 2 with the result; an empty result leaves
                                    // orderAToA "" and clears imagePath.
                                    override fun onResult(result: List<LocalMedia>) {
                                        //结果回调
                                        selectList2.clear()
                                        var orderAToA = ""
                                        for (media in result) {
                                            // 例如 LocalMedia 里面返回三种path
                                            // 1.media.getPath(); 为原图path
                                            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                                            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                                            Log.e(
                                                "forResultAA",
                                                "是否压缩:" + media.isCompressed
                                            )
                                            Log.e("forResultAA", "压缩:" + media.compressPath)
                                            Log.e("forResultAA", "原图:" + media.path)
                                            Log.e("forResultAA", "是否裁剪:" + media.isCut)
                                            Log.e("forResultAA", "裁剪:" + media.cutPath)
                                            Log.e(
                                                "forResultAA",
                                                "是否开启原图:" + media.isOriginal
                                            )
                                            Log.e("forResultAA", "原图路径:" + media.originalPath)
                                            Log.e(
                                                "forResultAA",
                                                "Android Q 特有Path:" + media.androidQToPath
                                            )
                                            Log.e(
                                                "forResultAA",
                                                "宽高: " + media.width + "x" + media.height
                                            )
                                            Log.e("forResultAA", "Size: " + media.size)
                                            selectList2.add(media)
                                            //获取图片真实路径
                                            if (media.compressPath.isNullOrEmpty()) {
                                                // Same fallback order: compressPath, then
                                                // androidQToPath, then the original path; this
                                                // branch never copies the file.
                                                media.compressPath = media.androidQToPath
                                                if (media.androidQToPath.isNullOrEmpty()) {
                                                    media.compressPath = media.path
                                                }
                                            }
                                            //用于页面显示
                                            val fileBName = media.compressPath.substring(
                                                media.compressPath.lastIndexOf("/") + 1,
                                                media.compressPath.length
                                            )
                                            photoPath2 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileBName
                                            val orderAPath = photoPath1
                                            // Slot 1's current relative path stays first, so with
                                            // slot 1 empty the value starts with "|".
                                            orderAToA = "$orderAPath|$photoPath2"
                                        }
                                        mPhotoAdapter2?.setList(selectList2)
                                        mPhotoAdapter2?.notifyDataSetChanged()
                                        //填充答案
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                                        //回传数据
                                        answerListener!!.changeAnswerState()
                                        // Upload is triggered after imagePath holds the new pair.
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

                    //相册
                    override fun onOpenPhoto() {
                        // Gallery pick for slot 2 with the camera button off.
                        if (checkCameraPermission()) {
                            PictureSelector.create(activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_znbk_style)
                                .maxSelectNum(1)
                                .isCamera(false)
                                .isCompress(true)
                                .compressSavePath(localPicturesPath)
                                .renameCompressFile("Android_" + UserInfoBean.userID + "_" + System.currentTimeMillis() + ".png")
                                .selectionData(selectList2)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: List<LocalMedia>) {
                                        //结果回调
                                        selectList2.clear()
                                        var orderAToA = ""
                                        for (media in result) {
                                            // 例如 LocalMedia 里面返回三种path
                                            // 1.media.getPath(); 为原图path
                                            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                                            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                                            Log.e(
                                                "forResult",
                                                "是否压缩:" + media.isCompressed
                                            )
                                            Log.e("forResult", "压缩:" + media.compressPath)
                                            Log.e("forResult", "原图:" + media.path)
                                            Log.e("forResult", "是否裁剪:" + media.isCut)
                                            Log.e("forResult", "裁剪:" + media.cutPath)
                                            Log.e("forResult", "是否开启原图:" + media.isOriginal)
                                            Log.e("forResult", "原图路径:" + media.originalPath)
                                            Log.e("forResult", "Android Q 特有Path:" + media.androidQToPath)
                                            Log.e("forResult", "宽高: " + media.width + "x" + media.height)
                                            Log.e("forResult", "Size: " + media.size)
                                            selectList2.add(media)
                                            //获取图片真实路径
                                            if (media.compressPath.isNullOrEmpty()) {
                                                media.compressPath = media.androidQToPath
                                                if (media.androidQToPath.isNullOrEmpty()) {
                                                    // Unlike slot 1's gallery branch, no copy is made;
                                                    // the original path is used when both other paths
                                                    // are empty.
                                                    media.compressPath = media.path
                                                }
                                            }
                                            //用于页面显示
                                            val fileBName = media.compressPath.substring(
                                                media.compressPath.lastIndexOf("/") + 1,
                                                media.compressPath.length
                                            )
                                            photoPath2 = sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + fileBName
                                            val orderAPath = photoPath1
                                            // Builds "slot1|slot2" with slot 2 second, matching
                                            // the index initView reads.
                                            orderAToA = "$orderAPath|$photoPath2"
                                        }
                                        mPhotoAdapter2?.setList(selectList2)
                                        mPhotoAdapter2?.notifyDataSetChanged()
                                        //填充答案
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath = orderAToA
                                        sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].isNeedImageToWord = true
                                        //回传数据
                                        answerListener!!.changeAnswerState()
                                        // Triggers the upload of the updated imagePath.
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

                    //取消
                    override fun onCancelClick() {
                        // Dismisses the dialog without changing either slot.
                        dialogPhotoPick.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Handles message 0 from the pick callbacks: reads the current imagePath, shows a loading
     * message on the parent activity, and passes imagePath to aibkImageHwOBS.upLoadAllImage.
     */
    private val handler = Handler { msg ->
        if (msg.what === 0) {
            //上传服务器
            val localPath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath
            // The cast throws ClassCastException unless the fragment was built with an
            // AibkQuesSameActivity.
            val parentActivity = activity_2 as AibkQuesSameActivity
            // The new thread only posts startLoad back to the UI thread; the upload call below
            // does not wait for it.
            Thread {
                try {
                    activity_2.runOnUiThread {
                        parentActivity.startLoad("图片上传中...")
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()
            // Receives the whole "slot1|slot2" string, 0, a callback, and ComeFromType.WRONG.
            aibkImageHwOBS.upLoadAllImage(
                activity_2,
                localPath,
                0,
                object : aibkImageHwOBS.OnUpLoadListener {
                    override fun upLoadSuccess() {
                        // On success the loader is removed.
                        parentActivity.stopLoad()
                    }

                    override fun upLoadFaile() {
                        // On failure the same loader shows a failure text, and a new Handler
                        // removes it 600 ms later.
                        parentActivity.startLoad("图片上传失败，请稍后重试...")
                        Handler().postDelayed({
                            parentActivity.stopLoad()
                        }, 600)
                    }
                },
                ComeFromType.WRONG
            )
        }
        // Returning false reports the message as not consumed, so Handler's own handleMessage also
        // runs.
        false
    }
    /**
     * Request code passed with every permission request in this class.
     */
    val GET_PERMISSION_REQUEST = 100 //权限申请的回传值

    /**
     * Below Android 6.0 (API 23) permissions are granted at install, so it returns true; from 6.0
     * on all three must equal 0, the value of PackageManager.PERMISSION_GRANTED.
     */
    fun checkCameraPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 摄像头权限
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == 0
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == 0
        } else true
    }

    /**
     * 回传数据监听
     */
    var answerListener: OnAnswerListener? = null

    /**
     * Must be called before the user picks or deletes a picture, since every callback dereferences
     * answerListener with !!.
     */
    fun setClickListener(answerListener: OnAnswerListener) {
        this.answerListener = answerListener
    }

    /**
     * Called after each pick or delete, once imagePath and isNeedImageToWord have been written.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }

}
