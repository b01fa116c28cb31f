/*
 * Screen where the user enters a school account and password, has them checked by the server and
 * then binds that account to the current user. The launch helper passes a flag through the intent,
 * initData stores it, and it then picks both the step-back button's visibility and which binding
 * call follows a successful check. Edits in either field are debounced through mHandler and
 * mRunnable to set the done button's alpha. A tap on done runs checkAccount, which chains into
 * saveUserMap or updateUserMapp. Each server reply is shown as a staged loading message, 600 ms
 * and then 300 ms, before the screen moves on.
 */
package com.zenreren.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.OutMainActivityUtil
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.EncryptUtil
import com.zenreren.login.R
import kotlinx.android.synthetic.main.activity_school_account.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SchoolAccountActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Set only from the intent in initData. True shows TvStepBack and makes a successful check
     * call saveUserMap instead of updateUserMapp.
     */
    private var isShowLastStep: Boolean = false

    private val mViewModel: MarkViewModel by viewModel()

    companion object {

        // The "IsShowLastStep" extra key must match the one initData reads.
        fun launch(activity: Activity, isShowLastStep: Boolean) {
            var intent = Intent(activity, SchoolAccountActivity::class.java)
            intent.putExtra("IsShowLastStep", isShowLastStep)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }

    }

    override fun setLayout(): Int {
        return R.layout.activity_school_account
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvDone)
        TvDone.setOnClickListener(this)
        ButtonUtils.addClickScale(TvStepBack)
        TvStepBack.setOnClickListener(this)
        // This reads the flag, so it reflects the intent only if initData has already stored it.
        if (isShowLastStep)
            TvStepBack.visibility = View.VISIBLE
        else
            TvStepBack.visibility = View.GONE
        ButtonUtils.addClickScale(EdtAccount)
        EdtAccount.setLongClickable(false)
        ButtonUtils.addClickScale(EdtPassWord)
        EdtPassWord.setLongClickable(false)

        EdtAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(
                filter: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                filter: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Debounce: each change cancels the pending check and schedules it again in 200
                // ms. Typing three characters 50 ms apart gives one alpha update, 200 ms after the
                // last character.
                mHandler.removeCallbacks(mRunnable)
                mHandler.postDelayed(mRunnable, 200)
            }
        })
        EdtPassWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(
                filter: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                filter: CharSequence, start: Int, before: Int, count: Int
            ) {
                // Both watchers share mRunnable, so edits in either field restart the same timer.
                mHandler.removeCallbacks(mRunnable)
                mHandler.postDelayed(mRunnable, 200)
            }
        })
    }

    override fun initData() {
        // Without the extra this defaults to false, which selects the updateUserMapp path.
        isShowLastStep = intent.getBooleanExtra("IsShowLastStep", false)
    }

    private fun checkAccount() {
        val stuId = EdtAccount.text.toString()
        // Only the MD5 hash of the password is passed to the view model.
        val pwdMD5 = EncryptUtil.MD5(EdtPassWord.text.toString())

        // doOnSubscribe shows the loader as soon as the request starts. bindLifeCycle ties the
        // subscription to this activity.
        mViewModel.getCheckAccount(stuId, pwdMD5).doOnSubscribe {
            startLoad("账号开始校验...")
        }.bindLifeCycle(this).subscribe({
            // A status of 200 counts as success. "校验成功" appears after 600 ms, and 300 ms later the
            // loader closes and binding starts, about 900 ms after the reply.
            if (it.status == 200) {
                Handler().postDelayed({
                    startLoad("校验成功")
                    Handler().postDelayed({
                        stopLoad()
                        if (isShowLastStep) {
                            saveUserMap()
                        } else {
                            updateUserMapp(stuId)
                        }
                    }, 300)
                }, 600)
            } else {
                // Any other status shows the server's msg with the same 600/300 ms timing.
                Handler().postDelayed({
                    startLoad(it.msg)
                    Handler().postDelayed({
                        stopLoad()
                    }, 300)
                }, 600)
            }
        }, {
                // A request error only closes the loader, with no message.
                stopLoad()
            })

    }

    /**
     * On code 1, every activity is finished before OutMainActivityUtil.launch is called with this
     * activity as context.
     */
    private fun saveUserMap() {
        mViewModel.saveUserMapp(Gson().toJson(creatPersonalInforJson())).doOnSubscribe {
            startLoad("正在绑定账号...")
        }.bindLifeCycle(this).subscribe({
            if (it.code == 1) {
                Handler().postDelayed({
                    startLoad("账号绑定成功")
                    Handler().postDelayed({
                        stopLoad()
                        AppManager.finishAllActivity()
                        OutMainActivityUtil.launch(this)
                    }, 300)
                }, 600)
            } else {
                Handler().postDelayed({
                    startLoad("账号绑定失败")
                    Handler().postDelayed({
                        stopLoad()
                    }, 300)
                }, 600)
            }
        }, {
            // On a request error the failure text appears at once and clears after 600 ms. When
            // code is not 1, it appears only after 600 ms.
            startLoad("账号绑定失败")
            Handler().postDelayed({
                stopLoad()
            }, 600)
        })
    }

    /**
     * Sends only the account id. On code 1 it stores the id in UserInfoBean.os_InnerUserID and
     * finishes just this screen.
     */
    private fun updateUserMapp(innerUserID: String) {
        mViewModel.updateUserMapp(innerUserID).doOnSubscribe {
            startLoad("正在绑定账号...")
        }.bindLifeCycle(this).subscribe({
            if (it.code == 1) {
                Handler().postDelayed({
                    startLoad("账号绑定成功")
                    Handler().postDelayed({
                        stopLoad()
                        UserInfoBean.os_InnerUserID = innerUserID
                        finish()
                    }, 300)
                }, 600)
            } else {
                Handler().postDelayed({
                    startLoad("账号绑定失败")
                    Handler().postDelayed({
                        stopLoad()
                    }, 300)
                }, 600)
            }
        }, {
                startLoad("账号绑定失败")
                Handler().postDelayed({
                    stopLoad()
                }, 600)
            })
    }

    /**
     * Most values are copied from UserInfoBean. InnerUserID is read from the account field again
     * at call time, not taken from the stuId checked earlier.
     */
    private fun creatPersonalInforJson(): Map<String, Any?> {
        val json: MutableMap<String, Any?> = HashMap<String, Any?>()
        json["Token"] = UserInfoBean.token
        json["OuterUserIDName"] = UserInfoBean.OuterUserIDName
        json["OuterUserID"] = UserInfoBean.userID
        json["GlobalGrade"] = UserInfoBean.globalGrade
        json["ProvinceID"] = UserInfoBean.ProvinceID
        json["CityID"] = UserInfoBean.CityID
        json["CountyID"] = UserInfoBean.CountyID
        json["HTest"] = UserInfoBean.HTest
        json["InnerUserID"] = EdtAccount.text.toString()
        json["AuthorizationCode"] = UserInfoBean.AuthorizationCode
        json["Term"] = UserInfoBean.Term
        return json
    }


    /**
     * IvBack and TvStepBack both just close this screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }

            R.id.TvDone -> {
                checkAccount();
            }

            R.id.TvStepBack -> {
                finish()
            }
        }
    }

    private val EDIT_OK = 1

    // Dims the done button until both account and password are filled in
    private var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                EDIT_OK -> {
                    // Only the alpha changes. TvDone's click listener stays set, so checkAccount
                    // runs even when a field is empty.
                    if (EdtAccount.text.toString().length > 0 && EdtPassWord.text.toString().length > 0) {
                        TvDone.setAlpha(1f)
                    } else {
                        TvDone.setAlpha(0.5f)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * This object is the token removeCallbacks matches, so the watchers must reuse it rather than
     * post new lambdas.
     */
    private var mRunnable = Runnable {
        mHandler.sendEmptyMessage(EDIT_OK)
    }
}
