/*
 * Shows the signed-in user's profile and lets the user change the avatar, edit the signature, bind
 * a school account or invitation ID, choose a learning book, or log out. initData loads the
 * profile bean, and showInforView decodes its fields into strings, derives the upload URLs from
 * the photo path, and fills the views. The avatar flow runs from the picker dialog through a
 * permission check and the camera or gallery, then a 480 by 480 crop, then uploadPhoto.
 * uploadPhoto posts the image as a comma-separated list of byte values, and on status 200
 * submitPhotoPath sends the new file name with the other profile fields and reloads the profile.
 * uploadUrl stays empty until a profile load succeeds. onRestart refreshes the signature, the
 * binding labels and the learning-book label each time the user returns from a launched screen.
 */
package com.zenreren.aikfc.personal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.Permissions.PermissionManager
import com.zenreren.aikfc.base.adapter.bindImageFromUrl
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.PersonalbasicInformationBean
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.widget.dialog.ImportantNoteDialog2
import com.zenreren.aikfc.personal.dialog.DialogHeadPhotoPick
import com.zenreren.aikfc.personal.utils.PhotoUtils
import com.zenreren.base.userinfo.userinfosetting.bean.UpLoadHeadResultBean
import com.zenreren.login.activity.ChooseFirstActivity
import com.zenreren.login.activity.LoginActivity
import com.zenreren.login.activity.SchoolAccountActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLDecoder
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_personal_basic_information.*

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One onClick handles every row and button registered in initView, telling them apart by view id.
 */
class PersonalBasicInformationActivity:KBaseActivity(), View.OnClickListener {

    /**
     * Every reader except showInforView checks isInitialized first; showInforView runs only right
     * after this is assigned.
     */
    private lateinit var personalbasicInformationBean: PersonalbasicInformationBean

    private val mViewModel: MarkViewModel by viewModel()

    /**
     * These hold the URL-decoded profile fields, or empty strings until a load succeeds;
     * submitPhotoPath sends them back unchanged alongside the new photo name.
     */
    private var photoPath=""
    private var userName=""
    private var userID=""
    private var sign=""
    private var telephone=""
    private var email=""
    private var qq=""
    private var weixin=""
    private var weibo=""
    private var renren=""
    private var photoUrlPrefix=""
    private var uploadUrl=""

    /**
     * Set only in showInforView from the global UserInfoBean; onClick reads them to show a toast
     * instead of opening the binding screen. onRestart updates the labels but leaves these flags
     * as they were.
     */
    private var isInnerSchoolBind=false
    private var isInvitationIDBind=false

    override fun setLayout(): Int =R.layout.activity_personal_basic_information

    override fun initData() {
        // The error callback is empty, so a failed load leaves the views as they were.
        // submitPhotoPath calls this again after a successful avatar change to reload the profile.
        mViewModel.getPersonalBasicInformation()
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                // The bean is only assigned when error is "0". Until then, onRestart and the
                // signature click skip reading it.
                if (it.error=="0"){
                    personalbasicInformationBean=it.data
                    showInforView()
                }
            },{

            })

    }



    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        BtnLogOut.setOnClickListener(this)
        RlHeadSetting.setOnClickListener(this)

        RlSignatureSetting.setOnClickListener(this)
        RlSchoolBingSetting.setOnClickListener(this)
        RlLearnBookSetting.setOnClickListener(this)
        RlInvitationIDSetting.setOnClickListener(this)

        showAreaCataInfor()
    }

    private fun showInforView() {
        // URLDecoder turns %XX escapes into UTF-8 characters and '+' into a space; a malformed
        // escape throws IllegalArgumentException.
        photoPath= URLDecoder.decode(personalbasicInformationBean.PhotoPath,"utf-8")
        userName= URLDecoder.decode(personalbasicInformationBean.UserName,"utf-8")
        userID= URLDecoder.decode(personalbasicInformationBean.UserID,"utf-8")
        sign= URLDecoder.decode(personalbasicInformationBean.Sign,"utf-8")
        telephone= URLDecoder.decode(personalbasicInformationBean.Telephone,"utf-8")
        email= URLDecoder.decode(personalbasicInformationBean.Email,"utf-8")
        qq= URLDecoder.decode(personalbasicInformationBean.QQ,"utf-8")
        weixin= URLDecoder.decode(personalbasicInformationBean.Weixin,"utf-8")
        weibo= URLDecoder.decode(personalbasicInformationBean.Weibo,"utf-8")
        renren= URLDecoder.decode(personalbasicInformationBean.Renren,"utf-8")

        val url = photoPath.substring(
            0,
            photoPath.indexOf("/UserInfo/")
        )
        val s_a = url.substring(
            0,
            url.lastIndexOf("/") + 1
        )
        val s_b = url.substring(url.lastIndexOf("/"))
        val api = "$s_b/upload.ashx"
        Log.e("URL__URL","===000=====url=======$url")
        Log.e("URL__URL","===111=====url=======$s_a")
        Log.e("URL__URL","===222=====url=======$api")


        // submitPhotoPath puts photoUrlPrefix before the file name the server returns, and
        // uploadPhoto posts the image to uploadUrl.
        photoUrlPrefix="$url/"
        uploadUrl="$url/upload.ashx"
        // Stores the same base URL in the shared URLConstant field, so code outside this activity
        // can read it.
        URLConstant.BASE_SET_PHOTO_UPLOAD=url
        bindImageFromUrl(CIvHead, photoPath)
        TvUserName.text=userName

        // Only the codes K10, K11 and K12 set a label; any other grade leaves TvUserGrade with its
        // layout text.
        if (UserInfoBean.globalGrade=="K10"){
            TvUserGrade.text="高一"
        }else if (UserInfoBean.globalGrade=="K11"){
            TvUserGrade.text="高二"
        }else if (UserInfoBean.globalGrade=="K12"){
            TvUserGrade.text="高三"
        }

        TvUserID.text=userID
        // An empty signature shows fixed text; otherwise all whitespace is stripped before
        // display.
        if (sign.isEmpty()){
            TvSignature.text="未设置"
        }else{
            TvSignature.text= replaceBlank(sign)
        }

        // The binding state comes from the global UserInfoBean, not from the loaded bean. When a
        // value is bound, the label's compound drawables are cleared.
        if (UserInfoBean.os_InnerUserID.isEmpty()){
            isInnerSchoolBind=false
            TvSchoolBind.text="未绑定"
        }else{
            isInnerSchoolBind=true
            TvSchoolBind.text= UserInfoBean.os_InnerUserID
            TvSchoolBind.setCompoundDrawables(null,null,null,null)
        }

        if (UserInfoBean.InvitationID.isEmpty()){
            isInvitationIDBind=false
            TvInvitationIDBind.text="未绑定"
        }else{
            isInvitationIDBind=true
            TvInvitationIDBind.text= UserInfoBean.InvitationID
            TvInvitationIDBind.setCompoundDrawables(null,null,null,null)
        }

    }

    private var isLearnBookBind=false
    /**
     * isLearnBookSelected is only ever set to true, so once a catalog item is flagged the label
     * stays "selected" on later reloads.
     */
    private var isLearnBookSelected=false
    private fun showAreaCataInfor(){
        mViewModel.getAreaCatalog()
            .doOnSubscribe {  }
            .bindLifeCycle(this)
            .subscribe ({
                // Code 1 means success. The loop stops at the first item whose selectFlag is above
                // 0: flags [0, 0, 2] stop at index 2. An empty list leaves the flag as it was.
                if (it.code == 1){

                    var size = it.data.size
                    if (size>0){
                        for (i in 0 until size){
                            if (it.data[i].selectFlag>0){
                                isLearnBookSelected=true;
                                break
                            }
                        }
                    }

                    if (isLearnBookSelected){
                        TvLearnBookBind.text = "已选择"
                    }else{
                        TvLearnBookBind.text = "未选择"
                    }

                }
            },{
                
            })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // IvBack is matched with the base module's R id; the other cases use this module's R
            // ids.
            com.zenreren.aikfc.base.R.id.IvBack->{
                finish()
            }

            R.id.BtnLogOut->{
                showLogOutDialog()
            }

            // The camera and gallery choices start a permission check without dismissing the
            // dialog; only cancel dismisses it.
            R.id.RlHeadSetting->{
                var dialog=
                    DialogHeadPhotoPick(
                        this,
                        this
                    )

                dialog.setOnClickListener(object:
                    DialogHeadPhotoPick.ClickListener {
                    override fun onTakePhoto() {
                        autoObtainCameraPermission()
                    }

                    override fun onOpenPhoto() {
                        autoObtainStoragePermission()
                    }

                    override fun onCancelClick() {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }

            R.id.RlSignatureSetting->{
                // Passes the same bean object that onRestart later decodes Sign from.
                if (::personalbasicInformationBean.isInitialized) PersonalSignatureActivity.launch(this,personalbasicInformationBean)
            }

            R.id.RlSchoolBingSetting->{
                if (isInnerSchoolBind){
                    MyToast.showToast("已完成学校账号绑定")
                }else{
                    SchoolAccountActivity.launch(
                        this,
                        isShowLastStep = false
                    )
                }
            }

            R.id.RlLearnBookSetting->{
                // Always opens the chooser with true; on return, onRestart reloads the catalog to
                // refresh the label.
                ChooseFirstActivity.launch(this,true)
            }

            R.id.RlInvitationIDSetting->{
                if (isInvitationIDBind){
                    MyToast.showToast("已完成邀请码绑定")
                }else{
                    PersonalSetInvitationIDActivity.launch(
                        this
                    )
                }
            }
        }

    }

    /**
     * Cancel only closes the dialog; confirm closes it and then calls logOut.
     */
    private fun showLogOutDialog() {
        ImportantNoteDialog2.Builder(this)
            .setMessage("您确定要退出登录吗?")
            .setCancleButton("取消"){dialog, which ->
                dialog.dismiss()
            }
            .setEnsureButton("确定"){dialog, which ->
                dialog.dismiss()
                logOut()
            }
            .create()
            .show()
    }

    /**
     * 注销登录
     */
    private fun logOut(){
        // On a true result it closes every activity, opens the login screen with LoginWay set to
        // 1, then clears the token, password and photo path both in memory and in the MKUtils
        // store. A false result toasts the server's error text, and a failed request toasts the
        // throwable's message.
        mViewModel.logOut()
            .doOnSuccess {  }
            .bindLifeCycle(this)
            .subscribe ({
                if ((it.data as TokenResultBean).result){

                    AppManager.finishAllActivity()
                    val bundle = Bundle()
                    bundle.putInt("LoginWay",1)
                    navigateTo(this, LoginActivity::class.java,bundle)
                    UserInfoBean.token = ""
                    MKUtils.encode("TOKEN", "")
                    MKUtils.encode("PassWord", "")
                    UserInfoBean.photoPath=""
                    MKUtils.encode("PhotoPath", "")
                }else{
                    MyToast.showToast(it.error)
                }
            },{
                MyToast.showToast(it.message)
            })
    }

    /**
     * The pattern removes every run of whitespace, and its zero-length matches replace nothing.
     * Example: "hi there\n" becomes "hithere". A null input returns "".
     */
    private fun replaceBlank(str: String?) :String{
        var dest=""
        if (str != null) {
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(str)
            dest = m.replaceAll("")
        }
        return dest
    }

    override fun onRestart() {
        super.onRestart()
        // If the profile never loaded, sign keeps its earlier value and the label is rebuilt from
        // that.
        if (::personalbasicInformationBean.isInitialized) sign= URLDecoder.decode(personalbasicInformationBean.Sign,"utf-8")
        if (sign.isEmpty()){
            TvSignature.text="未设置"
        }else{
            TvSignature.text= replaceBlank(sign)
        }

        // Re-reads the global binding values because the binding screens launched from onClick
        // return here through onRestart.
        if (UserInfoBean.os_InnerUserID.isEmpty()){
            TvSchoolBind.text="未绑定"
        }else{
            TvSchoolBind.text= UserInfoBean.os_InnerUserID
            TvSchoolBind.setCompoundDrawables(null,null,null,null)
        }

        if (UserInfoBean.InvitationID.isEmpty()){
            TvInvitationIDBind.text="未绑定"
        }else{
            TvInvitationIDBind.text= UserInfoBean.InvitationID
            TvInvitationIDBind.setCompoundDrawables(null,null,null,null)
        }

        showAreaCataInfor()
    }

    companion object{
        fun launch(activity:Activity){
            activity.startActivity(Intent(activity,PersonalBasicInformationActivity::class.java))
        }
    }

    //头像

    private var imageUri : Uri?=null
    /**
     * imageUri is kept from the camera launch so onActivityResult can crop it. cropImageUri is the
     * crop's output, read back when CODE_RESULT_REQUEST returns.
     */
    private var cropImageUri :Uri?=null

    //请求相册
    private val CODE_GALLERY_REQUEST = 0xa0
    //请求相机
    private val CODE_CAMERA_REQUEST = 0xa1
    //请求裁剪
    private val CODE_RESULT_REQUEST = 0xa2

    /**
     * These two codes are handled in onRequestPermissionsResult, which repeats the camera or
     * gallery launch once the permission is granted.
     */
    private val CAMERA_PERMISSIONS_REQUEST_CODE = 0x03
    private val STORAGE_PERMISSIONS_REQUEST_CODE = 0x04

    /**
     * Fixed files at the root of external storage: each capture overwrites photo.jpg and each crop
     * overwrites crop_photo.jpg.
     */
    private val fileUri = File(Environment.getExternalStorageDirectory().path + "/photo.jpg")
    private val fileCropUri = File(Environment.getExternalStorageDirectory().path + "/crop_photo.jpg")

    //裁剪后图片的宽(X)和高(Y),480 X 480的正方形。
    private val OUTPUT_X = 480
    /**
     * Passed with an aspect ratio of 1:1 to PhotoUtils.cropImageUri, so the result is square.
     */
    private val OUTPUT_Y = 480


    private fun autoObtainCameraPermission() {

        PermissionManager.permission(this, object : PermissionManager.OnPermissionGrantCallback {
            override fun onGranted() {

                imageUri = Uri.fromFile(fileUri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this@PersonalBasicInformationActivity, "$packageName.fileprovider", fileUri!!)//通过FileProvider创建一个content类型的Uri
                }
                PhotoUtils.takePicture(this@PersonalBasicInformationActivity, imageUri, CODE_CAMERA_REQUEST)

            }

            override fun onDenied() {
                ToastUtils.showShort("您拒绝了该权限获取，将无法使用该功能！")
            }

        },"MDroidS.permission-group.CAMERA")
    }

    /**
     * On grant, the gallery opens with CODE_GALLERY_REQUEST, and the pick comes back through
     * onActivityResult.
     */
    private fun autoObtainStoragePermission() {

        PermissionManager.permission(this, object : PermissionManager.OnPermissionGrantCallback {
            override fun onGranted() {

                PhotoUtils.openPic(this@PersonalBasicInformationActivity, CODE_GALLERY_REQUEST)

            }

            override fun onDenied() {
                ToastUtils.showShort("您拒绝了该权限获取，将无法使用该功能！")
            }

        },"MDroidS.permission-group.ALBUM")

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The camera starts only if the first permission result is granted and external
            // storage is mounted; otherwise a toast is shown.
            CAMERA_PERMISSIONS_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (hasSdcard()) {
                    imageUri = Uri.fromFile(fileUri)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", fileUri!!)//通过FileProvider创建一个content类型的Uri
                    }
                    PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST)
                } else {
                    com.zenreren.answer.util.ZenrerenUtils.showShort(this, "设备没有SD卡！")
                }
            } else {
                com.zenreren.answer.util.ZenrerenUtils.showShort(this, "请允许打开相机！！")
            }
            STORAGE_PERMISSIONS_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST)
            } else {
                com.zenreren.answer.util.ZenrerenUtils.showShort(this, "请允许打操作SDCard！！")
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored, so no crop or upload starts.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Crops the photo the camera wrote to imageUri.
                CODE_CAMERA_REQUEST -> {
                    cropImageUri = Uri.fromFile(fileCropUri)
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST)
                }
                CODE_GALLERY_REQUEST -> {
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri)
                        // The picked content URI is resolved to a file path. On N and later it is
                        // wrapped again in a FileProvider URI so the crop activity can read it.
                        var newUri = Uri.parse(PhotoUtils.getPath(this, data!!.data))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(newUri.path))
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST)
                    } else {
                        com.zenreren.answer.util.ZenrerenUtils.showShort(this, "设备没有SD卡！")
                    }
                }
                // Loads the cropped bitmap, stores it in UserInfoBean, shows it, then reads the
                // cropped file's bytes and uploads them.
                CODE_RESULT_REQUEST -> {
                    val bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this)
                    UserInfoBean.photoBitmap = bitmap!!
                    showImages(bitmap)
                    val mUri=getDataByPath(cropImageUri!!.path!!)
                    uploadPhoto(mUri)
                }
            }
        }
    }

    private fun showImages(bitmap: Bitmap) {

        CIvHead.setImageBitmap(bitmap)
    }

    private fun hasSdcard(): Boolean {
        // True only when external storage is in the MEDIA_MOUNTED state.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            true
        } else {
            false
        }
    }

    /**
     * Builds the same four fields that uploadByOkHttp sends as form parameters.
     */
    private fun creatUpLoadPhotoJson(pathData:String):Map<String,Any>{
        var map = HashMap<String,Any>()
        map["imgtype"] = ".jpg"
        map["imgdata"] = pathData
        map["oldimg"] = ""
        map["token"] = UserInfoBean.token
        return map
    }


    @SuppressLint("CheckResult")
    private fun submitPhotoPath(newPhotoPath:String){
        // Joins nine fields with '|' in a fixed order. Example: path "x.jpg", name "Tom", all
        // others empty gives "x.jpg|Tom|||||||".
        val ss = newPhotoPath + "|" + userName + "|" +
                sign + "|" + telephone + "|" + email + "|" +
                qq + "|" + weixin + "|" + weibo + "|" + renren

        mViewModel.submitPersonalSetting(ss)
            .doOnSubscribe {  }
            .bindLifeCycle(this)
            .subscribe ({
                if (it.error=="0"){

                    Handler().postDelayed({
                        startLoad("更换头像成功")
                        Handler().postDelayed({
                            stopLoad()
                            UserInfoBean.photoPath=photoUrlPrefix+newPhotoPath
                            initData()
                        },600)
                    },300)
                }else{
                    Handler().postDelayed({
                        startLoad("更换头像失败")
                        Handler().postDelayed({
                            stopLoad()
                        },600)
                    },300)}
            },{
                Handler().postDelayed({
                    startLoad("更换头像失败")
                    Handler().postDelayed({
                        stopLoad()
                    },600)
                },300)
            })
    }

    /**
     * Reads the whole file in chunks of up to 1024 bytes, then writes each signed byte as an
     * unsigned value: 0xFF reads as -1 and becomes 255. Bytes 0xFF, 0x10 give "255,16". The last
     * comma is cut off, so an empty file makes substring(0, -1) throw.
     */
    private fun getDataByPath(path: String): String{
        var inputStream = FileInputStream(path);
        var byteArrayOutputStream = ByteArrayOutputStream();

        var data = ByteArray(1024);
        var count = 0;
        while (inputStream.read(data).also { count = it } != -1) {
            byteArrayOutputStream.write(data, 0, count);
        }
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        inputStream.close();
        var mData = byteArrayOutputStream.toByteArray();
        // 将byte[] 转成想要的格式
        var buffer =StringBuffer()
        for (i in 0..(mData.count()-1)){
            if (mData[i]<0){
                var b=mData[i]+256
                buffer.append(b)
            }else{
                buffer.append(mData[i])
            }
            buffer.append(",")

        }

        return buffer.substring(0,buffer.length-1)
    }



    @SuppressLint("HandlerLeak")
    private fun uploadPhoto(pathData: String) {
        // The loading message shown here stays up on success; submitPhotoPath's own messages and
        // stopLoad follow later.
        startLoad("正在更换头像")
        Observable.create<String> {
            // uploadByOkHttp blocks, so it runs on the io scheduler, and the result is delivered
            // on the main thread.
            it.onNext(uploadByOkHttp(uploadUrl,pathData))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.e("UserInfoActivity","accept cause by:" + it)
                    // An empty response means a non-200 HTTP status; an IOException from the call
                    // goes to the error callback instead.
                    if (TextUtils.isEmpty(it)){
                        startLoad("更换头像失败.")
                        Handler().postDelayed({
                            stopLoad()
                        },600)
                        return@subscribe
                    }
                    val resultBean = Gson().fromJson(it,UpLoadHeadResultBean::class.java)
                    // Only JSON status 200 counts as success; its data field is the new file name
                    // passed on to submitPhotoPath.
                    if (resultBean.status==200){
                        val newPath = resultBean.data!!
                        //创建线程,回主线程通知上传服务器
                        simpleThread(newPath)

                    }else{
                        startLoad("更换头像失败...")
                        Handler().postDelayed({
                            stopLoad()
                        },600)
                    }
                },{
                    startLoad("更换头像失败.")
                    Handler().postDelayed({
                        stopLoad()
                    },600)
                })
    }

    /**
     * 上传文件提供的okHttp方法
     */
    @Throws(IOException::class)
    fun uploadByOkHttp(url: String, data: String): String {
        // The token, a ".jpg" type, the byte-list data and an empty oldimg go as form fields in a
        // POST to the given URL.
        val builder = FormBody.Builder()
        builder.add("token", UserInfoBean.token)
        builder.add("imgtype",  ".jpg")
        builder.add("imgdata",data)
        builder.add("oldimg","")
        val request: Request
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.post(builder.build())
        request = requestBuilder.build()
        // 请求的客户端
        val okClient = OkHttpClient.Builder().build()
        var response: Response? = null
        response = okClient.newCall(request).execute()
        return run {
            // Any status other than 200 returns "", which uploadPhoto reports as a failed upload.
            if (response!!.code == 200) {
                response.body!!.string()
            } else {
                ""
            }
        }
    }

    /**
     * The Handler is created on the thread calling this method. That is the main thread, because
     * uploadPhoto observes on AndroidSchedulers.mainThread(). The worker thread only posts message
     * 102, so submitPhotoPath runs on the main thread.
     */
    private fun simpleThread(newPath: String) {
        val handler1 = object : Handler() {
            override fun handleMessage(msg: Message) {
                //子线程不能直接修改界面，
                Log.i("zht", "msg.what" + msg.what)
                when (msg.what) {
                    102 -> {
                        // The message carries no data; newPath comes from this method's parameter
                        // captured by the handler.
                        submitPhotoPath(newPath)
                    }
                }
            }
        }
        // The worker thread does no work other than sending message 102.
        val run = Runnable{
            //子线程中发送message通知Handler
            val message = Message()
            message.what=102
            handler1.sendMessage(message)
        }
        val t = Thread(run)
        t.start()
    }
}
