/*
 * ARouter provider contract for opening a screen from an Activity with a MyNoteItemBean, a flag
 * and a request code.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.znbkk.base.bean.MyNoteItemBean

interface MyNoteEditActivityService : IProvider {
    fun launch(context: Activity, noteItemBean: MyNoteItemBean, flag: Boolean, requestCode: Int)
}
