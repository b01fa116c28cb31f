/*
 * Lets the user pick how to activate a membership: by entering an authorization code, by paying
 * online, or with a free trial. The free-trial path chains three MarkViewModel calls. It fetches
 * an experience code, submits it as an authorization code, and, when the returned state is valid,
 * saves the code and term before opening AccountManageActivity. Results are also written into
 * UserInfoBean's static fields. Status messages are shown through startLoad, and Handler delays
 * clear them after a few hundred milliseconds.
 */
package com.zenreren.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.login.R
import kotlinx.android.synthetic.main.activity_activation_mode_choose.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationModeChooseActivity : KBaseActivity(), View.OnClickListener {
    override fun setLayout(): Int {
        return R.layout.activity_activation_mode_choose
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvAuthorizationCodeActivate)
        TvAuthorizationCodeActivate.setOnClickListener(this)
        ButtonUtils.addClickScale(TvOnlinePayActivate)
        TvOnlinePayActivate.setOnClickListener(this)
        ButtonUtils.addClickScale(TvFreeTrial)
        TvFreeTrial.setOnClickListener(this)
    }

    override fun initData() {

    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ActivationModeChooseActivity::class.java))
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
            R.id.TvAuthorizationCodeActivate -> {
                AuthorizeActivity.launch(this)
            }
            R.id.TvOnlinePayActivate -> {
                PayOpenMemberActivity.launch(this, true)
            }
            R.id.TvFreeTrial -> {
                freeTrial()
            }
        }
    }

    /**
     * Resolved lazily through Koin on first use inside freeTrial.
     */
    private val mViewModel: MarkViewModel by viewModel()

    /**
     * Only a non-null, non-empty code from the server moves on to continueAuth; an empty result or
     * an error does nothing.
     */
    private fun freeTrial() {
        mViewModel.getExperienceAccountCode().doOnSubscribe {  }.bindLifeCycle(this)
            .subscribe({ result ->
                if (!result.data.isNullOrEmpty()){
                    continueAuth(result.data)
                }
            }, {})
    }

    /**
     * An empty authCode shows a toast without sending any request; freeTrial already filters empty
     * codes, so this branch is not reached from there.
     */
    private fun continueAuth(authCode: String) {
        if (authCode.isNotEmpty()) {
            mViewModel.getAuthorizationCode(authCode).doOnSubscribe { startLoad("授权中...") }
                .bindLifeCycle(this)
                .subscribe({ data ->
                    if (data.code == 1) {
                        if (data.data.authorizationCode.isNotEmpty()) {
                            // The state is checked only after a 600 ms delay; state 0 is the only
                            // value accepted, and it stores the code and term in UserInfoBean and
                            // also sends them to save.
                            Handler().postDelayed({
                                if (data.data.state == 0) {
                                    UserInfoBean.AuthorizationCode = data.data.authorizationCode
                                    UserInfoBean.Term = data.data.term
                                    save(data.data.authorizationCode, data.data.term)
                                } else {
                                    // Any other state shows an invalid-code message 500 ms into
                                    // this block and clears it 600 ms after that, so it is visible
                                    // from about 1100 ms to 1700 ms after the response.
                                    Handler().postDelayed({
                                        startLoad("授权码无效")
                                        Handler().postDelayed({
                                            stopLoad()
                                        }, 600)
                                    }, 500)
                                }
                            }, 600)
                        } else {
                            Handler().postDelayed({
                                startLoad("授权失败，请输入正确的授权码...")
                                Handler().postDelayed({ stopLoad() }, 600)
                            }, 500)
                        }
                    } else {
                        Handler().postDelayed({
                            startLoad("授权失败...")
                            Handler().postDelayed({ stopLoad() }, 600)
                        }, 500)
                    }
                }, { t ->
                    stopLoad()
                    // A request or stream error stops the loader at once and shows the throwable's
                    // message.
                    MyToast.showToast(t.message)
                })
        } else {
            MyToast.showToast("授权码不能为空")
        }
    }

    /**
     * Sends the code and term to the server. Only code 1 counts as success: it shows a success
     * message for 300 ms, then opens AccountManageActivity without finishing this screen.
     */
    private fun save(authorizationCode: String, term: Int) {
        mViewModel.saveActionInfo(authorizationCode, term).doOnSubscribe { }
            .bindLifeCycle(this).subscribe({
                if (it.code == 1) {
                    startLoad("授权成功")
                    Handler().postDelayed({
                        stopLoad()
                        AccountManageActivity.launch(this)
                    }, 300)
                } else {
                    startLoad("授权失败...")
                    Handler().postDelayed({ stopLoad() }, 600)
                }
            }, {
                // An error gets the same 600 ms failure message as a response whose code is not 1.
                startLoad("授权失败...")
                Handler().postDelayed({ stopLoad() }, 600)
            })
    }
}
