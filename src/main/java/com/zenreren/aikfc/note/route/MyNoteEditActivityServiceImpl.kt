/*
 * Registered with ARouter under its path, it opens MyNoteEditActivity for a result, passing the
 * note bean and the flag under the activity's own extra keys.
 */
package com.zenreren.aikfc.note.route

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.base.BaseApp
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.note.activity.MyNoteEditActivity

@Route(path = "/app/MyNoteEditActivityService")
class MyNoteEditActivityServiceImpl  : MyNoteEditActivityService {

    override fun init(context: Context) {

    }

    override fun launch(context: Activity, noteItemBean: MyNoteItemBean, flag: Boolean, requestCode: Int) {
        // The intent is built on the application context, but the caller's Activity starts it, so
        // the result comes back to that Activity's onActivityResult under requestCode.
        val intent = Intent(BaseApp.context, MyNoteEditActivity::class.java)
        intent.putExtra(MyNoteEditActivity.INTENT_BEAN, noteItemBean)
        intent.putExtra(MyNoteEditActivity.INTENT_FLAG, flag)
        context.startActivityForResult(intent, requestCode)
    }
}
