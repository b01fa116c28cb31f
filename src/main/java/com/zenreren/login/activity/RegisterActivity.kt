/*
 * Runs a phone registration and password-setting screen with two panels: one takes a phone number
 * and SMS code, the other takes a new password twice. On the code panel the path is sendSms, then
 * checkSms, then signUser, which switches to the password panel on result 1. Starting with the
 * "isRegister" extra skips straight to the password panel, using the phone held in
 * UserInfoBean.userID. A valid password then runs updateSignUserPwd, login, getUserInfo and
 * getUserAssInfo in turn, each started only from the previous one's success callback. Data moves
 * between these steps through the shared LoginViewModel fields and is written into UserInfoBean
 * and MKUtils.
 */
package com.zenreren.login.activity

import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.route.PrivacyActivityUtil
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.SPUtils
import com.zenreren.cpbase.authentication.utils.EncryptUtil
import com.zenreren.cpbase.authentication.utils.Installation
import com.zenreren.cpbase.authentication.utils.LoginNetUtil
import com.zenreren.login.databinding.BkActivityRegisterBinding
import com.zenreren.login.help.phone.PhoneTextWatcher
import com.zenreren.login.help.phone.TextChangeCallback
import com.zenreren.login.util.CountDownTimerUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.net.URLDecoder
import java.util.regex.Pattern

import kotlin.LazyThreadSafetyMode

/**
 * Acts as the Presenter bound into the layout, so view clicks arrive at onClick.
 */
class RegisterActivity : BaseVMActivity<BkActivityRegisterBinding>() , Presenter{

    /**
     * Lazy with no synchronization, and first used in initView on the activity's thread. The same
     * instance is bound to the layout, so fields such as phoneTxt, code and password are read from
     * it here.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    /**true为注册**/
    private var isRegister = false
    /**
     * Created only in showGetCode, so sendSms must not run before that panel has been shown.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils


    override fun setLayoutID()  = com.zenreren.login.R.layout.bk_activity_register

    /**
     * Binds the view model and the click presenter before choosing a panel, so the layout has both
     * from the start.
     */
    override fun initView() {
        mBinding.viewmodel = viewModel
        mBinding.presenter = this

        isRegister = intent.getBooleanExtra("isRegister", false)

        if (isRegister) {
            // The password panel has no phone input, so login later reads the phone from this
            // preset value.
            viewModel.phoneTxt.set(UserInfoBean.userID)
            showSetPwd()
        } else {
            showGetCode()
        }

        //服务条款
        setServicePolicy()
    }

    /**验证码**/
    private fun sendSms() {

        // Only the length is checked (see phoneFormat). When it fails, nothing is sent and the
        // countdown does not start.
        if(!phoneFormat()){
            toastShortMsg(resources.getString(com.zenreren.login.R.string.bk_login_026))
        }else{

            // The countdown starts before the request and is not stopped if the request fails.
            // Success is ignored; only an error message is shown.
            mCountDownTimerUtils.start()
            viewModel.sendSms()
                .doOnSubscribe {
                }.bindLifeCycle(this)
                .subscribe({
                },{
                    it.message?.let { it1 -> toastShortMsg(it1) }
                })
        }
    }

    /**校验短信验证码**/
    private fun checkSms() {

        // Needs both an 11-character phone and a non-empty code. Either failing shows the same
        // message and makes no request.
        if (!phoneFormat() || viewModel.code.get().isNullOrEmpty()) {
            toastShortMsg(resources.getString(com.zenreren.login.R.string.bk_login_027))
            return
        }

        viewModel.checkSms()
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                // A true data value goes on to signUser. A false value and a request error both
                // show the wrong-code message.
                if (it.data as Boolean)
                    signUser()
                else
                    toastShortMsg("验证码输入有误")
            },{
                it.message?.let {toastShortMsg("验证码输入有误") }
            })


    }

    //获取验证码后---进行注册流程----注册
    private fun signUser() {
        viewModel.signUser()
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                // Result 1 switches to the password panel, and 2 and 3 have fixed messages. Any
                // other value, including null, shows the server's msg.
                when (it.data as Int?) {
                    1 ->
                        showSetPwd()
                    2 ->
                        toastShortMsg("手机号重复")
                    3 ->
                        toastShortMsg("参数错误")
                    else ->
                        toastShortMsg(it.msg)
                }
            },{
                toastShortMsg(it.message.toString())
            })
    }

    //注册或者修改密码成功后----登录
    private fun login() {
        // Builds one pipe-separated credential string from the phone, the hashed password, two
        // fixed codes, the IP, the installation id and the OS.
        val mLoginNetUtil = LoginNetUtil()
        //获取ip地址
        val ip = mLoginNetUtil.getIp(this)
        //获取派发id
        val cpId = Installation.id(this)
        //操作系统
        val OS = "Android" + Build.VERSION.RELEASE

        val OuterUserID = viewModel.phoneTxt.get()
        val password = viewModel.password.get()!!
        // Only the value returned by reverseMD5 is sent and later stored, not the plain password.
        val UserPwd: String = EncryptUtil.reverseMD5(password)
        // Example: phone 13800138000 on Android release 13 gives
        // "13800138000|<hash>|101|13|<ip>|<id>|Android13", with no space inside the OS part.
        val Info = "$OuterUserID|$UserPwd|101|13|$ip|$cpId|$OS"

        viewModel.login(Info)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                // result is compared as a string. "0" and "2" both go back to signUser, "1" is
                // success, and "3" and "4" show fixed text. Every other value treats token as a
                // URL-encoded UTF-8 message to show.
                when (it.data.result) {
                    "0"
                    -> signUser()
                    "1"// 登录成功
                    -> {
                        // The stored token is replaced only when the server sends a non-empty one;
                        // otherwise the earlier value stays.
                        if (!it.data.token.isNullOrEmpty()) {
                            UserInfoBean.token = it.data.token
                            MKUtils.encode("TOKEN", it.data.token)
                        }
                        // Saves the phone and the hashed password under these keys.
                        MKUtils.encode("OuterUserID", OuterUserID)
                        MKUtils.encode("PassWord", UserPwd)
                        // Starts the profile chain. getUserInfo has to finish first, because
                        // getUserAssInfo reads the UserType it sets.
                        getUserInfo()
                    }
                    "2"
                    -> signUser()
                    "3"// 账号密码不匹配
                    -> toastShortMsg("账号密码不匹配;")
                    "4"// 已在其它IP登录(已被锁定)
                    -> toastShortMsg("已在其它IP登录(已被锁定);")
                    "5"
                    -> toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))
                    "6"
                    -> toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))
                    "7"
                    -> toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))
                    "8"
                    -> {
                        // As in the codes around it, the token field carries an encoded message
                        // here, not a token.
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))
                    }
                    else ->
                        toastShortMsg(URLDecoder.decode(it.data.token, "UTF-8"))
                }
            },{
                toastShortMsg(it.message.toString())
            })

    }

    // 更新密码
    private fun updateSignUserPwd(){
        // Reached only after passwordFormat passes. Result 1 logs in with the new password, and a
        // null or unknown value shows the server's msg.
        viewModel.updateSignUserPwd()
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                when(it.data as Int?){
                    1-> login()
                    2-> toastShortMsg("手机号不存在")
                    3-> toastShortMsg("参数错误")
                    else->toastShortMsg(it.msg)
                }
            },{
                toastShortMsg(it.message.toString())
            })
    }

    //获取用户信息
    private fun getUserAssInfo() {
        // phoneTxt must be non-null here. It was set either from the phone field or from
        // UserInfoBean.userID in initView.
        viewModel.getUserAssInfo(viewModel.phoneTxt.get()!!)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                // Grades K6 to K9 give stage "B", and every other grade gives "C". Example: "K8"
                // gives "B", while "K11" and "K3" both give "C".
                if (it.data.globalGrade == "K6" || it.data.globalGrade == "K7" || it.data.globalGrade == "K8" || it.data.globalGrade == "K9") {
                    UserInfoBean.stageNo = "B"
                } else if (it.data.globalGrade == "K10" || it.data.globalGrade == "K11" || it.data.globalGrade == "K12") {
                    UserInfoBean.stageNo = "C"
                } else {
                    UserInfoBean.stageNo = "C"
                }
                // The stage is saved to MKUtils as well as to the in-memory bean.
                MKUtils.encode("StageNo", UserInfoBean.stageNo)
                UserInfoBean.assInforFlag = it.data.flag
                UserInfoBean.globalGrade = it.data.globalGrade
                UserInfoBean.courseClassID = it.data.courseClassID
                UserInfoBean.os_InnerUserID = it.data.innerUserID
                // UserType "2" takes the inner school ID and any other type takes the outer one.
                // UserType was set by getUserInfo just before this request.
                if (UserInfoBean.UserType == "2") {
                    UserInfoBean.schoolID = it.data.innerSchoolID
                    MKUtils.encode("SchoolID", it.data.innerSchoolID)
                } else {
                    UserInfoBean.schoolID = it.data.outerSchoolID
                    MKUtils.encode("SchoolID", it.data.outerSchoolID)
                }
                UserInfoBean.CityID = it.data.cityID
                UserInfoBean.CountyID = it.data.countyID
                UserInfoBean.ProvinceID = it.data.provinceID
                UserInfoBean.HTest = it.data.hTest
                // An empty outer user ID leads to the membership lookup and then the activation or
                // account screen. A non-empty one goes straight to OutMainActivityUtil.
                if (it.data.outerUserID.isEmpty()) {

                    if (it.data.globalGrade == "K6" || it.data.globalGrade == "K7" || it.data.globalGrade == "K8" || it.data.globalGrade == "K9") {
                        UserInfoBean.stageNo = "B"
                    } else if (it.data.globalGrade == "K10" || it.data.globalGrade == "K11" || it.data.globalGrade == "K12") {
                        UserInfoBean.stageNo = "C"
                    } else {
                        UserInfoBean.stageNo = "C"
                    }
                    MKUtils.encode("StageNo", UserInfoBean.stageNo)
                    UserInfoBean.assInforFlag = it.data.flag
                    UserInfoBean.globalGrade = it.data.globalGrade
                    UserInfoBean.courseClassID = it.data.courseClassID
                    UserInfoBean.os_InnerUserID = it.data.innerUserID
                    if (UserInfoBean.UserType == "2") {
                        UserInfoBean.schoolID = it.data.innerSchoolID
                        MKUtils.encode("SchoolID", it.data.innerSchoolID)
                    } else {
                        UserInfoBean.schoolID = it.data.outerSchoolID
                        MKUtils.encode("SchoolID", it.data.outerSchoolID)
                    }
                    UserInfoBean.CityID = it.data.cityID
                    UserInfoBean.CountyID = it.data.countyID
                    UserInfoBean.ProvinceID = it.data.provinceID
                    UserInfoBean.HTest = it.data.hTest

                    // Nested request with an empty error handler, so a failure leaves this
                    // activity open and shows no message.
                    viewModel.getUserByAction()
                        .doOnSubscribe {
                        }.bindLifeCycle(this)
                        .subscribe({
                            // Copies membership data into the bean. AuthorizationCode then decides
                            // both the first-pay flag and the next screen.
                            UserInfoBean.AuthorizationCode = it.data.authorizationCode
                            UserInfoBean.InvitationID = it.data.invitationID
                            UserInfoBean.MemberStartTime = it.data.startTime
                            UserInfoBean.MemberEndTime = it.data.endTime
                            UserInfoBean.MemberFlag = it.data.flag

                            /**首次支付标记**/
                            if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                                // A null or empty authorization code sets the first-pay flag to
                                // true.
                                SPUtils.put("IS_FIRST_PAY", true)
                            } else {
                                SPUtils.put("IS_FIRST_PAY", false)
                            }
                            //激活的跳转
                            if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                                // With no authorization code this opens activation mode choice,
                                // otherwise account management. Both paths then close this screen.
                                ActivationModeChooseActivity.launch(this@RegisterActivity)
                            } else {
                                AccountManageActivity.launch(this@RegisterActivity)
                            }
                            finish()
                        },{

                        })

                } else {

                    // Closes this screen after launching the main screen.
                    OutMainActivityUtil.launch(this@RegisterActivity)
                    this@RegisterActivity.finish()
                }
            },{

            })
    }

    private fun getUserInfo(){
        // Errors are ignored here and in getUserAssInfo, so a failed profile request stops the
        // chain after login without a message.
        viewModel.getUserInfo("101")
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                UserInfoBean.OuterUserIDName = it.data.userName
                UserInfoBean.CountyID = it.data.countyID
                UserInfoBean.HTest = it.data.studyLevel
                UserInfoBean.SchoolName = it.data.schoolName
                // UserType is kept as a string so that getUserAssInfo can compare it with "2".
                UserInfoBean.UserType = it.data.userType.toString()
                UserInfoBean.photoPath = it.data.photoPath
                UserInfoBean.UserType = it.data.userType.toString()
                MKUtils.encode("PhotoPath", it.data.photoPath)
                // Called only after the fields above are set, because getUserAssInfo reads
                // UserType.
                getUserAssInfo()
            },{

            })
    }

    private fun phoneLoginEnable() {
        // The code button stays disabled while the code field is empty and is enabled as soon as
        // it holds any text.
        mBinding.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mBinding.btnPhoneLogin.isEnabled = s.isNotEmpty()
                }
            }
        })
    }

    private fun passwordLoginEnable() {
        // Only the second password field controls the button. Matching and strength are checked
        // later, in passwordFormat.
        mBinding.etPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mBinding.btnPasswordLogin.isEnabled = s.isNotEmpty()
                }
            }
        })
    }

    /**
     * Sets up the code panel: button enabling, the phone watcher, the countdown and the first
     * label of the code button.
     */
    private fun showGetCode() {
        phoneLoginEnable()
        mBinding.clPhone.visibility = View.VISIBLE
        mBinding.clPassword.visibility = View.GONE

        // Copies every edit of the phone field into phoneTxt, whatever the watcher's validity flag
        // says. phoneFormat checks the number again before any request.
        var mPhoneTextWatcher: PhoneTextWatcher = PhoneTextWatcher()
        mPhoneTextWatcher.setTextChangedCallback(object : TextChangeCallback {
            override fun afterTextChanged(s: String?, isPhoneNumberValid: Boolean) {
                viewModel.phoneTxt.set(s)
            }
        })
        mBinding.tvPhone.addTextChangedListener(mPhoneTextWatcher)

        // Countdown over tvGetCode with arguments 60000 and 1000. It is started in sendSms.
        mCountDownTimerUtils = CountDownTimerUtils(mBinding.tvGetCode, 60000, 1000)
        mBinding.tvGetCode.setTextColor(resources.getColor(com.zenreren.login.R.color.c0077ff))
        viewModel.codeTime.set(resources.getString(com.zenreren.login.R.string.bk_login_005))
    }

    /**
     * Hides the code panel and wires the password button so it is enabled only once the second
     * field has text.
     */
    private fun showSetPwd() {

        mBinding.clPhone.visibility = View.GONE
        mBinding.clPassword.visibility = View.VISIBLE

        passwordLoginEnable()
    }

    /**手机号規则**/
    private fun phoneFormat(): Boolean {
        // True only for exactly 11 characters, and the characters themselves are not checked.
        // Example: "1380013800" (10 characters) fails, while any 11 characters pass.
        if (viewModel.phoneTxt.get().isNullOrEmpty() || viewModel.phoneTxt.get()!!.length != 11) {
            return false
        }

        return true
    }

    /**密码时候符合要求**/
    private fun passwordFormat(): Boolean {
        // Checks run in order: match, minimum length, then character mix. Each shows its own
        // message and stops at the first failure.
        if (viewModel.password.get() != viewModel.password2.get()) {
            toastShortMsg("两次输入密码不一致，请核实")
            return false
        }

        // password must be non-null at this point.
        if (viewModel.password.get()!!.length < 8) {
            toastShortMsg("密码至少应为八位字符，请重新输入")
            return false
        }

        // The lookaheads require 8 to 20 characters with at least one letter or digit, one letter
        // or symbol, and one digit or symbol. Example: "abcd1234" passes, "abcdefgh" fails for
        // having no digit or symbol, and "12345678" fails for having no letter or symbol. Input
        // longer than 20 characters also fails here and shows the two-kinds message.
        var letterDigitRegex: Pattern =
            Pattern.compile("^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z\\W].*)(?=.*[0-9\\W].*).{8,20}\$")
        var letterDigitMatcher = letterDigitRegex.matcher(viewModel.password.get())
        var isEnglishNumber = letterDigitMatcher.matches()

        if (!isEnglishNumber) {
            toastShortMsg("密码至少应包含两种字符，请重新输入")
            return false
        }

        return true
    }
    /**
     * Handles clicks from the bound layout by view id. A null view matches no branch.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            com.zenreren.login.R.id.tv_get_code -> {
                // The agreement toggle's selected state is the consent flag. Sending a code is
                // blocked until it is selected.
                if (mBinding.btnAgreement.isSelected) {
                    sendSms()
                } else {
                    toastShortMsg("请同意《隐私政策》和《服务条款》")
                }

            }
            com.zenreren.login.R.id.btn_phone_login -> {
                checkSms()
            }
            com.zenreren.login.R.id.btn_password_login -> {
                // The failure message for a bad password is shown inside passwordFormat.
                if (passwordFormat()) {
                    updateSignUserPwd()
                }

            }
            com.zenreren.login.R.id.iv_back->{
                finish()
            }
            com.zenreren.login.R.id.btn_agreement,
            com.zenreren.login.R.id.tv_agreement -> {
                // Both the toggle and its text flip the same selected state.
                mBinding.btnAgreement.isSelected = !mBinding.btnAgreement.isSelected
            }
        }

    }

    /**设置服务条款**/
    private fun setServicePolicy() {
        // Both bracketed titles must appear in the layout text. If one is missing, indexOf returns
        // -1, which setSpan does not accept.
        val agreement = mBinding.tvAgreement.text.toString()
        val firstIndex = agreement.indexOf("《服务条款》")
        val secondIndex = agreement.indexOf("《隐私政策》")
        val spannableString = SpannableString(agreement)
        val firstClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // The first span passes false to PrivacyActivityUtil.launch and the second passes
                // true.
                PrivacyActivityUtil.launch(false,this@RegisterActivity)

            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link style with a fixed blue colour and no underline.
                ds.color = Color.parseColor("#0099ff")
                ds.isUnderlineText = false
            }

        }
        // Each span covers 6 characters, the length of each bracketed title including its two
        // brackets.
        spannableString.setSpan(
            firstClickableSpan,
            firstIndex,
            firstIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val secondClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                PrivacyActivityUtil.launch(true,this@RegisterActivity)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#0099ff")
                ds.isUnderlineText = false
            }

        }
        spannableString.setSpan(
            secondClickableSpan,
            secondIndex,
            secondIndex + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvAgreement.setText(spannableString)
        // LinkMovementMethod lets the ClickableSpans receive taps. Without it the links show their
        // colour but do not respond.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Every message on this screen is shown through this short toast.
     */
    private fun toastShortMsg(msg: String) {
        Toast.makeText(
            this, msg, Toast.LENGTH_SHORT
        ).show()
    }

}
