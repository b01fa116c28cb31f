/*
 * Shows one practice question that takes two photo answers, each in its own single-image grid, and
 * keeps the question's stored answer string in step with both grids. initView splits the stored
 * imagePath "slot1|slot2" into photoPath1 and photoPath2 and seeds selectList1 and selectList2
 * with the server images; the two showImageAnswerView methods then render the ask texts and bind
 * one adapter per slot. Tapping a slot's add cell runs onAddPicClickListener1 or 2, which checks
 * permissions and opens the camera or gallery; the result rewrites that slot's path, rebuilds
 * imagePath from both slots, notifies the OnAnswerListener and posts to handler, which uploads
 * behind a loading indicator on the host activity. Deleting an image rebuilds imagePath from the
 * other slot only and does not upload. setClickListener must be called before any pick or delete,
 * because every change path calls the listener with !!.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.base.base.ABaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.AibkFileUtils
import com.zenreren.aikfc.base.utils.GlideEngine
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogPhotoPick
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.aikfc.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.aikfc.testreview.aiPhotoPick.photoPracticeGridImageAdapter
import com.zenreren.aikfc.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.aikfc.testreview.paperPractice.AibkPaperPracticeActivity
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils

/**
 * 调汇详细的作答界面
 */
class PracticeChildFragmentDhxxImage(private val activity: AppCompatActivity, val paperPracticeInfor: PaperPracticeInfor, val index_A: Int, val index_B: Int, val index_C: Int) :
    ABaseFragment() {
    /**
     * Set only through setClickListener. Every delete and pick callback calls it with !!, so a
     * null value here throws as soon as the user changes an answer.
     */
    private var answerListener: OnAnswerListener? = null
    /**
     * Created in showImageAnswerView1 during initView. The pick callbacks for slot 1 push their
     * results into it, so they rely on initView having run first.
     */
    lateinit var mPhotoAdapter1  : photoPracticeGridImageAdapter
    /**
     * Slot 2 counterpart of mPhotoAdapter1, created in showImageAnswerView2.
     */
    lateinit var mPhotoAdapter2  : photoPracticeGridImageAdapter

    /**
     * Kept from initView so the show methods and listeners can look up the two TextViews and
     * RecyclerViews of the layout.
     */
    private lateinit var rootView: View
    //id_to_img_list: 1:服务器地址|2:服务器地址

    var photoPath1 : String = "" //服务器图片相对路径
    /**
     * Slot 2 counterpart of photoPath1, in the same form. The slot 1 callbacks read it to keep
     * slot 2 at index 1 of the combined string.
     */
    var photoPath2 : String = ""

    /**
     * Adapter data for slot 1, holding at most one item. When the image comes from the server, its
     * path and compressPath are both serverWithBucket plus photoPath1.
     */
    var selectList1 : MutableList<LocalMedia> =  ArrayList() //本地选中的图片
    /**
     * Adapter data for slot 2. The slot 1 delete handler reads its first item's compressPath to
     * rebuild the answer string.
     */
    var selectList2 : MutableList<LocalMedia> =  ArrayList() //本地选中的图片
    /**
     * Prefix placed before a relative path so the grid can load a stored image. It is empty until
     * initView copies it from UserInfoBean.
     */
    private var serverWithBucket = "" //OBS服务器路径
    /**
     * Leading directory for every relative path built here. It is read from UserInfoBean in
     * initView, so paths built before then would lack it.
     */
    var sysOBSRelativePath : String = ""
    /**
     * Must name a layout that contains TvChildAsk1, TvChildAsk2, RvPhotoAnswer1 and
     * RvPhotoAnswer2, because findViewById is called on each of them.
     */
    override fun createLayout(): Int {
        return R.layout.aibk_fragment_child_dhxx_practice_photo
    }

    /**
     * Order matters here. The two globals are read first because the rebuilt paths need them, and
     * both lists are filled before the show methods run, because those methods hand the lists to
     * the adapters.
     */
    override fun initView(view: View) {
        rootView = view
        serverWithBucket = UserInfoBean.serverWithBucket
        sysOBSRelativePath = UserInfoBean.sysOBSRelativePath
        // The answer for both slots lives on itemList[0] of the child bean at (index_A, index_B,
        // index_C), as one string with slot 1 before "|" and slot 2 after it.
        val id_to_img_list = PracticeInforIndexHelp.getChildListBean(
            paperPracticeInfor,
            index_A,
            index_B,
            index_C
        ).itemList[0].imagePath
        // A null or empty string leaves both slots blank and both lists empty, so the grids open
        // with no image.
        if (id_to_img_list.isNullOrEmpty()){
            photoPath1 =""
            photoPath2 =""
        }else{
            // Index 0 is slot 1. Index 1 is also read below without a size check, so the array
            // returned for a non-empty string must have at least two entries.
            val photoPath = ZenrerenMethod.returnArray(id_to_img_list!!, "|",1)!![0]!!
            if (photoPath.isEmpty()) photoPath1 =""
            else {
                // Only the file name is kept, and the directory is rebuilt from the current prefix
                // and school. For example, with a stored "x/pictures/9/a.png", sysOBSRelativePath
                // "obs" and schoolID 12, photoPath1 becomes "obs/pictures/12/a.png".
                val lastIndex = photoPath.lastIndexOf("/")
                val fileName = photoPath.substring(lastIndex + 1)
                photoPath1 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + fileName
                // Wraps the server image so the adapter can show it. Both path fields get the full
                // address because the delete handlers read compressPath later.
                val localMedia = LocalMedia()
                localMedia.path = serverWithBucket+photoPath1
                localMedia.compressPath = serverWithBucket+photoPath1
                // The list is empty at this point, so inserting at index 0 makes this the only
                // item.
                selectList1.add(0,localMedia)
            }

            // Slot 2 goes through the same steps as slot 1. The local val shadows the field, so
            // the field is written as this.photoPath2.
            val photoPath2 = ZenrerenMethod.returnArray(id_to_img_list!!, "|",1)!![1]!!
            if (photoPath2.isEmpty()) this.photoPath2 =""
            else {
                val lastIndex2 = photoPath2.lastIndexOf("/")
                val fileName2 = photoPath2.substring(lastIndex2 + 1)
                this.photoPath2 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + fileName2
                val localMedia = LocalMedia()
                localMedia.path = serverWithBucket+this.photoPath2
                localMedia.compressPath = serverWithBucket+this.photoPath2
                selectList2.add(0,localMedia)
            }
        }

        // Binds slot 1 and then slot 2. Each method uses its own ask from itemAskList, at index 0
        // and index 1, so the question must carry at least two asks.
        showImageAnswerView1()
        showImageAnswerView2()
    }

    /**
     * 第一个图片作答界面
     */
    private fun showImageAnswerView1() {
        // The tip and the question come from itemAskList[0] and are shown on two lines, joined by
        // an HTML line break.
        val askTip: String =
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].itemAskList[0].askTip
        val ask: String =
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].itemAskList[0].ask
        rootView.findViewById<TextView>(R.id.TvChildAsk1).setText(Html.fromHtml(askTip + "<br>" + ask))
        photoViewStyle.getWeChatStyleAnalysis(activity)  //图片的样式

        // The grid has three columns with 8 dp gaps, even though setSelectMax(1) below lets the
        // slot hold only one image.
        val manager = FullyGridLayoutManager(
            activity,
            3, LinearLayoutManager.VERTICAL, false
        ) //图片的一行显示的个数
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).setLayoutManager(manager)
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 8f), false
            )
        )
        // Tapping the adapter's add cell runs onAddPicClickListener1. That property is initialised
        // when the fragment is constructed, so it is already set by now.
        mPhotoAdapter1 = photoPracticeGridImageAdapter(activity, onAddPicClickListener1)
        mPhotoAdapter1.setList(selectList1)

        // Limits slot 1 to one image, which matches maxSelectNum(1) in both pick flows.
        mPhotoAdapter1.setSelectMax(1)
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer1).setAdapter(mPhotoAdapter1)

        // Previews the tapped image full screen with downloading turned off. Items whose mime type
        // does not resolve to TYPE_IMAGE are ignored, and an empty list skips the preview.
        mPhotoAdapter1.setOnItemClickListener { v, position ->
            PracticeInforIndexHelp.isPhoto = true
            val selectList = mPhotoAdapter1.data
            if (selectList.size > 0) {

                val mimeType = PictureMimeType.getMimeType(
                    selectList[position].mimeType
                )
                when (mimeType) {
                    PictureConfig.TYPE_IMAGE -> PictureSelector.create(activity)
                        .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }

            }
        }

        //点击图片右上角的差号
        mPhotoAdapter1.setOnItemClickDeleteListener { v, position -> // 你可以这里删除会调用notifyItemRemoved(position)动画
            //但是索引position需要正确即可，它严重依赖POSITION,所以引用一变就会导致，整个列表索引错位
            //如果你不使用删除动画，调用mAdapter.notifyDataSetChanged();强制刷新所有item，索引就不会乱
            mPhotoAdapter1.remove(position) //删除相应的数据
            mPhotoAdapter1.notifyDataSetChanged() //刷新整个列表
            // Points selectList1 back at the adapter's current data, so the slot 2 delete handler
            // and later picks see what the grid now shows.
            selectList1 = mPhotoAdapter1.data //重新赋值,保存到本地变量中
            // Clearing the slot 1 path means a later pick in slot 2 writes "|<slot2>" until slot 1
            // is filled again.
            photoPath1 = ""

            var importAddress2 = ""
            if (selectList2.size > 0) {
                // Rebuilds the slot 2 path from the file name in its compressPath. For example,
                // with ".../b.png" the result is "obs/pictures/12/b.png", using the same prefix
                // and school as initView.
                val photoPath3 = selectList2[0].compressPath.substring(selectList2[0].compressPath.lastIndexOf("/") + 1) //图片文件名
                importAddress2 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath3
            } else {
                importAddress2 = ""
            }

            var tempString = ""
            if (importAddress2.isNotEmpty()){
                // The leading "|" keeps slot 2 at index 1 of the stored string, e.g.
                // "|obs/pictures/12/b.png". When slot 2 is empty too, the answer becomes "".
                tempString = "|"+ importAddress2
            }
            // Writes straight into the shared paperPracticeInfor model. A delete never posts to
            // handler, so nothing is uploaded for it.
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                tempString
            PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor,
                index_A,
                index_B,
                index_C
            ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
            // Throws if setClickListener was never called with a listener.
            answerListener!!.changeAnswerState()
        }


    }

    /**
     * 第二个图片作答界面
     */
    private fun showImageAnswerView2() {
        // Same setup as showImageAnswerView1, but for the second ask, TvChildAsk2, RvPhotoAnswer2
        // and onAddPicClickListener2.
        val askTip: String =
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].itemAskList[1].askTip
        val ask: String =
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].itemAskList[1].ask
        rootView.findViewById<TextView>(R.id.TvChildAsk2).setText(Html.fromHtml(askTip + "<br>" + ask))
        photoViewStyle.getWeChatStyleAnalysis(activity) //图片的样式

        val manager = FullyGridLayoutManager(
            activity,
            3, LinearLayoutManager.VERTICAL, false
        ) //图片的一行显示的个数
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).setLayoutManager(manager)
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dip2px(activity, 8f), false
            )
        )
        // Tapping the add cell here runs onAddPicClickListener2, so slot 2 results go into
        // selectList2 and photoPath2.
        mPhotoAdapter2 = photoPracticeGridImageAdapter(activity, onAddPicClickListener2)
        mPhotoAdapter2.setList(selectList2)
        mPhotoAdapter2.setSelectMax(1)
        rootView.findViewById<RecyclerView>(R.id.RvPhotoAnswer2).setAdapter(mPhotoAdapter2)

        // The preview behaves as it does in slot 1 and works on mPhotoAdapter2's data.
        mPhotoAdapter2.setOnItemClickListener { v, position ->
            PracticeInforIndexHelp.isPhoto = true
            val selectList = mPhotoAdapter2.data
            if (selectList.size > 0){
                val mimeType = PictureMimeType.getMimeType(
                        selectList[position].mimeType
                )
                when (mimeType) {
                    PictureConfig.TYPE_IMAGE -> PictureSelector.create(activity)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                }
            }
        }

        //点击图片右上角的差号
        mPhotoAdapter2.setOnItemClickDeleteListener { v, position -> // 你可以这里删除会调用notifyItemRemoved(position)动画
            //但是索引position需要正确即可，它严重依赖POSITION,所以引用一变就会导致，整个列表索引错位
            //如果你不使用删除动画，调用mAdapter.notifyDataSetChanged();强制刷新所有item，索引就不会乱
            mPhotoAdapter2.remove(position) //删除相应的数据
            mPhotoAdapter2.notifyDataSetChanged() //刷新整个列表
            // Keeps selectList2 pointing at the adapter's data so the slot 1 delete handler reads
            // the current state.
            selectList2 = mPhotoAdapter2.data //重新赋值,保存到本地变量中
            photoPath2 = ""
            var photoPath3 = ""
            // Rebuilds slot 1 from the file name in selectList1's compressPath instead of trusting
            // photoPath1.
            if (selectList1.size > 0) {
                 photoPath3 = selectList1[0].compressPath.substring(selectList1[0].compressPath.lastIndexOf("/") + 1) //图片文件名
                photoPath3 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath3
            } else {
                photoPath3 = ""
            }

            var tempString = ""
            if (photoPath3.isNotEmpty()){
                // The trailing "|" keeps slot 1 at index 0, e.g. "obs/pictures/12/a.png|". With
                // both slots empty the answer becomes "".
                tempString = photoPath3+"|"
            }
            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                tempString
            PracticeInforIndexHelp.getChildListBean(
                paperPracticeInfor,
                index_A,
                index_B,
                index_C
            ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
            // The same listener precondition applies as in the slot 1 delete handler.
            answerListener!!.changeAnswerState()
        }
    }

    /**
     * Runs when the add cell of slot 1 is tapped. It offers camera, gallery or cancel, and every
     * successful pick replaces slot 1 and starts an upload.
     */
    private var onAddPicClickListener1: photoPracticeGridImageAdapter.onAddPicClickListener = photoPracticeGridImageAdapter.onAddPicClickListener {
        // When paperPracticeInfor.state is 5 the tap does nothing, so no dialog opens.
        if (paperPracticeInfor.state != 5) {
            // The compressed or copied images are written to "Pictures/" under the app's external
            // files directory, and the folder is created before the selector writes into it.
            val localPicturesPath = activity.getExternalFilesDir("")?.absolutePath +"/Pictures/"
            AibkFileUtils.createFilePackage(localPicturesPath)
            // The dialog is created and shown inside runOnUiThread, so it runs on the UI thread
            // whichever thread delivered the tap.
            activity.runOnUiThread {
                DialogPhotoPick(activity,activity).let {
                    it.show()
                    it.setOnClickListener(object : DialogPhotoPick.ClickListener{
                        override fun onTakePhoto() {
                            PracticeInforIndexHelp.isPhoto = true
                            // The camera and gallery open only when checkCameraPermission passes.
                            // Otherwise the three permissions are requested and the user has to
                            // tap again.
                            if (checkCameraPermission()){
                                // Compressed output is named "Android_<userID>_<millis>.png", e.g.
                                // "Android_7_123.png", and that name later becomes the file part
                                // of photoPath1. selectionData passes the current slot 1 selection
                                // to the selector.
                                PictureSelector.create(activity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())//图片样式
                                    .theme(R.style.picture_znbk_style)//设置主题样式
                                    .maxSelectNum(1) // 最大图片选择数量
                                    .isCamera(true)  //是否开启拍照功能
                                    .isCompress(true)
                                    .compressSavePath(localPicturesPath)
                                    .renameCompressFile("Android_"+UserInfoBean.userID+"_"+System.currentTimeMillis()+".png")
                                    .selectionData(selectList1)
                                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                                        // Replaces slot 1 with the picked image, stores
                                        // "slot1|slot2" on the model, notifies the listener and
                                        // then posts what 0 so handler uploads.
                                        override fun onResult(result: MutableList<LocalMedia>) {
                                            // Clearing first and then adding each result makes
                                            // selectList1 mirror the selector's result and never
                                            // grow past it.
                                            selectList1.clear()
                                            var photoPaths = ""
                                            for (media in result) {
                                                // Prints every path field that the fallback below
                                                // may choose from, along with size and dimensions.
                                                Log.e("forResultAA", "是否压缩:" + media.isCompressed)
                                                Log.e("forResultAA", "压缩:" + media.getCompressPath())
                                                Log.e("forResultAA", "原图:" + media.getPath())
                                                Log.e("forResultAA", "是否裁剪:" + media.isCut)
                                                Log.e("forResultAA", "裁剪:" + media.getCutPath())
                                                Log.e("forResultAA", "是否开启原图:" + media.isOriginal)
                                                Log.e("forResultAA", "原图路径:" + media.getOriginalPath())
                                                Log.e("forResultAA", "Android Q 特有Path:" + media.getAndroidQToPath())
                                                Log.e("forResultAA", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                                Log.e("forResultAA", "Size: " + media.getSize())
                                                selectList1.add(media)

                                                // The stored name comes from compressPath, so an
                                                // empty one is filled from androidQToPath and then
                                                // from path, in that order.
                                                if (media.getCompressPath().isNullOrEmpty()){
                                                        media.setCompressPath(media.getAndroidQToPath())
                                                    if (media.getAndroidQToPath().isNullOrEmpty()){
                                                        media.setCompressPath(media.getPath())
                                                    }
                                                }

                                                // For example, with compressPath
                                                // ".../Pictures/Android_7_123.png",
                                                // sysOBSRelativePath "obs" and schoolID 12,
                                                // photoPath1 becomes
                                                // "obs/pictures/12/Android_7_123.png" and photoPaths
                                                // becomes "obs/pictures/12/Android_7_123.png|" while
                                                // slot 2 is empty.
                                                val photoPath = media.compressPath.substring(media.compressPath.lastIndexOf("/") + 1) //图片文件名
                                                photoPath1 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath
                                                photoPaths = "$photoPath1|$photoPath2"

                                            }
                                            // Hands the refilled list to the adapter and redraws
                                            // the grid.
                                            mPhotoAdapter1.setList(selectList1)
                                            mPhotoAdapter1.notifyDataSetChanged()
                                            // Overwrites the whole answer string, and the slot 2
                                            // part comes from the photoPath2 field.
                                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                                                photoPaths
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
                                            answerListener!!.changeAnswerState()
                                            // Posting instead of uploading inline lets this
                                            // callback return first. The handler then reads
                                            // imagePath again, so it uploads the string that was
                                            // just stored.
                                            handler.sendEmptyMessage(0)
                                        }

                                        // Cancelling the selector leaves the list, the paths and
                                        // the model unchanged.
                                        override fun onCancel() {

                                        }
                                    })
                            }else{
                                // Asks for exactly the three permissions that
                                // checkCameraPermission tests, so once they are all granted the
                                // next tap reaches the selector.
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA
                                    ),
                                    GET_PERMISSION_REQUEST
                                ) //Any number

                            }
                        }

                        // Same flow as onTakePhoto, but it opens the gallery, and isCamera(false)
                        // leaves out the camera entry.
                        override fun onOpenPhoto() {
                            PracticeInforIndexHelp.isPhoto = true
                            if (checkCameraPermission()){
                                // The selector is built into a model first and started with
                                // forResult below, which gives the same flow as the chained camera
                                // call.
                                val model: PictureSelectionModel = PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .theme(R.style.picture_znbk_style) //设置主题样式
                                    .isCamera(false) //是否开启拍照功能
                                    .isCompress(true) //压缩
                                    .compressSavePath(localPicturesPath)
                                    .renameCompressFile("Android_"+UserInfoBean.userID+"_"+System.currentTimeMillis()+".png")
                                    .selectionData(selectList1)


                                model.forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>) {
                                        // The result handling matches the camera callback, except
                                        // for the extra copy step in the fallback.
                                        selectList1.clear()
                                        var photoPaths = ""
                                        for (media in result) {
                                            Log.e("forResult", "是否压缩:" + media.isCompressed)
                                            Log.e("forResult", "压缩:" + media.getCompressPath())
                                            Log.e("forResult", "原图:" + media.getPath())
                                            Log.e("forResult", "是否裁剪:" + media.isCut)
                                            Log.e("forResult", "裁剪:" + media.getCutPath())
                                            Log.e("forResult", "是否开启原图:" + media.isOriginal)
                                            Log.e("forResult", "原图路径:" + media.getOriginalPath())
                                            Log.e("forResult", "Android Q 特有Path:" + media.getAndroidQToPath())
                                            Log.e("forResult", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                            Log.e("forResult", "Size: " + media.getSize())
                                            selectList1.add(media)

                                            // Tries compressPath, then androidQToPath. If both are
                                            // empty, the original file at path is copied into the
                                            // local Pictures folder under its fileName and the
                                            // copy's path is used.
                                            if (media.compressPath.isNullOrEmpty()){
                                                media.compressPath =
                                                    media.androidQToPath
                                                if (media.androidQToPath.isNullOrEmpty()){
                                                    if (media.compressPath.isNullOrEmpty()){
                                                        // Copies into the folder created before the dialog
                                                        // opened, so the name saved in photoPath1 matches a
                                                        // file in the app's folder.
                                                        AibkFileUtils.fileCopy(media.path,localPicturesPath+media.fileName)
                                                        media.compressPath=localPicturesPath+media.fileName
                                                    }else{
                                                        media.compressPath =
                                                            media.path
                                                    }
                                                }
                                            }

                                            val photoPath = media.compressPath.substring(media.compressPath.lastIndexOf("/") + 1) //图片文件名
                                            photoPath1 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath
                                            photoPaths = "$photoPath1|$photoPath2"

                                        }
                                        // The steps below are the same as in the camera callback:
                                        // refresh the grid, store "slot1|slot2", notify the
                                        // listener and post the upload.
                                        mPhotoAdapter1.setList(selectList1)
                                        mPhotoAdapter1.notifyDataSetChanged()
                                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                                            photoPaths
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            index_A,
                                            index_B,
                                            index_C
                                        ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
                                        answerListener!!.changeAnswerState()
                                        handler.sendEmptyMessage(0)
                                    }

                                    override fun onCancel() {
                                    }
                                })

                            }else{
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA
                                    ),
                                    GET_PERMISSION_REQUEST
                                ) //Any number
                            }

                        }

                        // Only closes the dialog and makes no change to either slot.
                        override fun onCancelClick() {
                            it.dismiss()
                        }

                    })
                }

            }
        }
    }

    /**
     * The slot 2 counterpart of onAddPicClickListener1. Results go into selectList2 and
     * photoPath2, and the combined string keeps photoPath1 in front of the "|".
     */
    private var onAddPicClickListener2: photoPracticeGridImageAdapter.onAddPicClickListener =
        photoPracticeGridImageAdapter.onAddPicClickListener {
            // As in slot 1, nothing happens while state is 5.
            if (paperPracticeInfor.state != 5) {
                val localPicturesPath = activity.getExternalFilesDir("")?.absolutePath +"/Pictures/"
                AibkFileUtils.createFilePackage(localPicturesPath)
                activity.runOnUiThread {
                    DialogPhotoPick(activity,activity).let {
                        it.show()
                        it.setOnClickListener(object : DialogPhotoPick.ClickListener{
                            // The camera flow works like slot 1, with selectList2 passed as the
                            // current selection.
                            override fun onTakePhoto() {
                                PracticeInforIndexHelp.isPhoto = true
                                if (checkCameraPermission()){
                                    PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())//图片样式
                                        .theme(R.style.picture_znbk_style)//设置主题样式
                                        .maxSelectNum(1) // 最大图片选择数量
                                        .isCamera(true)  //是否开启拍照功能
                                        .isCompress(true)
                                        .compressSavePath(localPicturesPath)
                                        .renameCompressFile("Android_"+UserInfoBean.userID+"_"+System.currentTimeMillis()+".png")
                                        .selectionData(selectList2)
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            // Clears selectList2, refills it from the result and
                                            // rebuilds the answer as "<photoPath1>|<new slot 2>".
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                selectList2.clear()
                                                var photoPaths = ""
                                                for (media in result) {
                                                    Log.e("forResultAA", "是否压缩:" + media.isCompressed)
                                                    Log.e("forResultAA", "压缩:" + media.getCompressPath())
                                                    Log.e("forResultAA", "原图:" + media.getPath())
                                                    Log.e("forResultAA", "是否裁剪:" + media.isCut)
                                                    Log.e("forResultAA", "裁剪:" + media.getCutPath())
                                                    Log.e("forResultAA", "是否开启原图:" + media.isOriginal)
                                                    Log.e("forResultAA", "原图路径:" + media.getOriginalPath())
                                                    Log.e("forResultAA", "Android Q 特有Path:" + media.getAndroidQToPath())
                                                    Log.e("forResultAA", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                                    Log.e("forResultAA", "Size: " + media.getSize())
                                                    selectList2.add(media)

                                                    // The same compressPath fallback as slot 1's camera
                                                    // flow: androidQToPath first, then path.
                                                    if (media.getCompressPath().isNullOrEmpty()){
                                                        media.setCompressPath(media.getAndroidQToPath())
                                                        if (media.getAndroidQToPath().isNullOrEmpty()){
                                                            media.setCompressPath(media.getPath())
                                                        }
                                                    }

                                                    val photoPath = media.compressPath.substring(media.compressPath.lastIndexOf("/") + 1) //图片文件名
                                                    // For example, with compressPath
                                                    // ".../Android_7_123.png" and slot 1 empty,
                                                    // photoPaths becomes
                                                    // "|obs/pictures/12/Android_7_123.png".
                                                    photoPath2 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath
                                                    photoPaths = "$photoPath1|$photoPath2"

                                                }
                                                // Refreshes the slot 2 grid, stores the string,
                                                // notifies the listener and posts what 0 for the
                                                // upload.
                                                mPhotoAdapter2.setList(selectList2)
                                                mPhotoAdapter2.notifyDataSetChanged()
                                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                                                    photoPaths
                                                PracticeInforIndexHelp.getChildListBean(
                                                    paperPracticeInfor,
                                                    index_A,
                                                    index_B,
                                                    index_C
                                                ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
                                                answerListener!!.changeAnswerState()
                                                handler.sendEmptyMessage(0)
                                            }

                                            // A cancelled capture changes nothing.
                                            override fun onCancel() {

                                            }
                                        })
                                }else{
                                    // Requests the same three permissions that
                                    // checkCameraPermission tests.
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.CAMERA
                                        ),
                                        GET_PERMISSION_REQUEST
                                    ) //Any number

                                }
                            }

                            // The gallery flow for slot 2. It is chained straight into forResult
                            // and has no model variable.
                            override fun onOpenPhoto() {
                                PracticeInforIndexHelp.isPhoto = true
                                if (checkCameraPermission()){
                                    PictureSelector.create(activity) //选择和预览主类
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine()) //图片样式
                                        .maxSelectNum(1) //单选
                                        .theme(R.style.picture_znbk_style) //设置主题样式
                                        .isCamera(false) //是否开启拍照功能
                                        .isCompress(true) //压缩
                                        .compressSavePath(localPicturesPath)
                                        .renameCompressFile("Android_"+UserInfoBean.userID+"_"+System.currentTimeMillis()+".png")
                                        .selectionData(selectList2)
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            // Same result handling as the slot 2 camera callback.
                                            override fun onResult(result: MutableList<LocalMedia>) {
                                                selectList2.clear()
                                                var photoPaths = ""
                                                for (media in result) {
                                                    Log.e("forResult", "是否压缩:" + media.isCompressed)
                                                    Log.e("forResult", "压缩:" + media.getCompressPath())
                                                    Log.e("forResult", "原图:" + media.getPath())
                                                    Log.e("forResult", "是否裁剪:" + media.isCut)
                                                    Log.e("forResult", "裁剪:" + media.getCutPath())
                                                    Log.e("forResult", "是否开启原图:" + media.isOriginal)
                                                    Log.e("forResult", "原图路径:" + media.getOriginalPath())
                                                    Log.e("forResult", "Android Q 特有Path:" + media.getAndroidQToPath())
                                                    Log.e("forResult", "宽高: " + media.getWidth() + "x" + media.getHeight())
                                                    Log.e("forResult", "Size: " + media.getSize())
                                                    selectList2.add(media)

                                                    // Unlike the slot 1 gallery flow, there is no copy
                                                    // step here: when compressPath and androidQToPath
                                                    // are both empty, path is used as it is.
                                                    if (media.getCompressPath().isNullOrEmpty()){
                                                        media.setCompressPath(media.getAndroidQToPath())
                                                        if (media.getAndroidQToPath().isNullOrEmpty()){
                                                            media.setCompressPath(media.getPath())
                                                        }
                                                    }

                                                    val photoPath = media.compressPath.substring(media.compressPath.lastIndexOf("/") + 1) //图片文件名
                                                    // Only photoPath2 changes here, and photoPath1 is
                                                    // read to keep slot 1 in the combined string.
                                                    photoPath2 = "$sysOBSRelativePath/pictures/" + UserInfoBean.schoolID + "/" + photoPath
                                                    photoPaths = "$photoPath1|$photoPath2"

                                                }
                                                // Refreshes the slot 2 grid, stores "slot1|slot2",
                                                // notifies the listener and posts the upload.
                                                mPhotoAdapter2.setList(selectList2)
                                                mPhotoAdapter2.notifyDataSetChanged()
                                                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, index_A, index_B, index_C).itemList[0].imagePath =
                                                    photoPaths
                                                PracticeInforIndexHelp.getChildListBean(
                                                    paperPracticeInfor,
                                                    index_A,
                                                    index_B,
                                                    index_C
                                                ).itemList[0].isHaveImageToWord = false  //TODO 作答图片是否已同步成word
                                                answerListener!!.changeAnswerState()
                                                handler.sendEmptyMessage(0)
                                            }

                                            // Cancelling the gallery leaves slot 2 untouched.
                                            override fun onCancel() {
                                            }
                                        })

                                }else{
                                    // Requests the same three permissions with the same request
                                    // code as the other denied branches.
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.CAMERA
                                        ), GET_PERMISSION_REQUEST
                                    )
                                }

                            }

                            // Closes the dialog without picking.
                            override fun onCancelClick() {
                                it.dismiss()
                            }

                        })
                    }
                }
            }
        }


     /**
      * It is declared after the two listener properties but is read only when their callbacks run,
      * by which time construction has set it.
      */
     val  GET_PERMISSION_REQUEST = 100 //权限申请自定义码

    /**
     * 检测读取权限和摄像头权限
     */
    internal fun checkCameraPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        }else{
            ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED

        }
    }

    /**
     * Built with only a callback, so it runs on the looper of the thread that constructed the
     * fragment. Only what 0, which every pick callback sends, is acted on.
     */
    private val handler = Handler {msg ->
        if (msg.what == 0) {
            // Reads the answer string at the moment the message is handled, so the upload gets
            // both slots as "slot1|slot2".
            val imagePath = PracticeInforIndexHelp.getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
            ).itemList[0].imagePath
            // The host must be an AibkPaperPracticeActivity, or this cast throws before any upload
            // starts.
            val paperPracticeActivity = activity as AibkPaperPracticeActivity
            // The loading indicator is posted back to the UI thread from a short-lived thread, so
            // the upload call below is made without waiting for it.
            Thread {
                try {
                    activity.runOnUiThread{paperPracticeActivity.startLoad("图片上传中...")}
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }.start()

            // Passes the whole answer string, including the "|" separator, together with 0 and
            // ComeFromType.HIGH. Success and failure both end the loading indicator.
            aibkImageHwOBS.upLoadAllImage(
                    activity, imagePath, 0,
                    object : aibkImageHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            paperPracticeActivity.stopLoad()
                        }
                        // Failure only shows a toast. The answer string stored on the model keeps
                        // the new path.
                        override fun upLoadFaile() {
                            ToastUtils.showShort("图片上传失败，请稍后重试...")
                            paperPracticeActivity.stopLoad()
                        }
                    },ComeFromType.HIGH
            )

        }
        // Returning false tells Handler that the callback did not consume the message, so
        // Handler's own handleMessage runs as well.
        false
    }

    /**
     * Must be called with a non-null listener before the user can delete or pick, because those
     * paths call it with !!. Passing null removes the listener.
     */
    fun setClickListener(answerListener: OnAnswerListener?) {
        this.answerListener = answerListener
    }

    /**
     * Called after every change this fragment makes to the stored image answer, both deletes and
     * picks, so the host can refresh the question's answered state.
     */
    interface OnAnswerListener {
        fun changeAnswerState()
    }

    /**
     * Returns the activity passed to the constructor, not the one the fragment is attached to.
     */
    fun getActivity_2(): AppCompatActivity {
        return activity
    }


}
