/*
 * Shows an account screen with a back control and two choices, and on creation fetches the current
 * user's membership data through LoginViewModel. The response is copied into static fields of
 * UserInfoBean, and a first-pay flag is stored with SPUtils, so other screens can read those
 * shared values. All clicks go through the single onClick, which either finishes the screen or
 * opens SchoolAccountActivity or PersonalAccountActivity.
 */
package com.zenreren.login.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.SPUtils
import com.zenreren.login.R
import kotlinx.android.synthetic.main.activity_account_manage.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountManageActivity : KBaseActivity(), View.OnClickListener {
    override fun setLayout(): Int {
        return R.layout.activity_account_manage
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvHaveAccount)
        TvHaveAccount.setOnClickListener(this)
        ButtonUtils.addClickScale(TvNeverAccount)
        TvNeverAccount.setOnClickListener(this)

        // The loader starts when the request is subscribed, and the request passes through
        // bindLifeCycle(this); the success branch stops the loader before copying the response
        // fields.
        viewModel.getUserByAction().doOnSubscribe { startLoadNoMessage() }
            .bindLifeCycle(this).subscribe({
                stopLoadNoMessage()
                UserInfoBean.AuthorizationCode = it.data.authorizationCode
                UserInfoBean.InvitationID = it.data.invitationID
                UserInfoBean.MemberStartTime = it.data.startTime
                UserInfoBean.MemberEndTime = it.data.endTime
                UserInfoBean.MemberFlag = it.data.flag
                // IS_FIRST_PAY is stored as true when the returned authorization code is null or
                // empty, and as false when any code came back.
                if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                    SPUtils.put("IS_FIRST_PAY", true)
                } else {
                    SPUtils.put("IS_FIRST_PAY", false)
                }
            }, {

            })
    }

    override fun initData() {

    }

    companion object {
        /**
         * Starts this screen from the given activity, with the zoom transition applied right after
         * startActivity.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AccountManageActivity::class.java))
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }
            R.id.TvHaveAccount -> {
                //绑定添加学校账号
                SchoolAccountActivity.launch(this, true)
            }

            R.id.TvNeverAccount -> {
                //个人开启会员
                PersonalAccountActivity.launch(this)
            }
        }

    }

    /**
     * Resolved lazily through Koin on first access, so initView can use it even though it is
     * declared after it.
     */
    private val viewModel: LoginViewModel by viewModel()
}
