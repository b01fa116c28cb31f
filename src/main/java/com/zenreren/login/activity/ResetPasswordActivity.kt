/*
 * Drives an SMS-verified password reset or change screen. Phone input flows through a watcher into
 * the shared LoginViewModel fields that data binding also fills. Tapping the get-code view starts
 * a countdown and sends an SMS. Tapping the confirm button checks the code on the server, then
 * validates the two passwords locally, then asks the server to update the password. On success,
 * reset mode logs in and opens the main screen, while change mode just finishes. initView must run
 * first, because it creates the countdown timer that sendSms uses.
 */
package com.zenreren.login.activity

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.cpbase.authentication.utils.EncryptUtil
import com.zenreren.cpbase.authentication.utils.Installation
import com.zenreren.cpbase.authentication.utils.LoginNetUtil
import com.zenreren.login.databinding.BkActivityResetPasswordBinding
import com.zenreren.login.help.phone.PhoneTextWatcher
import com.zenreren.login.help.phone.TextChangeCallback
import com.zenreren.login.util.CountDownTimerUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLDecoder
import java.util.regex.Pattern

class ResetPasswordActivity : BaseVMActivity<BkActivityResetPasswordBinding>(), Presenter {

    private val viewModel: LoginViewModel by viewModel()
    /**
     * Read from the "fromWay" intent extra and defaults to 0, so a missing extra gives reset mode.
     */
    private var fromWay: Int = 0    //0重置密码  1修改密码

    override fun setLayoutID(): Int {
        return com.zenreren.login.R.layout.bk_activity_reset_password
    }

    override fun initView() {
        mBinding.viewmodel = viewModel
        mBinding.presenter = this
        fromWay = intent.getIntExtra("fromWay", 0)
        // Only 0 and 1 relabel the title and button; any other value keeps the layout's text, and
        // after a successful update it neither logs in nor finishes.
        when (fromWay) {
            0 -> {
                mBinding.tvResetPassword.text = "重置密码"
                mBinding.btnLogin.text = "去登录"
            }
            1 -> {
                mBinding.tvResetPassword.text = "修改密码"
                mBinding.btnLogin.text = "确认修改"
            }
        }
        // This sets up mCountDownTimerUtils, which is lateinit and is started by sendSms, so it
        // must run before any click can arrive.
        showGetCode()//显示获取验证码
        passwordLoginEnable()//等监听
    }

    private fun showGetCode() {
        //获取验证码
        val mTextWatcher = PhoneTextWatcher()
        mTextWatcher.setTextChangedCallback(object : TextChangeCallback {
            override fun afterTextChanged(s: String?, isPhoneNumberValid: Boolean) {
                // Every edit pushes the watcher's string into phoneTxt, which phoneFormat and
                // login read later; the validity flag is not used here.
                viewModel.phoneTxt.set(s)
            }
        })
        mBinding.tvPhone.addTextChangedListener(mTextWatcher)
        mCountDownTimerUtils =
            CountDownTimerUtils(mBinding.tvGetCode, 60 * 1000, 1 * 1000)
        mBinding.tvGetCode.setTextColor(resources.getColor(com.zenreren.login.R.color.c0077ff))
        viewModel.codeTime.set(resources.getString(com.zenreren.login.R.string.bk_login_005))
    }

    /**
     * Assigned only in showGetCode; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils

    override fun onClick(view: View?) {
        when (view?.id) {
            com.zenreren.login.R.id.tv_get_code -> {
                sendSms()
            }
            com.zenreren.login.R.id.btn_login -> {
                checkSms()
            }
            com.zenreren.login.R.id.iv_back -> {
                finish()
            }
        }
    }

    //获取验证码
    @SuppressLint("CheckResult")
    private fun sendSms() {
        //先判断手机格式对不对
        if (!phoneFormat()) {
            toastShortMsg(resources.getString(com.zenreren.login.R.string.bk_login_026))
            return
        }
        //开始执行计时
        mCountDownTimerUtils.start()
        viewModel.sendSms().doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({

            }, {
                it.message?.let { it1 -> toastShortMsg(it1) }
            })
    }


    //校验验证码
    @SuppressLint("CheckResult")
    private fun checkSms() {
        // Requires an 11-character phone and a non-empty code; the passwords are not looked at
        // until the server accepts the code.
        if (!phoneFormat() || viewModel.code.get().isNullOrEmpty()){
            toastShortMsg(resources.getString(com.zenreren.login.R.string.bk_login_027))
            return
        }
        viewModel.checkSms().doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({
                if (it.data) {
                    // passwordFormat shows its own toast when it fails, so no message is needed
                    // here.
                    if (passwordFormat()) {
                        updateSignUserPwd()
                    }
                } else {
                    toastShortMsg("验证码输入有误")
                }
            }, {
                // A toast appears only if the error has a message, and the fixed wrong-code text
                // replaces that message.
                it.message?.let {
                    toastShortMsg("验证码输入有误")
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun updateSignUserPwd() {
        // For user type "2", this returns without making a request or giving any feedback.
        if (UserInfoBean.UserType == "2"){
            return
        }
        viewModel.updateSignUserPwd().doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({
                // A data value of 1 means success; 2 and 3 map to fixed toasts; any other value
                // shows the server's msg.
                when (it.data) {
                    1 -> when (fromWay) {
                        0 -> {
                            login()
                        }
                        1 -> {
                            finish()
                        }
                    }
                    2 -> {
                        toastShortMsg("手机号不存在")
                    }
                    3 -> {
                        toastShortMsg("参数错误")
                    }
                    else -> {
                        toastShortMsg(it.msg)
                    }
                }
            }, {
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * 登录
     */
    @SuppressLint("CheckResult")
    private fun login() {
        val mLoginNetUtil = LoginNetUtil()
        val IP = mLoginNetUtil.getIp(this)
        val UID = Installation.id(this)

        val PhoneType = "Android" + Build.VERSION.RELEASE
        val phoneNum = viewModel.phoneTxt.get()
        // The password is not null here, because passwordFormat already checked its length before
        // this path was reached; EncryptUtil.reverseMD5 transforms it before it is sent or stored.
        val password = EncryptUtil.reverseMD5(viewModel.password.get()!!)

        // A pipe-joined string of seven fields, for example
        // "<phone>|<hash>|101|13|<ip>|<uid>|Android<release>", with 101 and 13 fixed.
        val loginMd5 =
            "$phoneNum|$password|101|13|$IP|$UID|$PhoneType"
        viewModel.login(loginMd5)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                val loginBean = it.data
                // Result "1" is success; "0" and "2" do nothing; "3" and "4" show fixed toasts;
                // every other result treats token as URL-encoded error text.
                when (loginBean.result) {
                    "0" -> {
                    }
                    "1" -> {
                        //登录成功
                        if (!loginBean.token.isNullOrEmpty()) {
                            // The token is kept in memory and persisted only when it is non-empty,
                            // but the phone and transformed password are always persisted.
                            UserInfoBean.token = loginBean.token
                            MKUtils.encode("TOKEN", loginBean.token)
                        }
                        MKUtils.encode("OuterUserID", phoneNum)
                        MKUtils.encode("PassWord", password)
                        OutMainActivityUtil.launch(this)
                        finish()
                    }
                    "2" -> {
                    }
                    "3" -> {
                        toastShortMsg("账号密码不匹配;")
                    }
                    "4" -> {
                        toastShortMsg("已在其它IP登录(已被锁定);")
                    }
                    "5" -> {
                        // On these results the token field carries the error message, which is
                        // URL-decoded as UTF-8 before it is shown.
                        val errMsg = URLDecoder.decode(loginBean.token, "UTF-8")
                        toastShortMsg(errMsg)
                    }
                    "6" -> {
                        val errMsg = URLDecoder.decode(loginBean.token, "UTF-8")
                        toastShortMsg(errMsg)
                    }
                    "7" -> {
                        val errMsg = URLDecoder.decode(loginBean.token, "UTF-8")
                        toastShortMsg(errMsg)
                    }
                    "8" -> {
                        val errMsg = URLDecoder.decode(loginBean.token, "UTF-8")
                        toastShortMsg(errMsg)
                    }
                    else -> {
                        val errMsg = URLDecoder.decode(loginBean.token, "UTF-8")
                        toastShortMsg(errMsg)
                    }
                }
            }, {
                var msg = it.message.toString()
                toastShortMsg(msg)
            })
    }

    //监听登录按钮是否具备点击
    private fun passwordLoginEnable() {
        mBinding.etPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The confirm button is enabled only while the second password field is
                    // non-empty; a null Editable leaves it unchanged.
                    mBinding.btnLogin.isEnabled = it.isNotEmpty()
                }
            }

        })
    }

    /**
     * 手机号是否合格
     */
    private fun phoneFormat(): Boolean {
        if (viewModel.phoneTxt.get().isNullOrEmpty()) {
            return false
        }
        // Only the length is checked, so any 11 characters pass, whether or not they are digits.
        if (viewModel.phoneTxt.get()!!.length != 11) {
            return false
        } else {
            return true
        }
    }

    /**
     * 校验密码是否合格
     */
    private fun passwordFormat(): Boolean {
        var result = false
        // A mismatch skips every other check and returns false after its toast.
        if (viewModel.password.get()
                .equals(viewModel.password2.get())
        ) {
            if (viewModel.password.get()!!.length < 8) {
                toastShortMsg("密码至少应为八位字符，请重新输入")
                return result
            }
            // Accepts 8 to 20 characters of at least two kinds among letters, digits and non-word
            // symbols: "abcd1234" and "1234!@#$" match, but "abcdefgh" fails the third lookahead
            // and "12345678" fails the second.
            val pattern = Pattern.compile("^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z\\W].*)(?=.*[0-9\\W].*).{8,20}$")
            val matcher = pattern.matcher(viewModel.password.get())
             result = matcher.matches()
            if (!result) {
                // A rejected password that contains "." gets its own message instead of the
                // two-kinds message.
                if (viewModel.password.get()!!.contains(".")) {
                    toastShortMsg("密码填写不符合要求，请检查")
                    return result
                }
                toastShortMsg("密码至少应包含两种字符，请重新输入")
            }
        } else {
            toastShortMsg("两次填写密码不一致，请检查")
        }
        return result

    }

    /**
     * Every user-facing message on this screen goes through this short toast.
     */
    private fun toastShortMsg(msg: String) {
        Toast.makeText(
            this@ResetPasswordActivity,
            msg,
            Toast.LENGTH_SHORT
        )
            .show()
    }

}
