/*
 * Provider contract that opens note editing for one note item, with a flag and a request code.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.bean.MyNoteItemBean

interface MyNoteEditActivityService: IProvider {
    fun launch(context: Activity, noteItemBean: MyNoteItemBean, flag: Boolean, requestCode: Int)
}
