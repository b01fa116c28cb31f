/*
 * Shows the signed-in user's profile and lets them change the avatar, open the signature screen,
 * bind a school account or log out. initData fetches the profile through MarkViewModel, and
 * showInforView decodes its fields into the activity's string fields, derives photoUrlPrefix and
 * uploadUrl from the avatar path, and fills the views. Changing the avatar is a chain of
 * callbacks: a permission check, then the camera or gallery, then a 480 by 480 crop into a fixed
 * file. onActivityResult then turns the cropped file into a comma-separated byte string, uploads
 * it on an IO thread, and submits the returned path together with the other profile fields. The
 * upload and the submit read fields that showInforView sets, so they depend on a profile load
 * having succeeded first.
 */
package com.zenreren.znbkxx.personal

import android.Manifest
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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.zenreren.base.userinfo.userinfosetting.bean.UpLoadHeadResultBean
import com.zenreren.login.activity.LoginActivity
import com.zenreren.login.activity.SchoolAccountActivity
import com.zenreren.znbkk.base.adapter.bindImageFromUrl
import com.zenreren.znbkk.base.base.AppManager
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.bean.PersonalbasicInformationBean
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.net.navigateTo
import com.zenreren.znbkk.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.widget.dialog.ImportantNoteDialog2
import com.zenreren.znbkxx.R
import com.zenreren.znbkxx.personal.dialog.DialogHeadPhotoPick
import com.zenreren.znbkxx.personal.utils.PhotoUtils
import com.zenreren.znbkxx.personal.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLDecoder
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_personal_basic_information.*

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalBasicInformationActivity : KBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Starts this screen from any activity. It takes no extras because the profile is fetched
         * in initData.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PersonalBasicInformationActivity::class.java))
        }
    }

    /**
     * Set only when a profile load returns error "0". Code that runs before then checks
     * isInitialized, as onClick and onRestart do.
     */
    private lateinit var personalbasicInformationBean: PersonalbasicInformationBean
    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Stays false until showInforView sees a non-empty InnerUserID, so before the profile loads,
     * tapping the school row opens SchoolAccountActivity.
     */
    private var isInnerSchoolBind = false

    /**
     * Holds the camera output Uri between autoObtainCameraPermission or onRequestPermissionsResult
     * and the crop step in onActivityResult. On API 24 and up it is a FileProvider content Uri.
     */
    private var imageUri: Uri? = null
    /**
     * Crop destination. onActivityResult reads it back as a bitmap and as a file path once the
     * crop returns.
     */
    private var cropImageUri: Uri? = null
    private var photoPath: String = ""
    private var userName: String = ""
    private var userID: String = ""
    private var sign: String = ""
    private var telephone: String = ""
    private var email: String = ""
    private var qq: String = ""
    private var weixin: String = ""
    private var weibo: String = ""
    private var renren: String = ""
    /**
     * Both URLs are derived in showInforView from the decoded photoPath. They stay empty until a
     * profile load succeeds.
     */
    private var photoUrlPrefix: String = ""
    private var uploadUrl: String = ""

    //请求码
    private val CODE_GALLERY_REQUEST = 0xa0
    /**
     * The three activity request codes must differ from each other and from the two permission
     * codes, because onActivityResult and onRequestPermissionsResult tell the steps apart only by
     * these values.
     */
    private val CODE_CAMERA_REQUEST = 0xa1
    private val CODE_RESULT_REQUEST = 0xa2
    private val CAMERA_PERMISSIONS_REQUEST_CODE = 3
    private val STORAGE_PERMISSIONS_REQUEST_CODE = 4

    /**
     * Both files sit at the root of external storage and are reused for every change, so each new
     * photo or crop overwrites the previous one.
     */
    private val fileUri = File(Environment.getExternalStorageDirectory().path + "/photo.jpg")
    private val fileCropUri = File(Environment.getExternalStorageDirectory().path + "/crop_photo.jpg")

    //裁剪后图片的宽（X）和高（Y）,480 X 480的正方形。
    private val OUTPUT_X = 480
    private val OUTPUT_Y = 480

    override fun initData() {
        // Errors from the profile request are ignored, and a response with any other error code
        // leaves the screen unchanged.
        mViewModel.personalBasicInformation
            .doOnSubscribe {
            }.bindLifeCycle(this).subscribe({
                if (it.error == "0") {
                    // The cast assumes the data of a successful response is always a
                    // PersonalbasicInformationBean.
                    personalbasicInformationBean = it.data as PersonalbasicInformationBean
                    showInforView()
                }
            }, {
            })
    }

    override fun initView() {
        //添加按压效果
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)

        BtnLogOut.setOnClickListener(this)
        RlHeadSetting.setOnClickListener(this)
        RlSignatureSetting.setOnClickListener(this)
        RlSchoolBingSetting.setOnClickListener(this)
    }

    private fun showInforView() {
        //注意：暂定所有文字内容都需要进行UTF-8解码
        photoPath = URLDecoder.decode(personalbasicInformationBean.photoPath, "UTF-8")
        userName = URLDecoder.decode(personalbasicInformationBean.userName, "UTF-8")
        userID = URLDecoder.decode(personalbasicInformationBean.userID, "UTF-8")
        sign = URLDecoder.decode(personalbasicInformationBean.sign, "UTF-8")
        telephone = URLDecoder.decode(personalbasicInformationBean.telephone, "UTF-8")
        email = URLDecoder.decode(personalbasicInformationBean.email, "UTF-8")
        qq = URLDecoder.decode(personalbasicInformationBean.qq, "UTF-8")
        weixin = URLDecoder.decode(personalbasicInformationBean.weixin, "UTF-8")
        weibo = URLDecoder.decode(personalbasicInformationBean.weibo, "UTF-8")
        renren = URLDecoder.decode(personalbasicInformationBean.renren, "UTF-8")

        // 从头像地址中截取服务地址
        val  xxx =  photoPath.indexOf("/UserInfo/")
        val   url = photoPath.substring(0,xxx)
        val   lastXX = url.lastIndexOf("/")+1
        val   url1 = url.substring(0,lastXX)

        val   lastXX0 = url.lastIndexOf("/")
        val   url2 = url.substring(lastXX0)


        // getUrl is built from url2 and is only logged. The upload itself goes to uploadUrl.
        val getUrl = "$url2/upload.ashx"

        Log.e("URL__URL", "===000=====url=======$url")
        Log.e("URL__URL", "===111=====url=======$url1")
        Log.e("URL__URL", "===222=====url=======${getUrl}")


        photoUrlPrefix = "$url/"
        uploadUrl = "$url/upload.ashx"

        //修改上次保存地址
        URLConstant.BASE_SET_PHOTO_UPLOAD = url

        CIvHead.bindImageFromUrl(photoPath)
        TvUserName.text = userName
        //将年级代码转为高中年级名称
        if(UserInfoBean.globalGrade=="K10"){
            TvUserGrade.text = "高一"
        }else if(UserInfoBean.globalGrade=="K11"){
            TvUserGrade.text = "高二"
        }else if(UserInfoBean.globalGrade=="K12"){
            TvUserGrade.text = "高三"
        }

        TvUserID.text = userID
        if (sign.isEmpty()) {
            TvSignature.text = "未设置"
        } else {
            // replaceBlank strips all whitespace, so a multi-line signature appears as one run of
            // text.
            TvSignature.text = replaceBlank(sign)
        }

        //学校用户绑定信息提示
        if (UserInfoBean.InnerUserID.isEmpty()) {
            isInnerSchoolBind = false
            TvSchoolBind.text = "未绑定"
        } else {
            isInnerSchoolBind = true
            TvSchoolBind.text = UserInfoBean.InnerUserID
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.zenreren.aikfc.R.id.IvBack -> finish()  //点击关闭
            com.zenreren.aikfc.R.id.BtnLogOut -> showLogOutDialog()
            com.zenreren.aikfc.R.id.RlHeadSetting -> {

                //点击更换头像，出现弹窗，选择拍照或相册
                val dialog = DialogHeadPhotoPick(this, this)
                dialog.setOnClickListener(object : DialogHeadPhotoPick.ClickListener {
                    //拍照
                    override fun onTakePhoto() {
                        //1.在这里申请相机权限
                        autoObtainCameraPermission()
                    }

                    //打开相册
                    override fun onOpenPhoto() {
                        //在这里申请访问SD卡权限,之后会跳到onRequestPermissionsResult去找结果。
                        autoObtainStoragePermission()
                    }

                    override fun onCancelClick() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            com.zenreren.aikfc.R.id.RlSignatureSetting -> {
                // This reads the lateinit bean, so it does nothing until initData has delivered a
                // successful result.
                if (::personalbasicInformationBean.isInitialized) {
                    val bean = personalbasicInformationBean
                    PersonalSignatureActivity.launch(this, bean)
                }
            }
            com.zenreren.aikfc.R.id.RlSchoolBingSetting -> {
                // Once a school account is bound, the row only shows a toast and cannot open the
                // binding screen again.
                if (isInnerSchoolBind) {
                    MyToast.showToast("已完成学校账号绑定")
                } else {
                    SchoolAccountActivity.launch(this, false)
                }
            }
            else -> {
            }
        }
    }

    //弹出退出登陆的弹窗
    private fun showLogOutDialog() {
        // logOut runs only after the user confirms. Cancelling just closes the dialog.
        ImportantNoteDialog2.Builder(this)
                .setMessage("您确定要退出登录吗?")
                .setCancleButton("取消") { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setEnsureButton("确定") { dialogInterface, i ->
                    dialogInterface.dismiss()
                    logOut()
                }
                .create()
                .show()
    }

    //退出登录，并清除token
    private fun logOut() {
        // The token is cleared only when the server reports result true. On a false result or a
        // request error, the user stays logged in and sees a toast.
        mViewModel.logOut()
            .doOnSuccess {
            }.bindLifeCycle(this).subscribe({
                if ((it.data as TokenResultBean).result) {  // 退出成功
                    // Every open activity is finished before the login screen is opened, with
                    // LoginWay set to 1 in the bundle.
                    AppManager.finishAllActivity()
                    val bundle = Bundle()
                    bundle.putInt("LoginWay", 1)
                    navigateTo(this, LoginActivity::class.java, bundle)
                    /**
                     * 清除用户信息
                     */
                    UserInfoBean.token = ""
                    MKUtils.encode("TOKEN", "")
                    MKUtils.encode("PassWord", "")
                } else {
                    MyToast.showToast(it.error)
                }
            }, {
                MyToast.showToast(it.message)
            })
    }

    /**
     * 替换\n \t \r
     */
    private fun replaceBlank(str: String?): String {
        // Returns "" for null input. For example "a b\nc" becomes "abc", because \s* also matches
        // ordinary spaces.
        var dest = ""
        if (str != null) {
            var pattern: Pattern? = null
            var matcher: Matcher?

            pattern = Pattern.compile("\\s*|\t|\r|\n")
            matcher = pattern.matcher(str)
            dest = matcher.replaceAll("")
        }
        return dest
    }

    override fun onRestart() {
        super.onRestart()
        // Skips the refresh if the profile never loaded. Otherwise it re-reads sign from the same
        // bean object, so the text changes only if that object's sign was updated while this
        // screen was stopped.
        if (!::personalbasicInformationBean.isInitialized) return
        //重新获取个性签名，进行处理
        sign = URLDecoder.decode(personalbasicInformationBean.sign, "UTF-8")
        if (sign.isEmpty()) {
            TvSignature.text = "未设置"
        } else {
            TvSignature.text = replaceBlank(sign)
        }
    }

    //1.能否使用相机
    private fun autoObtainCameraPermission() {

        // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, both
        // are requested together and the photo is taken in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            if (hasSdcard()) {
                //下面这句指定调用相机拍照后的照片存储的路径
                imageUri = Uri.fromFile(fileUri)
                //由于android 7.0版本中我们应用之间的数据交换只能通过文件的方式的而不是传递真实路径。所以使用 FileProvider.getUriForFile() 将file 转换成Uri。
                if (Build.VERSION.SDK_INT >= 24) {
                    //Android 7.0 系统解决拍照的问题
                    imageUri = FileProvider.getUriForFile(this,
                            packageName + ".fileprovider", fileUri)
                }
                // PhotoUtils.takePicture gets the file or content Uri, and the result comes back
                // under CODE_CAMERA_REQUEST.
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST)
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！")
            }
        } else {
            //因为shouldShowRequestPermissionRationale 只能判断用户是否拒绝过，第一次使用，以及被拒绝但是点击了不在提示 所以直接在外面申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showShort(this, "您已经拒绝过一次")
            }
            // The request goes out even after the rationale toast, so the system dialog, or its
            // automatic denial, still reaches onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                    CAMERA_PERMISSIONS_REQUEST_CODE)
        }
    }

    //2.权限申请结果回调
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //拍照权限申请回调
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE && grantResults.size > 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

            if (hasSdcard()) {
                // Repeats the Uri setup from autoObtainCameraPermission because imageUri may still
                // be null when permission was missing at the first attempt.
                imageUri = Uri.fromFile(fileUri)
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", fileUri)
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST)
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！")
            }

        } else if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            //拒绝权限申请
            ToastUtils.showShort(this, "请允许打开相机！！")
        }

        //打开文件夹权限申请回调
        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST)

        } else if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            //拒绝权限申请
            ToastUtils.showShort(this, "请允许打操作SDCard！！")
        }

    }

    /**
     * 获得图片完成后的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, such as a cancelled camera, gallery or crop, is ignored with no
        // message.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CODE_CAMERA_REQUEST) { //相机获取该头像
                cropImageUri = Uri.fromFile(fileCropUri)
                // Crops at a 1:1 aspect ratio to 480 by 480. The crop result returns as
                // CODE_RESULT_REQUEST and is written to fileCropUri.
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST)

            } else if (requestCode == CODE_GALLERY_REQUEST) {
                if (hasSdcard()) {

                    cropImageUri = Uri.fromFile(fileCropUri)
                    // The picked gallery Uri is turned into a file path, then wrapped in a
                    // FileProvider content Uri on API 24 and up so the crop activity can read it.
                    val newUri = Uri.parse(
                            PhotoUtils.getPath(this, data!!.data)
                    )
                    //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨应用提供文件）
                    val outputUri= if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(this, packageName + ".fileprovider",File(newUri.path))
                    }else{
                        newUri
                    }
                    PhotoUtils.cropImageUri(this, outputUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST)

                } else {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                }

            } else if (requestCode == CODE_RESULT_REQUEST) {
                // Reads the cropped file back from cropImageUri, which was set in one of the two
                // earlier branches.
                val bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this)
                //存储图片Bitmap，方便其他页面调取
                UserInfoBean.photoBitmap = bitmap
                showImages(bitmap)
                // The whole cropped file is encoded on the main thread before the upload is handed
                // to an IO thread.
                val newPathData = getDataByPath(cropImageUri!!.path)
                //在子线程上传图片，再更新个人信息
                uploadPhoto(newPathData)
            }
        }
    }

    //3.获取文件夹权限，直接判断权限
    private fun autoObtainStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is needed for the gallery. When it is already granted, the
        // picker opens at once.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    STORAGE_PERMISSIONS_REQUEST_CODE)
        } else {
            //有权限直接去打开相册
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST)
        }
    }

    //4.完成用户头像的选择（获得新的照片，来覆盖原照片）
    private fun showImages(bitmap: Bitmap) {
        CIvHead.setImageBitmap(bitmap)
    }

    //判断是否有sd卡
    private fun hasSdcard(): Boolean {
        // True only when external storage is mounted. Both fixed photo files live there.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    //生成上传本地图片的JSON数据
    private fun creatUpLoadPhotoJson(pathData: String): Map<String, Any> {
        // Carries the same four fields that uploadByOkHttp sends as form data, with oldimg always
        // empty and the current global token.
        val user = HashMap<String, Any>()
        user["imgtype"] = ".jpg"
        user["imgdata"] = pathData
        user["oldimg"] = ""
        user["token"] = UserInfoBean.token
        return user
    }

    //上传本地图片
    fun aaAA(pathData: String?) {
        val gson = Gson()
        // Sends the map as a JSON string through photoUploadMethod. The avatar flow in
        // onActivityResult uses uploadPhoto instead.
        mViewModel.photoUploadMethod(gson.toJson(creatUpLoadPhotoJson(pathData!!)))
                .doOnSubscribe {
                }.bindLifeCycle(this).subscribe({
                    val status = it.status
                }, {
                })
    }

    //使用新的图片路径提交个人信息
    private fun submitPhotoPath(newPhotoPath: String) {
        // The profile is sent as one pipe-joined string, so the field order here must stay fixed.
        // Every field except the new path is the decoded value from the last profile load.
        val aaa = "$newPhotoPath|$userName|$sign|$telephone|$email|$qq|$weixin|$weibo|$renren"
        mViewModel.submitPersonalSetting(aaa)
                .doOnSubscribe {
                }.bindLifeCycle(this).subscribe({
                    if (it.error == "0") {
                        // The result message shows after 300 ms and clears 600 ms later. On
                        // success, the new relative path is joined to photoUrlPrefix, and initData reloads
                        // the profile, which recomputes photoUrlPrefix and uploadUrl.
                        Handler().postDelayed({
                            startLoad("更换头像成功")
                            Handler().postDelayed({
                                stopLoad()
                                UserInfoBean.photoPath = photoUrlPrefix + newPhotoPath
                                //重新加载个人信息
                                initData()
                            }, 600)
                        }, 300)

                    } else {
                        // A non-"0" error code and a request failure both show the same failure
                        // message with the same 300 ms and 600 ms timing.
                        Handler().postDelayed({
                            startLoad("更换头像失败")
                            Handler().postDelayed({
                                stopLoad()
                            }, 600)
                        }, 300)
                    }
                }, {
                    Handler().postDelayed({
                        startLoad("更换头像失败")
                        Handler().postDelayed({
                            stopLoad()
                        }, 600)
                    }, 300)
                })
    }

    //将图片文件的字节转成以逗号分隔的字符串
    private fun getDataByPath(path: String): String {
        // Reads the whole file into memory in 1024-byte chunks, then writes each byte as an
        // unsigned decimal.
        val buffer = StringBuffer()
        val stream = FileInputStream(path)
        val outStream = ByteArrayOutputStream()
        val b = ByteArray(1024)
        while (true) {
            val readbyte = stream.read(b)

            if (readbyte == -1)
                break
            outStream.write(b, 0, readbyte)
        }
        outStream.flush()
        outStream.close()
        stream.close()

        val data = outStream.toByteArray()
        val size = data.size
        var pos = 0
        while (pos <= size - 1) {
            // Kotlin bytes are signed, so adding 256 maps -128..-1 to 128..255. The bytes 0xFF and
            // 0x10 become "255,16".
            if (data[pos] < 0) {
                buffer.append(256 + data[pos]).append(",")
            } else {
                buffer.append(data[pos]).append(",")
            }
            pos++
        }
        // Removes the trailing comma left by the loop, which assumes the file held at least one
        // byte.
        return buffer.substring(0, buffer.length - 1)
    }

    //在子线程上传图片，成功后再更新个人信息
    private fun uploadPhoto(pathData: String) {

        //点击加载动画
        startLoad("正在更换头像")

        // The Observable emits exactly one value: the response body, or "" for a non-200 status.
        // Exceptions such as network errors or an empty uploadUrl go to the Throwable consumer.
        Observable.create<String>(ObservableOnSubscribe<String> { emitter ->
            //此处直接用全局token进行上传
            emitter.onNext(uploadByOkHttp(uploadUrl, pathData))
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())//在子线程上完成耗时操作
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    @Throws(Exception::class)
                    override fun accept(s: String) {
                        Log.e("UserInfoActivity", "accept cause by:" + s)
                        if (TextUtils.isEmpty(s)) {
                            startLoad("更换头像失败.")
                            Handler().postDelayed({
                                stopLoad()
                            }, 600)

                            return
                        }

                        // The body must be JSON matching UpLoadHeadResultBean. A status of 200
                        // means its data holds the new relative avatar path.
                        val getUpLoadPhotoData = Gson().fromJson(s, UpLoadHeadResultBean::class.java)
                        when (getUpLoadPhotoData.status) {

                            200 -> {
                                val newPath = getUpLoadPhotoData.data //获得上传的新的地址
                                // The new path is not submitted directly but passed through
                                // simpleThread, which ends up calling submitPhotoPath on the main
                                // thread.
                                simpleThread(newPath)
                            }

                            else -> {
                                startLoad("更换头像失败...")
                                Handler().postDelayed({
                                    stopLoad()
                                }, 600)
                            }


                        }
                    }
                }, Consumer<Throwable> {
                    startLoad("更换头像失败.")
                    Handler().postDelayed({
                        stopLoad()
                    }, 600)
                })

    }

    //okHttp方式上传数据文件
    fun uploadByOkHttp(url: String, data: String): String {

        // The form fields are the same four that creatUpLoadPhotoJson puts in its map, with
        // imgdata being the comma-separated byte string from getDataByPath.
        val body = FormBody.Builder()

        body.add("token", UserInfoBean.token)
        body.add("imgtype", ".jpg")
        body.add("imgdata", data)
        body.add("oldimg", "")
        val builder = Request.Builder()
        builder.url(url)
        builder.post(body.build())
        val request = builder.build()
        // A new OkHttpClient with default settings is built for every upload.
        val client = OkHttpClient.Builder().build()
        // execute() blocks until the response arrives, so this must only run off the main thread,
        // as uploadPhoto does on Schedulers.io(). Any HTTP code other than 200 returns "", which
        // the caller treats as failure.
        val response = client.newCall(request).execute()

        return if (response.code == 200) {
            response.body!!.string()
        } else ""
    }

    //简单的子线程回调
    private fun simpleThread(newPath: String) {
        //声明一个handler in UI thread来接收，在另外一个线程发送的消息
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                Log.i("zht", "msg.what" + msg.what)
                //使用新的图片路径提交个人信息
                submitPhotoPath(newPath)
            }
        }
        // The background thread only sends an empty message. The new path reaches submitPhotoPath
        // through the closure, not through the message.
        val runnable = Runnable {
            val message = Message()
            //给message对象的what,obj赋值，这两个字段是int型和obj型的，为来传递一些基本的数据。如果要传递复杂数据的话，可以用message对象的另外一个属性：Bundle data;，可以通过message.setData()方法把数据设置进去
            message.what = 102
            handler.sendMessage(message)
        }
        Thread(runnable).start()
    }

    override fun setLayout(): Int {
        // Supplies the layout whose synthetic view references, such as CIvHead and TvSignature,
        // are used throughout this activity.
        return R.layout.activity_personal_basic_information
    }
}
