/*
 * Provider contract for the message screen; its newInstance takes an activity and returns nothing.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface MessageActivityService: IProvider {
    fun newInstance(activity: Activity)
}
