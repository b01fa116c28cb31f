/*
 * Runs the splash screen, which routes the user to first-run consent or to the login flow. A first
 * launch shows the privacy dialog. Later launches check upgrade info, then resolve service
 * addresses on a worker thread through SOAP lookups, then check the token. A valid token leads
 * through a chain of calls (getUserInfo, getUserByAction, getUserAssInfo) that fills the static
 * UserInfoBean fields and opens either the outer main screen or LoginActivity. A missing token, or
 * a failed step, reveals the login button group, whose clicks reach onClick through the bound
 * presenter.
 */
package com.zenreren.login.activity

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.bean.UserByActionBean
import com.zenreren.aikfc.base.dialog.OsUpgradeDialog
import com.zenreren.aikfc.base.dialog.PrivacyDialog
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.GuideActivityUtil
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.SPUtils
import com.zenreren.cpbase.authentication.utils.EncryptUtil
import com.zenreren.login.R
import com.zenreren.login.callback.InitCallback
import com.zenreren.login.databinding.BkActivitySplashBinding
import com.tencent.mmkv.MMKV

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

/**
 * The activity is its own Presenter, so clicks from the bound layout arrive in onClick once
 * initView has assigned mBinding.presenter.
 */
class SplashActivity : BaseVMActivity<BkActivitySplashBinding>(), Presenter {

    /**
     * These constants are read only by getAddress to build each SOAP request; SOAP_ACTION is
     * NAMESPACE followed by METHOD_NAME.
     */
    companion object {
        private const val NAMESPACE = "http://LGCPWS_Basic.org/"

        private const val SOAP_ACTION = NAMESPACE + "WS_G_GetSubSystemServerInfo"

        private const val METHOD_NAME = "WS_G_GetSubSystemServerInfo"
    }

    /**
     * Koin resolves both view models lazily on first access.
     */
    private val viewModel: LoginViewModel by viewModel()
    private val markViewModel: MarkViewModel by viewModel()
    /**
     * This is assigned in initView, and showPrivacyDialog dereferences it with !!, so
     * showPrivacyDialog must only run after initView has set it.
     */
    private var privacyDialog: PrivacyDialog? = null

    override fun setLayoutID(): Int = R.layout.bk_activity_splash

    override fun initView() {
        WebView(this).loadUrl("不能删，为了适配，已屏蔽")
        privacyDialog = PrivacyDialog(this, this)
        // A missing key and a stored 0 are treated alike, so both lead to the privacy dialog; only
        // a nonzero value, written when the user accepts, skips straight to the upgrade check.
        val value = MKUtils.decodeInt("IS_FIRST_ENTER")
        if ((value ?: 0) == 0) {
            showPrivacyDialog()
        } else {
            showUpgradeInforDialog()
        }
        mBinding.presenter = this
    }

    private fun doLogin() {
        // getMoreAddress invokes the callback from its worker thread, so the token check is posted
        // back to the main thread before it starts.
        this.getMoreAddress(object : InitCallback {
            override fun callback() {
                runOnUiThread {
                    tokenValid()
                }
            }
        })
    }

    /**
     * 签订协议
     */
    private fun showPrivacyDialog() {
        // Accepting stores IS_FIRST_ENTER as 1 and opens the guide screen; this path does not call
        // doLogin.
        privacyDialog!!.setPresenter(object : com.zenreren.aikfc.base.dialog.Presenter {
            override fun onClick(view: View) {
                MKUtils.encode("IS_FIRST_ENTER", 1)
                GuideActivityUtil.launch(this@SplashActivity)
                privacyDialog!!.dismiss()
            }

            // Declining closes the splash without storing the flag, so the dialog appears again on
            // the next launch.
            override fun onCancel(view: View) {
                privacyDialog!!.dismiss()
                finish()
            }
        }).show()
    }

    /**
     * Both buttons open LoginActivity and differ only in the LoginWay extra (0 or 1); finish keeps
     * the splash out of the back stack.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_phone_login -> {
                navigateTo(this, LoginActivity::class.java, Bundle().apply {
                    putInt("LoginWay", 0)
                })
                finish()
            }
            R.id.tv_account_login -> {
                navigateTo(this, LoginActivity::class.java, Bundle().apply {
                    putInt("LoginWay", 1)
                })
                finish()
            }
        }
    }

    /**
     * A true result starts getUserInfo and addLoginRecord side by side; a false result or an error
     * shows groupLogin so the user can choose a login way.
     */
    fun tokenValid() {
        var isValid = false
        viewModel.tokenCheck().doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({
                isValid = (it.data as TokenResultBean).result
                if (isValid) {
                    getUserInfo()
                    addLoginRecord()
                } else {
                    mBinding.groupLogin.visibility = View.VISIBLE
                }
            },
                {
                    isValid = false
                    mBinding.groupLogin.visibility = View.VISIBLE
                }
            )
    }

    private fun getUserByAction() {
        viewModel.getUserByAction().doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            UserInfoBean.AuthorizationCode = (it.data as UserByActionBean).authorizationCode
            UserInfoBean.InvitationID = (it.data as UserByActionBean).invitationID
            UserInfoBean.MemberStartTime = (it.data as UserByActionBean).startTime
            UserInfoBean.MemberEndTime = (it.data as UserByActionBean).endTime
            UserInfoBean.MemberFlag = (it.data as UserByActionBean).flag
            // IS_FIRST_PAY becomes true when the authorization code is null or empty, and false
            // otherwise.
            if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                SPUtils.put("IS_FIRST_PAY", true)
            } else {
                SPUtils.put("IS_FIRST_PAY", false)
            }
            getUserAssInfo(UserInfoBean.userID)
        }, {
            // A failure here stops the chain before navigation and falls back to showing the login
            // buttons.
            mBinding.groupLogin.visibility = View.VISIBLE
        })
    }

    /**
     * The login record is fire-and-forget: both the success and error handlers are empty, so its
     * outcome never affects navigation.
     */
    fun addLoginRecord() {
        viewModel.addLoginRecord().doOnSubscribe {
        }.bindLifeCycle(this).subscribe({}, {})
    }

    /**
     * The literal "101" is passed through as is; on success the user fields are cached before
     * getUserByAction continues the chain.
     */
    private fun getUserInfo() {
        viewModel.getUserInfo("101").doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            UserInfoBean.OuterUserIDName = it.data.userName
            UserInfoBean.userID = it.data.userID
            UserInfoBean.CountyID = it.data.countyID
            UserInfoBean.HTest = it.data.studyLevel
            MKUtils.encode("PhotoPath", it.data.photoPath)
            getUserByAction()
        }, {
            mBinding.groupLogin.visibility = View.VISIBLE
        })
    }

    private fun getUserAssInfo(userId: String) {
        viewModel.getUserAssInfo(userId).doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            Log.e("getUserAssInfo", "=======ID=========" + it.data.outerUserID)
            val outerUserID = it.data.outerUserID
            // An empty or null outerUserID sends the user to LoginActivity with LoginWay 1; any
            // other value opens the outer main screen.
            if (outerUserID.isNullOrEmpty()) {
                navigateTo(this, LoginActivity::class.java, Bundle().apply {
                    putInt("LoginWay", 1)
                })
                finish()
            } else {
                OutMainActivityUtil.launch(this)
                finish()
            }
        }, {
            // On error the splash simply finishes, with no navigation.
            finish()
        })
    }

    /**
     * Each lookup follows one pattern: hash a system ID with reverseMD5, query getAddress, read
     * property 3 of the first child, decrypt it, then store it in URLConstant (or UserInfoBean)
     * and in MMKV. A null response leaves the previous value untouched. An exception skips all
     * remaining lookups, but the callback still runs, so the token check always follows.
     */
    private fun getMoreAddress(callback: InitCallback) {
        Thread {
            try {
                // When BACKEND_URL is null, a fixed fallback is used; the result is persisted
                // under BaseAdress and used as the host for every lookup below.
                UserInfoBean.baseAdress = URLConstant.BACKEND_URL ?: "http://splash-base.example/"
                MKUtils.encode("BaseAdress", UserInfoBean.baseAdress)
                val mmkv = MMKV.defaultMMKV()
                //基础平台接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("P10")
                    val response = this.getAddress("P10", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        URLConstant.JCPT_BASE_URL = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode("JCPT_BASE_URL", EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate))
                    }
                }
                URLConstant.JCPT_BASE_URL = UserInfoBean.baseAdress

                //新基础接口
                markViewModel.getSystemConfigInfo().subscribe({
                    // BASE_URL is only updated when the code equals 1; errors are swallowed by the
                    // empty handler.
                    if (it.code == 1) {
                        URLConstant.BASE_URL = it.data!!.ApiUrl
                        mmkv?.encode("BASE_URL", it.data!!.ApiUrl)
                    }
                }, {})

                //cnt接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("640")
                    val response = this.getAddress("640", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        // "api/" is appended to the decrypted address, so a decrypted "X/" is
                        // stored as "X/api/".
                        URLConstant.BASE_URL_CNT =
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate) + "api/"
                        mmkv?.encode(
                            "BASE_URL_CNT",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate) + "api/"
                        )
                    }
                }

                //诊测评接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("831")
                    val response = this.getAddress("831", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        URLConstant.DIGNOSE_URL = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode(
                            "DIGNOSE_URL",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                    }
                }

                //分析接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("P11")
                    val response = this.getAddress("P11", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        URLConstant.ANALYSIS_URL = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode(
                            "ANALYSIS_URL",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                        // The same decrypted P11 address is stored under two keys, ANALYSIS_URL
                        // and BASE_SET_P11; the P12 block below does the same with ONEONONE_URL
                        // and BASE_SET_P12.
                        URLConstant.BASE_SET_P11 = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode(
                            "BASE_SET_P11",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                    }
                }

                //一对一接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("P12")
                    val response = this.getAddress("P12", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        URLConstant.ONEONONE_URL = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode(
                            "ONEONONE_URL",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                        URLConstant.BASE_SET_P12 = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode(
                            "BASE_SET_P12",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                    }
                }

                //单词接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("P13")
                    val response = this.getAddress("P13", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        URLConstant.WORDS_URL = EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        mmkv?.encode("WORDS_URL", EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate))
                    }
                }

                //考频接口
                if (true) {
                    var secCode = EncryptUtil.reverseMD5("A00")
                    val response = this.getAddress("A00", "", secCode, UserInfoBean.baseAdress)
                    if (response != null) {
                        val serverInfo = response.getProperty(0) as SoapObject
                        val httpAddressDate = serverInfo.getProperty(3).toString()
                        // Unlike the other lookups, this one goes to UserInfoBean and MKUtils
                        // rather than to URLConstant and the default MMKV instance.
                        UserInfoBean.knowledgePointHttpAddr =
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        MKUtils.encode(
                            "knowledgePointHttpAddr",
                            EncryptUtil.LgMgr_ParamDecrypt(httpAddressDate)
                        )
                    }
                }

                // This is reached after every lookup, whether or not its response was null.
                callback.callback()


            } catch (exception: Exception) {
                exception.printStackTrace()
                callback.callback()
            }
        }.start()
    }


    /**
     * This makes a blocking network call, so it runs only on the thread started by getMoreAddress.
     * It returns the response body, or null when the call throws or returns no response, and
     * callers treat null as "keep the old value".
     */
    private fun getAddress(
        sysID: String,
        subjectID: String,
        secCode: String,
        address: String
    ): SoapObject? {
        try {
            val soapObject = SoapObject(NAMESPACE, METHOD_NAME)
            soapObject.addProperty("sysID", sysID)
            soapObject.addProperty("subjectID", subjectID)
            soapObject.addProperty("secCode", secCode)
            val soapSerializationEnvelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
            soapSerializationEnvelope.bodyOut = soapObject
            // With dotNet set, ksoap2 encodes the parameters the way .NET asmx services expect
            // them.
            soapSerializationEnvelope.dotNet = true
            soapSerializationEnvelope.setOutputSoapObject(soapObject)
            val httpTransportSE =
                HttpTransportSE(address + "Base/WS/Service_Basic.asmx")
            httpTransportSE.debug = true
            httpTransportSE.call(SOAP_ACTION, soapSerializationEnvelope)
            Log.e("Service_Basic", "========基础平台返回======" + soapSerializationEnvelope.response)
            // The body is returned only when a response was parsed; otherwise execution falls
            // through to return null.
            if (soapSerializationEnvelope.response != null) {
                return soapSerializationEnvelope.bodyIn as SoapObject
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        return null
    }

    private fun showUpgradeInforDialog() {
        viewModel.getUpgradeInfo().doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            // When no entry carries the fixed system name, login starts at once.
            if (it.none { item -> item.system == "小鸽AI英语" }) {
                doLogin()
            }
            if (it.size > 0) {
                for (i in it.indices) {
                    if (it[i].system == "小鸽AI英语") {
                        // A state below 2 shows a dialog, and login starts only after its confirm
                        // button is pressed; a state of 2 or more starts login directly. For
                        // example, a single matching entry with state 1 waits for the confirm
                        // press. Each matching entry triggers its own doLogin.
                        if (it[i].systemState < 2) {
                            OsUpgradeDialog.Builder(this)
                                .setBottomBtnState(it[i].systemState)
                                .setHint(it[i].systemInfo)
                                .setBtnEnsure("确定", DialogInterface.OnClickListener { dialog, which ->
                                    dialog.dismiss()
                                    doLogin()
                                }).create().show()
                        } else {
                            doLogin()
                        }
                    }
                }
            }
        }, {
            // A failed upgrade check does not block startup; login proceeds as usual.
            doLogin()
        })
    }
}
