/*
 * Settings screen with a back button and two rows that open the change-password and cancel-account
 * screens. The click listeners are attached in initData, while initView is left empty.
 */
package com.zenreren.aikfc.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.activity.ResetPasswordActivity

import kotlinx.android.synthetic.main.activity_personal_setting.*

class PersonalSettingActivity : KBaseActivity(), View.OnClickListener {
    override fun initView() {}

    override fun initData() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        RlChangePassword.setOnClickListener(this)
        RlCancelAccount.setOnClickListener(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_personal_setting
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> finish()
            R.id.RlChangePassword -> {
                val bundle = Bundle()
                // Tells ResetPasswordActivity it was opened with fromWay 1; that screen reads the
                // value.
                bundle.putInt("fromWay", 1)
                navigateTo(this,ResetPasswordActivity::class.java,bundle)
            }
            R.id.RlCancelAccount -> {
                // Opened on top of this screen, so returning from it lands back here.
                PersonalCancelAccountActivity.launch(this)
            }
        }
    }

    /**
     * 跳转
     */
    companion object {
        /**
         * Starts the screen with the default transition; unlike the invitation screen, no custom
         * animation is applied.
         */
        fun launch(mActivity: Activity) {
            val intent: Intent = Intent(mActivity, PersonalSettingActivity::class.java)
            mActivity.startActivity(intent)
        }
    }
}
