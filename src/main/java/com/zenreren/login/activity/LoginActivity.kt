/*
 * Drives a login screen that switches between a phone-plus-SMS-code form and an
 * account-plus-password form, both held in one data-bound layout whose sections are shown or
 * hidden. Input reaches LoginViewModel through data binding and text watchers, and clicks arrive
 * through the Presenter onClick dispatcher, which blocks both login buttons until the agreement
 * toggle is selected. A login request is a pipe-joined string. Its result code either stores the
 * token and identity in UserInfoBean and MKUtils, or routes through signUser, which can call login
 * again. After a stored login, getUserInfo and getUserAssInfo chain further requests that decide
 * whether to open registration, activation, account management or the main screen.
 */
package com.zenreren.login.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.route.PrivacyActivityUtil
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.SPUtils
import com.zenreren.cpbase.authentication.utils.EncryptUtil
import com.zenreren.cpbase.authentication.utils.Installation
import com.zenreren.cpbase.authentication.utils.LoginNetUtil
import com.zenreren.login.R
import com.zenreren.login.databinding.BkActivityLoginBinding
import com.zenreren.login.help.phone.PhoneTextWatcher
import com.zenreren.login.help.phone.TextChangeCallback
import com.zenreren.login.util.CountDownTimerUtils

import java.net.URLDecoder

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Desc: 登录界面, 可切换至手机号登录
 */
class LoginActivity : BaseVMActivity<BkActivityLoginBinding>(), Presenter {

    /**
     * Filled by login() from the active form and kept so later callbacks (signUser, the result "1"
     * branch) store the same identity. For account login, userPwd holds the EncryptUtil.reverseMD5
     * output, not the typed password.
     */
    var userId: String = ""
    var userPwd: String = ""
    /**
     * Sent as the third field of the login string and as the argument to getUserInfo.
     */
    val sysID: String = "101"


    /**
     * Created only in phoneLogin(), so sendSms must not run before the phone form has been shown
     * at least once.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils


    // Login-type： 0：手机登录  1：账号登录
    private var loginWay = 0


    /**
     * Resolved lazily by Koin. The same instance is bound into the layout in initView, which is
     * why phoneTxt, code, account and password are read from it rather than from the views.
     */
    private val viewModel: LoginViewModel by viewModel()

    override fun setLayoutID(): Int = R.layout.bk_activity_login

    override fun initView() {
        // Binding the view model and this presenter lets the layout push input into the observable
        // fields and route clicks to onClick below.
        mBinding.viewmodel = viewModel
        mBinding.presenter = this@LoginActivity
        // Missing extras give 0 (phone form), while extras without the key give 1 (account form).
        // Any other value matches neither branch and leaves both sections as the layout declares
        // them.
        loginWay = intent?.extras?.getInt("LoginWay", 1) ?: 0
        when (loginWay) {
            0 -> phoneLogin()
            1 -> accountLogin()
        }
        // Turns the two bracketed titles in tv_agreement into links; this runs whichever form was
        // chosen.
        setServicePolicy()
    }

    override fun initData() {
    }

    /**
     * 账号登录
     */
    private fun accountLogin() {
        // loginWay is what login() later checks to decide which view model fields to read, so it
        // must be switched together with the visible section.
        loginWay = 1
        mBinding.clAccount.visibility = View.VISIBLE
        mBinding.clPhone.visibility = View.GONE
        accountLoginEnable()
    }

    /**
     * 手机号登录
     */
    private fun phoneLogin() {
        loginWay = 0
        mBinding.clAccount.visibility = View.GONE
        mBinding.clPhone.visibility = View.VISIBLE
        // The watcher reports each edit through the callback, which copies the text into phoneTxt.
        // phoneFormat and login read the number only from there.
        val phoneTextWatcher = PhoneTextWatcher()
        phoneTextWatcher.setTextChangedCallback(object : TextChangeCallback {
            override fun afterTextChanged(text: String, isPhoneNumberValid: Boolean) {
                viewModel.phoneTxt.set(text)
            }
        })
        mBinding.tvPhone.addTextChangedListener(phoneTextWatcher)

        // 实例化 CountDownTimerUtils
        mCountDownTimerUtils = CountDownTimerUtils(
            mBinding!!.tvGetCode,
            60*1000,
            1000
        )
        // The code button gets its ready colour and the codeTime label is reset to the initial
        // prompt. The timer created above runs 60 000 ms, ticking every 1000 ms, and drives this
        // button during a countdown.
        mBinding.tvGetCode.setTextColor(resources.getColor(R.color.c0077ff))
        viewModel.codeTime.set(resources.getString(R.string.bk_login_005))
        phoneLoginEnable()
    }

    /**
     * 手机号登录 -> 输入验证码输入框监听
     */
    private fun phoneLoginEnable() {
        // Enables the phone login button exactly when the code field is non-empty; a null Editable
        // leaves the button state unchanged.
        mBinding.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    mBinding.btnPhoneLogin.isEnabled = this.isNotEmpty()
                }
            }

        })
    }


    /**
     * 账号登录 -> 密码输入框监听
     */
    private fun accountLoginEnable() {
        // Same rule as the code watcher: the account login button is enabled only while the
        // password field holds text. The account field itself is not watched.
        mBinding.tvPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    mBinding.btnAccountLogin.isEnabled = this.isNotEmpty()
                }
            }

        })
    }


    /**比对验证码接口
     * 返回true 执行登录接口
     * 返回false 提示验证码错误
     */
    private fun checkSms() {
        // A valid 11-character number and a non-empty code are both required before any request is
        // made, and either failure shows the same message.
        if (!phoneFormat() || viewModel.code.get().isNullOrEmpty()) {
            toastShortMsg(resources.getString(R.string.bk_login_027))
            return
        }
        // The progress dialog opens on subscribe and stays open when the code matches, because
        // login() dismisses it in its own callbacks. A mismatch or an error dismisses it here.
        viewModel.checkSms()
            .doOnSubscribe {
                showDialog()
            }.bindLifeCycle(this@LoginActivity)
            .subscribe({
                if (it.data) {
                    login()
                } else {
                    dismissDialog()
                    toastShortMsg("验证码填写错误，请检查")
                }
            }, {
                dismissDialog()
                // An error with a null message only closes the dialog, with no toast.
                if (it.message != null) {
                    toastShortMsg("验证码填写错误，请检查")
                }
            })
    }

    /**
     * 发送验证码
     */
    private fun sendSms() {
        if (!phoneFormat()) {
            toastShortMsg(resources.getString(R.string.bk_login_026))
            return
        }
        // The countdown starts before the request is sent and this method does not stop it on
        // failure, so the button keeps counting even when the error toast appears.
        mCountDownTimerUtils.start()
        viewModel.sendSms()
            .doOnSubscribe {

            }.bindLifeCycle(this@LoginActivity)
            .subscribe({
            }, {
                it.message?.run {
                    toastShortMsg(this)
                }
            })
    }

    /**
     * 手机号/账号登录
     */
    private fun login() {
        // Phone login sends the number and the raw SMS code with identity "13". Account login
        // sends the account and the reverseMD5 of the password with identity "3".
        val netUtil = LoginNetUtil()
        val ip = netUtil.getIp(this)
        val userAgent = Installation.id(this)
        val systemInfo = "Android" + Build.VERSION.RELEASE
        var userIdentity = ""
        if (loginWay == 0) { // 手机号登陆
            userId = viewModel.phoneTxt.get()!!
            userPwd = viewModel.code.get()!!
            userIdentity = "13"
        } else {
            userId = viewModel.account.get()!!
            userPwd = EncryptUtil.reverseMD5(viewModel.password.get()!!)
            userIdentity = "3"
        }
        // Seven fields joined by "|": user, password or code, sysID, identity, IP, installation
        // id, and "Android" followed by the release, e.g. "Android11" on a device reporting
        // release 11.
        val para: String =
            userId + "|" + userPwd + "|" + sysID + "|" + userIdentity + "|" + ip + "|" + userAgent + "|" + systemInfo
        viewModel.login(para)
            .doOnSubscribe {

            }.bindLifeCycle(this@LoginActivity)
            .subscribe({
                dismissDialog()
                // Result "1" is the only branch that stores credentials and continues. "0" and "2"
                // go to signUser, and "3" and "4" show fixed messages. Every other code treats the
                // token field as a URL-encoded message and shows it decoded.
                when (it.data.result) {
                    "0" -> signUser()
                    "1" -> {
                        // The token is kept only when present, so a success without one leaves any
                        // earlier UserInfoBean.token and stored TOKEN in place.
                        if (!it.data.token.isNullOrEmpty()) {
                            UserInfoBean.token = it.data.token
                            MKUtils.encode("TOKEN", it.data.token)
                        }
                        UserInfoBean.userID = userId
                        MKUtils.encode("UserID", userId)
                        MKUtils.encode("PassWord", userPwd)
                        getUserInfo()
                    }
                    "2" -> signUser()
                    "3" -> {
                        toastShortMsg("账号密码不匹配;")
                    }
                    "4" -> {
                        toastShortMsg("已在其它IP登录(已被锁定);")
                    }
                    "5" -> {
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))//解码
                    }
                    "6" -> {
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))//解码
                    }
                    "7" -> {
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))//解码
                    }
                    "8" -> {
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))//解码
                    }
                    else -> {
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))//解码
                    }
                }
            }, {
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * 登录结果为0或2时调用，返回1时重新登录
     */
    private fun signUser() {
        // On result 1 the user id is stored and login() is issued again with the same form values.
        // Other codes only show a message, and unknown codes show the server msg.
        viewModel.signUser()
            .doOnSubscribe {

            }.bindLifeCycle(this@LoginActivity)
            .subscribe({
                when (it.data) {
                    0 -> toastShortMsg("登录异常")
                    1 -> {
                        UserInfoBean.userID = userId
                        MKUtils.encode("UserID", userId)
                        login()
                    }
                    2 -> toastShortMsg("帐号不存在")
                    3 -> toastShortMsg("帐号密码不匹配 ")
                    4 -> toastShortMsg("已在其他 IP 登录(已被锁定)")
                    else -> {
                        toastShortMsg(it.msg)
                    }
                }
            }, {
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * 获取用户信息【年级,城市...】
     */
    private fun getUserInfo() = viewModel.getUserInfo(sysID)
        .doOnSubscribe {

        }.bindLifeCycle(this@LoginActivity)
        .subscribe({
            // Maps the grade to a stage. K6 to K9 give "B"; K10 to K12 give "C"; anything else,
            // including an empty grade, also gives "C". For example, "K8" yields "B" and "K3"
            // yields "C".
            if (it.data.globalGrade == "K6" || it.data.globalGrade == "K7" || it.data.globalGrade == "K8" || it.data.globalGrade == "K9") {
                UserInfoBean.stageNo = "B"//初中
            } else if (it.data.globalGrade == "K10" || it.data.globalGrade == "K11" || it.data.globalGrade == "K12") {
                UserInfoBean.stageNo = "C"//高中
            } else {
                UserInfoBean.stageNo = "C"//默认高中
            }
            MKUtils.encode(
                "StageNo",
                UserInfoBean.stageNo
            )
            // Profile fields are copied into the shared UserInfoBean before branching so the next
            // screens can read them. Only StageNo and PhotoPath are also persisted through
            // MKUtils.
            UserInfoBean.globalGrade = it.data.globalGrade
            UserInfoBean.CityID = it.data.cityID
            UserInfoBean.CountyID = it.data.countyID
            UserInfoBean.ProvinceID = it.data.provinceID
            UserInfoBean.OuterUserIDName = it.data.userName
            UserInfoBean.CountyID = it.data.countyID
            UserInfoBean.HTest = it.data.studyLevel
            UserInfoBean.photoPath = it.data.photoPath
            UserInfoBean.UserType = it.data.userType.toString()
            MKUtils.encode("PhotoPath", it.data.photoPath)
            // An empty preLoginTime sends users whose type is not "2" to RegisterActivity with
            // isRegister true instead of continuing. Type "2" users, and users with a previous
            // login, go on to getUserAssInfo. Errors from this request are ignored.
            if (it.data.preLoginTime.length == 0) {
                if (UserInfoBean.UserType == "2") {
                    getUserAssInfo()
                } else {
                    val bundle = Bundle().apply {
                        putBoolean("isRegister", true)
                    }
                    navigateTo(RegisterActivity::class.java, bundle)
                }
            } else {
                getUserAssInfo()
            }
        }, {
        })

    //判断是否绑定过
    private fun getUserAssInfo() = viewModel.getUserAssInfo(userId)
        .doOnSubscribe {
        }.bindLifeCycle(this@LoginActivity)
        .subscribe({
            // An empty outerUserID stops type "2" users with a message. Other users fetch
            // membership data and go to activation or account management, while this screen stays
            // open.
            if (it.data.outerUserID.length == 0) {
                if (UserInfoBean.UserType == "2") {
                    toastShortMsg("该账号未绑定过已注册的账号，请先注册")
                } else {
                    viewModel.getUserByAction()
                        .doOnSubscribe {
                        }.bindLifeCycle(this@LoginActivity)
                        .subscribe({
                            UserInfoBean.AuthorizationCode = it.data.authorizationCode
                            UserInfoBean.InvitationID = it.data.invitationID
                            UserInfoBean.MemberStartTime = it.data.startTime
                            UserInfoBean.MemberEndTime = it.data.endTime
                            UserInfoBean.MemberFlag = it.data.flag
                            // IS_FIRST_PAY is true exactly when no authorization code came back,
                            // and the same test then picks the next screen.
                            if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                                SPUtils.put("IS_FIRST_PAY", true)
                            } else {
                                SPUtils.put("IS_FIRST_PAY", false)
                            }
                            if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                                //未绑定code
                                ActivationModeChooseActivity.launch(this@LoginActivity)
                            } else {
                                //已绑定code
                                AccountManageActivity.launch(this@LoginActivity)
                            }

                        }, {
                        })

                }
            } else {
                // With an outerUserID present, the main screen opens and this activity finishes
                // whether the membership request succeeds or fails. On failure, UserInfoBean keeps
                // its previous membership values and IS_FIRST_PAY is not written.
                viewModel.getUserByAction()
                    .doOnSubscribe {
                    }.bindLifeCycle(this@LoginActivity)
                    .subscribe({
                        UserInfoBean.AuthorizationCode = it.data.authorizationCode
                        UserInfoBean.InvitationID = it.data.invitationID
                        UserInfoBean.MemberStartTime = it.data.startTime
                        UserInfoBean.MemberEndTime = it.data.endTime
                        UserInfoBean.MemberFlag = it.data.flag
                        if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                            //未绑定code
                            SPUtils.put("IS_FIRST_PAY", true)
                        } else {
                            //已绑定code
                            SPUtils.put("IS_FIRST_PAY", false)
                        }
                        OutMainActivityUtil.launch(this@LoginActivity)
                        finish()


                    }, {
                        OutMainActivityUtil.launch(this@LoginActivity)
                        finish()
                    })

            }
        }, {
        })

    /**
     * set服务协议、隐私政策
     */
    private fun setServicePolicy() {
        val agreementSpan: CharSequence = mBinding.tvAgreement.text.toString()
        // Each title is six characters long including its brackets, which is why each span ends at
        // its start index plus 6. The layout text must contain both titles, since indexOf returns
        // -1 otherwise.
        val startIndex1: Int = agreementSpan.indexOf("《服务条款》")
        val startIndex2: Int = agreementSpan.indexOf("《隐私政策》")
        val spannableStringBuilder = SpannableString(agreementSpan)
        // The first span opens the policy screen with false and the second with true. Both draw in
        // a fixed blue without underline.
        spannableStringBuilder?.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //服务政策
                    PrivacyActivityUtil.launch(false, this@LoginActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0099ff")
                    ds.isUnderlineText = false// 去掉下划线
                }
            },
            startIndex1,
            (startIndex1 + 6),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder?.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //隐私政策
                    PrivacyActivityUtil.launch(true, this@LoginActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0099ff")
                    ds.isUnderlineText = false// 去掉下划线
                }
            },
            startIndex2,
            (startIndex2 + 6),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvAgreement.text = spannableStringBuilder
        // LinkMovementMethod is what lets taps on the spans reach their onClick handlers.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * 判断手机号格式
     */
    private fun phoneFormat(): Boolean {
        // Only the length is checked: any non-empty 11-character text passes, while 10 or 12
        // characters fail. The first operand rules out null before the !! unwrap.
        return !viewModel.phoneTxt.get().isNullOrEmpty() && viewModel.phoneTxt.get()!!.length == 11
    }


    /**
     * Central click dispatcher bound from the layout. Both login buttons go through the agreement
     * check, and the phone button reaches login only via checkSms.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_change_account -> accountLogin()
            R.id.tv_change_phone -> phoneLogin()
            R.id.btn_phone_login -> {
                if (mBinding.btnAgreement.isSelected) {
                    checkSms()
                } else {
                    toastShortMsg("请同意《隐私政策》和《服务条款》")
                }

            }
            R.id.btn_account_login -> {
                if (mBinding.btnAgreement.isSelected) {
                    login()
                } else {
                    toastShortMsg("请同意《隐私政策》和《服务条款》")
                }
            }
            //选中服务协议
            R.id.btn_agreement -> mBinding.btnAgreement.isSelected = !mBinding.btnAgreement.isSelected
            // Tapping the agreement text toggles the same selection state as the checkbox itself.
            R.id.tv_agreement -> mBinding.btnAgreement.isSelected = !mBinding.btnAgreement.isSelected
            // Registration opened from here passes isRegister false, unlike the registration route
            // taken in getUserInfo.
            R.id.tv_register -> {
                val bundle = Bundle().apply {
                    putBoolean("isRegister", false)
                }
                navigateTo(RegisterActivity::class.java, bundle)
            }
            R.id.tv_forget_password -> navigateTo(ResetPasswordActivity::class.java)
            R.id.tv_get_code -> {
                sendSms()
            }
            R.id.iv_show_pwd -> {
                showPwd()
            }
        }
    }


    /**
     * 控制密码是否可见
     */
    private fun showPwd() {
        // Selected means visible: HideReturnsTransformationMethod shows plain text, and
        // PasswordTransformationMethod masks it again.
        mBinding.ivShowPwd.isSelected = !mBinding.ivShowPwd.isSelected
        if (mBinding.ivShowPwd.isSelected) {
            mBinding.tvPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mBinding.tvPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }


    private fun toastShortMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


}
