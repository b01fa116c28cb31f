/*
 * Runs the launch screen. On first run it shows a privacy-consent dialog, then sends the user to
 * the guide screen, to the login flow, or through a chain of configuration requests that ends in
 * OneOnOneActivity. Sub-system addresses are fetched by SOAP on a background thread and written
 * into URLConstant and MMKV. View-model requests for the course class, OBS storage info, student
 * info and system config then fill the static UserInfoBean fields and MKUtils storage. Only
 * getSystemConfigInfo ends the chain by calling gotoNormalEnter. Failures go to the optional
 * HandleCallback and InitDataListener.
 */
package com.zenreren.znbkxx.uis

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import butterknife.ButterKnife
import com.zenreren.cpbase.authentication.base.AddressOperater
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.cpbase.authentication.base.HandleCallback
import com.zenreren.cpbase.authentication.base.LoginOperate
import com.zenreren.cpbase.authentication.utils.StatusBarUtil
import com.zenreren.klgcourseware.utils.SharedPreferencesHelper
import com.zenreren.znbkk.base.dialog.Presenter
import com.zenreren.znbkk.base.dialog.PrivacyDialog
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.networkRequest.entity.CourseClassDetail
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.EncryptUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.SPUtils
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.OneOnOneActivity
import com.zenreren.znbkxx.R
import com.zenreren.znbkxx.base.BaseMenuActivity
import com.zenreren.znbkxx.dialog.CommonDialog
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.internal.CancelAdapt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

/**
 * Implementing CancelAdapt opts this screen out of AutoSize's screen-density adaptation.
 */
class WelcomeActivity : BaseMenuActivity(), CancelAdapt {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the welcome layout draw under the status bar.
        StatusBarUtil.setTransparentForWindow(this)
    }

    override fun setLayout(): Int = R.layout.activity_welcome

    /**
     * Both dialogs are lateinit and built in initView, so no dialog method may run before
     * initView.
     */
    private lateinit var privacyDialog: PrivacyDialog
    private lateinit var commonDialog: CommonDialog
    /**
     * Resolved lazily from Koin on first access, which is the first request below.
     */
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * Assigned only in gotoNormalEnter; doLogin reads the same preferences file through its own
     * local variable.
     */
    private var sp: SharedPreferences? = null
    /**
     * Holds the course-class list from getCourseClassList; only index 0 is read.
     */
    private var courseClassDetail: CourseClassDetail? = null
    /**
     * Launch counter mirrored from the isFirstEnterApp key; 0 together with no stored consent
     * means the privacy dialog is still pending.
     */
    private var count: Int = 0
    private lateinit var operate: LoginOperate
    private lateinit var mHandler: Handler

    /**
     * Creates the dialogs, login helper and handler before showPrivacyDialog runs, because that
     * method and everything it triggers use them.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        ButterKnife.bind(this)
        privacyDialog = PrivacyDialog(this, this)
        commonDialog = CommonDialog(this, this)
        operate = LoginOperate(this)
        mHandler = Handler()

        showPrivacyDialog()

        val webView = WebView(this)
        webView.loadUrl("不能删，为了适配，已屏蔽")
    }


    private fun doLogin() {

        // A delay of 0 still posts to the main looper, so the routing runs after the current
        // callback, such as the dialog click or initView, has returned.
        mHandler.postDelayed(Runnable {
            val sp = this.application.getSharedPreferences("firstEnter", Context.MODE_PRIVATE)
            // A missing key reads as true, so a fresh install goes to GuideActivity; only
            // gotoNormalEnter writes false.
            val firstEnter = sp.getBoolean("isFirst", true)

            if (firstEnter) {
                val intet = Intent().setClass(this@WelcomeActivity,
                    GuideActivity::class.java)
                startActivity(intet)
                finish()
            } else {
                goToLoginWidthIdentityJudgment(operate)
            }
        }, 0)
    }

    /**
     * Loads server addresses by SOAP on a worker thread, then starts the course-class request on
     * the main thread. That request chains into OBS, student and system-config loading. callback
     * reports to a login screen and listener reports to this screen; either may be null.
     */
    private fun getBaseInfo(callback: HandleCallback? , listener : InitDataListener?) {
        // Read on the calling thread before the worker starts; every getAddress call below uses
        // this base address.
        UserInfoBean.baseAdress = AddressOperater(this).baseAddress
        MKUtils.encode("BaseAdress", UserInfoBean.baseAdress)
        var soapObject: SoapObject? = null
        // The SOAP calls block, so they run off the main thread.
        Thread {
            try {
                var jcptAddress: String
                val kv = MMKV.defaultMMKV()
                // The secCode sent with each lookup is reverseMD5 of the same sysID that is looked
                // up.
                val secCode = EncryptUtil.reverseMD5("P10").also {
                    soapObject = getAddress("P10", "", it, UserInfoBean.baseAdress)
                }
                // The address is the fourth property of the first child of the response body. It
                // is stored only after LgMgr_ParamDecrypt.
                val soapObject1 = soapObject!!.getProperty(0) as SoapObject

                // 基础平台
                jcptAddress = soapObject1.getProperty(3).toString() //接口地址
                URLConstant.JCPT_BASE_URL = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress)
                kv?.encode("JCPT_BASE_URL", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress))

                // 内容管理
                val secCode_CNT = EncryptUtil.reverseMD5("640").also {
                    // If this or any other required lookup returns null, the !! after it throws,
                    // and the catch below reports failure before anything further is stored.
                    soapObject = getAddress("640", "", it, UserInfoBean.baseAdress)
                }
                val soapObject1_CNT = soapObject!!.getProperty(0) as SoapObject
                val jcptAddress_CNT = soapObject1_CNT.getProperty(3).toString() //接口地址
                // "api/" is appended with no separator, so a decrypted value "X/" becomes
                // "X/api/".
                URLConstant.BASE_URL_CNT = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress_CNT) + "api/"
                kv?.encode("BASE_URL_CNT", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress_CNT) + "api/")

                val secCode_ZnzjUrl = EncryptUtil.reverseMD5("831").also {
                    soapObject = getAddress("831", "", it, UserInfoBean.baseAdress)
                }
                val soapObjectJxglUrl = soapObject!!.getProperty(0) as SoapObject

                jcptAddress = soapObjectJxglUrl.getProperty(3).toString() //接口地址
                URLConstant.DIGNOSE_URL = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress)
                kv?.encode("DIGNOSE_URL", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress))

                val secCode_JXPCUrl = EncryptUtil.reverseMD5("P11").also {
                    soapObject = getAddress("P11", "", it, UserInfoBean.baseAdress)
                }
                val soapObjectJxpcUrl = soapObject!!.getProperty(0) as SoapObject

                jcptAddress = soapObjectJxpcUrl.getProperty(3).toString() //接口地址
                URLConstant.ANALYSIS_URL = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress)
                kv?.encode("ANALYSIS_URL", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress))

                // 一对一地址可缺省
                val secCode_1v1 = EncryptUtil.reverseMD5("P12").also {
                    soapObject = getAddress("P12", "", it, UserInfoBean.baseAdress)
                }
                // The lookup for P12 may fail. A null result skips it and leaves ONEONONE_URL
                // unchanged instead of failing the whole load.
                if (soapObject!=null){
                    val soapObject1v1 = soapObject!!.getProperty(0) as SoapObject
                    jcptAddress = soapObject1v1.getProperty(3).toString() //接口地址
                    URLConstant.ONEONONE_URL = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress)
                    kv?.encode("ONEONONE_URL", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress))
                }


                val secCode_Words = EncryptUtil.reverseMD5("P13").also {
                    soapObject = getAddress("P13", "", it, UserInfoBean.baseAdress)
                }
                val soapObjectWords = soapObject!!.getProperty(0) as SoapObject

                jcptAddress = soapObjectWords.getProperty(3).toString() //接口地址
                URLConstant.WORDS_URL = com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress)
                kv?.encode("WORDS_URL", com.zenreren.znbkxx.EncryptUtil.LgMgr_ParamDecrypt(jcptAddress))


                // The view-model requests and their lifecycle binding are started back on the main
                // thread.
                runOnUiThread {
                    mViewModel.getCourseClassList("")
                        .doOnSubscribe { }
                        .bindLifeCycle(this)
                        .subscribe({
                            courseClassDetail = it.data
                            // Only the first course class is used. A null ID, name or grade is
                            // stored as an empty string.
                            UserInfoBean.courseClassID = courseClassDetail!![0].courseClassID ?: ""
                            MKUtils.encode("CourseClassID", UserInfoBean.courseClassID)
                            UserInfoBean.courseClassName = courseClassDetail!![0].courseClassName ?: ""
                            MKUtils.encode("CourseClassName", UserInfoBean.courseClassName)
                            UserInfoBean.globalGrade = courseClassDetail!![0].globalGrade ?: ""
                            MKUtils.encode("GlobalGrade", UserInfoBean.globalGrade)

                            // gotoNormalEnter is reached only through getSystemConfigInfo,
                            // which getStudentInfo calls once outerSchoolID has been filled in.
                            getObsInfo(callback, listener)

                            // getObsInfo and getStudentInfo are subscribed back to back and
                            // neither waits for the other. The OBS result only fills memory, while
                            // the student-info branch continues the chain.
                            getStudentInfo(callback, listener)

                        }, {
                            // On a course-class error the message is shown and both failure hooks
                            // run; no later request is made.
                            Log.e("", "" + it)
                            MyToast.showToast(it.message)

                            callback?.handleFail()
                            listener?.fail()
                        })
                }

            } catch (e: Exception) {
                // Any exception on the worker thread, including the null checks above, reports
                // failure through both hooks.
                e.printStackTrace()
                callback?.handleFail()
                listener?.fail()
            }
        }.start()
    }

    /**
     * Final step of the chain. It stores the API base URL, resource addresses and OBS credentials,
     * then enters the app. Only a response code of 1 proceeds; any other code or an error fails
     * through both hooks.
     */
    private fun getSystemConfigInfo(callback: HandleCallback? , listener : InitDataListener?) {
        mViewModel.systemConfigInfo
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {

                    // BASE_URL is set in memory and in MMKV, as the SOAP-derived URLs were.
                    URLConstant.BASE_URL = it.data!!.apiUrl
                    MMKV.defaultMMKV()?.encode("BASE_URL", it.data!!.apiUrl)

                    UserInfoBean.knowledgePointHttpAddr = it.data!!.knowledgePointHttpAddr
                    MKUtils.encode("knowledgePointHttpAddr", UserInfoBean.knowledgePointHttpAddr)
                    UserInfoBean.resourceHttpAddr = it.data!!.resourceHttpAddr
                    MKUtils.encode("ResourceHttpAddr", UserInfoBean.resourceHttpAddr)

                    UserInfoBean.accessKeyID = it.data!!.OBSInfo.accessKeyID
                    MKUtils.encode("AccessKeyID", UserInfoBean.accessKeyID)

                    UserInfoBean.secretAccessKey = it.data!!.OBSInfo.secretAccessKey
                    MKUtils.encode("SecretAccessKey", UserInfoBean.secretAccessKey)
                    UserInfoBean.bucketName = it.data!!.OBSInfo.bucketName
                    MKUtils.encode("BucketName", UserInfoBean.bucketName)
                    UserInfoBean.serverNoBucket = it.data!!.OBSInfo.serverNoBucket
                    MKUtils.encode("ServerNoBucket", UserInfoBean.serverNoBucket)
                    UserInfoBean.serverWithBucket = it.data!!.OBSInfo.serverWithBucket
                    MKUtils.encode("ServerWithBucket", UserInfoBean.serverWithBucket)
                    UserInfoBean.sysOBSRelativePath = it.data!!.OBSInfo.sysOBSRelativePath
                    MKUtils.encode("SysOBSRelativePath", UserInfoBean.sysOBSRelativePath)
                    // APPID and Region are kept in memory only and are not encoded to storage.
                    UserInfoBean.APPID = it.data!!.OBSInfo.appID
                    UserInfoBean.Region = it.data!!.OBSInfo.region

                    // Joined with no separator, so "A/" plus "B/" gives "A/B/".
                    UserInfoBean.coursewareMediaUrl = it.data!!.coursewareOBS.serverWithBucket +
                            it.data!!.coursewareOBS.sysOBSRelativePath
                    MKUtils.encode("CoursewareMediaUrl", UserInfoBean.coursewareMediaUrl)

                    UserInfoBean.ProvinceID = it.data!!.provinceID
                    UserInfoBean.CityID = it.data!!.cityID
                    // The config TID is used only while outerSchoolID is still empty, so a school
                    // ID already filled in by getStudentInfo keeps the TID that came with it.
                    if (UserInfoBean.outerSchoolID.isEmpty()) {
                        UserInfoBean.TID = it.data!!.TID ?: ""
                        MKUtils.encode("TID", UserInfoBean.TID)
                    }
                    // On success only; a failed config request never leaves this screen.
                    gotoNormalEnter(callback)
                } else {

                    callback?.handleFail()
                    listener?.fail()
                    ZenrerenUtils.showShort(holderActivity, it.message)
                }
            }, {
                callback?.handleFail()
                listener?.fail()
                Log.e("请求失败", "======获取系统配置失败=========")
            })
    }

    /**
     * Fills the content-management OBS fields (_CNT) in memory only. It checks no response code
     * and does not continue the chain; an error runs the failure hooks.
     */
    private fun getObsInfo(callback: HandleCallback? , listener : InitDataListener?) {
        mViewModel.obsInfo
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe({

                UserInfoBean.sysOBSRelativePath_CNT = it.data!!.sysOBSRelativePath
                UserInfoBean.accessKeyID_CNT = it.data!!.accessKeyID
                UserInfoBean.secretAccessKey_CNT = it.data!!.secretAccessKey
                UserInfoBean.bucketName_CNT = it.data!!.bucketName
                UserInfoBean.serverNoBucket_CNT = it.data!!.serverNoBucket
                UserInfoBean.serverWithBucket_CNT = it.data!!.serverWithBucket
                UserInfoBean.coursewareMediaUrl_CNT = it.data!!.serverWithBucket +
                        it.data!!.sysOBSRelativePath

            }, {
                callback?.handleFail()
                listener?.fail()
                Log.e("请求失败", "======获取系统配置失败=========")
            })
    }

    /**
     * Same pattern for the one-on-one OBS fields (_1v1). Only code 1 is stored; any other code
     * shows the server message and fails.
     */
    private fun getSystemConfigInfoOneonOne(callback: HandleCallback? , listener : InitDataListener?) {
        mViewModel.osObsInfo
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {

                    UserInfoBean.accessKeyID_1v1 = it.data!!.accessKeyID
                    UserInfoBean.secretAccessKey_1v1 = it.data!!.secretAccessKey
                    UserInfoBean.bucketName_1v1 = it.data!!.bucketName
                    UserInfoBean.serverNoBucket_1v1 = it.data!!.serverNoBucket
                    UserInfoBean.serverWithBucket_1v1 = it.data!!.serverWithBucket
                    UserInfoBean.sysOBSRelativePath_1v1 = it.data!!.sysOBSRelativePath

                    UserInfoBean.coursewareMediaUrl_1v1 = it.data!!.serverWithBucket +
                            it.data!!.sysOBSRelativePath

                } else {

                    callback?.handleFail()
                    listener?.fail()
                    ZenrerenUtils.showShort(holderActivity, it.message)
                }
            }, {
                callback?.handleFail()
                listener?.fail()
                Log.e("请求失败", "======获取系统配置失败=========")
            })
    }

    /**
     * Stores school, stage and TID when present. On success and on error alike it then calls
     * getSystemConfigInfo, so a student-info failure alone never stops the entry.
     */
    private fun getStudentInfo(callback: HandleCallback? , listener : InitDataListener?) {
        mViewModel.studentInfo
            .doOnSubscribe {}
            .bindLifeCycle(this)
            .subscribe({
                // A null payload leaves the previous UserInfoBean values in place.
                if (it.data != null) {
                    UserInfoBean.outerSchoolID = it.data?.outerSchoolID ?: ""
                    MKUtils.encode("OuterSchoolID", UserInfoBean.outerSchoolID)
                    UserInfoBean.innerSchoolID = it.data?.innerSchoolID ?: ""
                    MKUtils.encode("InnerSchoolID", UserInfoBean.innerSchoolID)
                    UserInfoBean.stageNo = it.data?.stageNo ?: ""
                    MKUtils.encode("StageNo", UserInfoBean.stageNo)

                    UserInfoBean.TID = it.data?.TID ?: ""
                    MKUtils.encode("TID", UserInfoBean.TID)
                }

                // Called only after the fields above are written, so the TID check in
                // getSystemConfigInfo sees this response's outerSchoolID.
                getSystemConfigInfo(callback, listener)
            }, {
                // 学生信息获取失败时仍继续获取系统配置
                getSystemConfigInfo(callback, listener)
            })
    }

    /**
     * Routes an already-logged-in user. With state 1 and user type 2, base info is loaded
     * directly. Other user types get the common dialog, and any other state goes to login.
     */
    private fun goToLoginWidthIdentityJudgment(operate: LoginOperate) {
        val currentStatus = operate.currentUserState
        if (currentStatus != null && currentStatus == 1) {
            val userType = CurrentUser.getUserType()
            if (userType == 2) {
                // No HandleCallback, because no login screen is waiting. On failure the in-memory
                // session is cleared and the login screen is opened.
                getBaseInfo(null, object : InitDataListener {
                    override fun fail() {
                        ToastUtils.showToast("获取初始数据失败!")
                        operate.logOutOnlyClearMemory()
                        goLoginFromWelcome(operate)
                    }
                })
            } else {
                showCommonDialog()
            }
        } else {
            goLoginFromWelcome(operate)
        }
    }

    /**
     * Last step of a successful load. Marks the first entry as done, opens OneOnOneActivity,
     * finishes this screen and then reports success.
     */
    private fun gotoNormalEnter(callback: HandleCallback?) {
        sp = application.getSharedPreferences("firstEnter", Context.MODE_PRIVATE)
        //用于判断用户是否是第一次进入APP
        var editor = sp!!.edit()
        // Writing false here makes doLogin skip the guide screen on later launches.
        editor!!.putBoolean("isFirst", false)
        editor!!.apply()

        startActivity(Intent(this@WelcomeActivity, OneOnOneActivity::class.java))
        finish()
        // Runs after finish(), so a login screen waiting on the callback hears of success after
        // the navigation has been started.
        callback?.handleSuccess()
    }

    /**
     * Makes one blocking SOAP 1.1 call for the given sysID. It returns the response body, or null
     * when the response is empty or the call throws.
     */
    private fun getAddress(sysID: String, subjectID: String, secCode: String, address: String?): SoapObject? {
        try {
            val request = SoapObject(NAMESPACE, METHOD_NAME)
            request.addProperty("sysID", sysID)
            request.addProperty("subjectID", subjectID)
            request.addProperty("secCode", secCode)

            val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
            envelope.bodyOut = request
            // ksoap2's dotNet flag formats the parameters the way ASP.NET web services expect.
            envelope.dotNet = true
            envelope.setOutputSoapObject(request)


            // The service path is concatenated directly, so the base address is expected to end
            // with a slash.
            val ht = HttpTransportSE(address + "Base/WS/Service_Basic.asmx")
            ht.debug = true

            ht.call(SOAP_ACTION, envelope)
            Log.e("Service_Basic", "========基础平台返回======" + envelope.response)

            // A null response falls through to return null, the same result as an exception.
            if (envelope.response != null) {
                return envelope.bodyIn as SoapObject
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Confirming logs out to the login screen; cancelling does nothing and leaves this screen as
     * it is.
     */
    private fun showCommonDialog() {
        commonDialog.setTvContent("登录失败，请使用学生账号登录")
            .setPresenter(object : Presenter {
                override fun onClick(view: View) {
                    logOut()
                }

                override fun onCancel(view: View) {
                }
            }).show()
    }

    /**
     * Clears only the in-memory session before returning to login.
     */
    private fun logOut() {
        operate.logOutOnlyClearMemory()
        goLoginFromWelcome(operate)
    }


    /**
     * Opens the login screen. The lambda runs when login completes. User type 2 loads base info
     * and reports through the login screen's callback. Any other type is rejected with
     * handleUserTypeFail(2).
     */
    internal fun goLoginFromWelcome(operate: LoginOperate?) {
        operate!!.goToLoginActivity(this) { handleCallback ->
            if (CurrentUser.getUserType() == 2) {
                getBaseInfo(handleCallback, null)
            } else {
                handleCallback.handleUserTypeFail(2)
            }
        }
    }

    private fun showPrivacyDialog() {

        //判断用户是否第一次进入APP
        SharedPreferencesHelper.init(this, "ZenrerenListenClass")
        // Consent is read from the ZenrerenListenClass preferences, while the launch counter comes
        // from SPUtils; the dialog needs both to be unset.
        val isAgreePermissions = SharedPreferencesHelper.getBoolean("isAgreePermissions", false)
        // Read as Number before converting, so any numeric type stored under the key is accepted.
        count = (SPUtils.get("isFirstEnterApp", 0) as Number).toInt()
        // The dialog appears only when the stored count is 0 and consent is false; in every other
        // case routing starts at once.
        if (count == 0 && !isAgreePermissions) {
            privacyDialog.setPresenter(object : Presenter {
                override fun onClick(view: View) {
                    SharedPreferencesHelper.applyBoolean("isAgreePermissions", true)
                    count++
                    SPUtils.put("isFirstEnterApp", count)
                    // Agreeing stores the count as 1, so the dialog is not shown again.
                    privacyDialog.dismiss()
                    doLogin()
                }

                // Declining stores 0 and false, so the dialog returns on the next launch, yet
                // routing still goes ahead this time.
                override fun onCancel(view: View) {
                    SharedPreferencesHelper.applyBoolean("isAgreePermissions", false)
                    SPUtils.put("isFirstEnterApp", 0)
                    privacyDialog.dismiss()
                    doLogin()
                }
            }).show()
        } else {
            // On later launches the counter increases each time; a stored 3 becomes 4.
            ++count
            SPUtils.put("isFirstEnterApp", count)
            doLogin()
        }
    }


    /**
     * SOAP constants for getAddress; SOAP_ACTION is NAMESPACE followed by METHOD_NAME.
     */
    companion object {
        private const val METHOD_NAME = "WS_G_GetSubSystemServerInfo"
        private const val NAMESPACE = "http://LGCPWS_Basic.org/"
        private const val SOAP_ACTION = "http://LGCPWS_Basic.org/WS_G_GetSubSystemServerInfo"
    }
}
