/*
 * Declares an activity on BaseVMActivity bound to the splash layout binding, overriding the
 * layout-id and view-setup hooks of the base class.
 */
package com.zenreren.login.activity

import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.login.databinding.BkActivitySplashBinding

class ResetPwdActivity : BaseVMActivity<BkActivitySplashBinding>()  {
    override fun setLayoutID(): Int {
        TODO("Not yet implemented")
    }

    override fun initView() {
        TODO("Not yet implemented")
    }
}
