/*
 * ARouter provider contract whose implementation opens a screen from the given Activity.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface OutMainActivityService : IProvider {
    fun launch(activity: Activity)
}
