/*
 * Screen where the user enters an authorization code, or fetches one via quick start, and has it
 * checked through MarkViewModel. Both routes end in continueAuth, which requests validation and,
 * on success, stores the code and term in UserInfoBean and then calls save. save persists them
 * through the view model and opens AccountManageActivity. Status messages use startLoad, and
 * stopLoad is posted after a short delay so each message stays visible briefly. Typing in the code
 * field is debounced to adjust how prominent the continue button looks.
 */
package com.zenreren.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.login.R

import kotlinx.android.synthetic.main.activity_authorize.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthorizeActivity : KBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Starts this screen from the caller and applies the zoom transition, which must come
         * right after startActivity to affect it.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AuthorizeActivity::class.java))
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }

    }

    /**
     * Obtained lazily through the Koin delegate; all three network calls in this screen go through
     * it.
     */
    private val mViewModel by viewModel<MarkViewModel>()


    override fun setLayout(): Int {
        return R.layout.activity_authorize
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvContinue)
        TvContinue.setOnClickListener(this)

        tv_quick_start.setOnClickListener(this)
        ButtonUtils.addClickScale(EdtAuthorizeNumber)
        // Blocks long presses on the field, so the text selection menu cannot be opened from it.
        EdtAuthorizeNumber!!.isLongClickable = false
        EdtAuthorizeNumber.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Debounce input: update the continue button only after typing pauses
                mHandler.removeCallbacks(mRunnable)
                mHandler.postDelayed(mRunnable,200)
            }
        })
    }

    private val EDIT_OK=1
    /**
     * Handles the debounced message: a non-empty field gives full opacity to the continue button,
     * an empty one gives 0.5, so clearing the field and pausing 200 ms dims it again.
     */
    private val mHandler= Handler(){
        if(EDIT_OK==it.what){
            if(EdtAuthorizeNumber.text.toString().isNotEmpty()){
                TvContinue.alpha=1f
            }else{
                TvContinue.alpha=0.5f
            }
        }
        false
    }
    /**
     * Only this runnable sends EDIT_OK; the text watcher reposts it on every change.
     */
    private val mRunnable= Runnable {
        mHandler.sendEmptyMessage(EDIT_OK)
    }

    override fun initData() {
    }

    /**
     * A null view has no id, so no branch matches and the click is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.IvBack -> finish()
            R.id.TvContinue -> continueAuth(EdtAuthorizeNumber.text.toString())
            R.id.tv_quick_start -> quickStart()
        }
    }

    /**
     * A non-empty experience code follows the same path as a typed one; empty data and errors are
     * dropped silently.
     */
    private fun quickStart() {
        mViewModel.getExperienceAccountCode().doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            if (!it.data.isNullOrEmpty()) {
                continueAuth(it.data)
            }
        }, {

        })
    }

    /**
     * An empty code only shows a toast and sends no request; any other code shows a loading
     * message while it is validated.
     */
    private fun continueAuth(authCode: String) {
        if (authCode.length > 0) {
            mViewModel.getAuthorizationCode(authCode).doOnSubscribe {
                startLoad("授权中...")
            }.bindLifeCycle(this).subscribe({
                if (it.code == 1) {
                    if (it.data!!.authorizationCode.length > 0) {
                        // After a 600 ms pause, state 0 accepts the code; any other state shows
                        // the invalid-code message at 500 ms and clears it 600 ms later.
                        Handler().postDelayed({
                            if (it.data!!.state == 0) {
                                UserInfoBean.AuthorizationCode = it.data!!.authorizationCode
                                UserInfoBean.Term = it.data!!.term
                                save(it.data!!.authorizationCode, it.data!!.term)
                            } else {
                                Handler().postDelayed({
                                    startLoad("授权码无效")
                                    Handler().postDelayed({
                                        stopLoad()
                                    }, 600)
                                }, 500)
                            }
                        }, 600)
                    } else {
                        // Failure messages appear 500 ms after the response and close 600 ms
                        // later, about 1.1 s in total.
                        Handler().postDelayed({
                            startLoad("授权失败，请输入正确的授权码...")
                            Handler().postDelayed({
                                stopLoad()
                            }, 600)
                        }, 500)
                    }
                } else {
                    Handler().postDelayed({
                        startLoad("授权失败...")
                        Handler().postDelayed({
                            stopLoad()
                        }, 600)
                    }, 500)
                }

            }, {
                // A failed request hides the loader and shows the error's message as a toast.
                stopLoad()
                MyToast.showToast(it.message)
            })
        } else {
            MyToast.showToast("授权码不能为空")
        }

    }

    /**
     * Response code 1 shows success, then after 300 ms hides it and opens account management
     * without finishing this screen.
     */
    private fun save(authorizationCode: String, Term: Int) {
        mViewModel.saveActionInfo(authorizationCode, Term).doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            if (it.code == 1) {
                startLoad("授权成功")
                Handler().postDelayed({
                    stopLoad()
                    AccountManageActivity.launch(this)
                }, 300)
            } else {
                startLoad("授权失败...")
                Handler().postDelayed({
                    stopLoad()
                }, 600)
            }
        }, {
            startLoad("授权失败...")
            Handler().postDelayed({
                stopLoad()
            }, 600)
        })
    }


}
