/*
 * Registered with ARouter under its path, it opens MyNoteActivity from the Context it is given;
 * init does nothing, so launch needs no setup first.
 */
package com.zenreren.aikfc.note.route

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.MyNoteActivityService
import com.zenreren.aikfc.note.activity.MyNoteActivity

@Route(path = "/app/MyNoteActivityService")
class MyNoteActivityServiceImpl : MyNoteActivityService {

    override fun init(context: Context) {

    }

    override fun launch(context: Context) {
        context.startActivity(Intent(context, MyNoteActivity::class.java))
    }
}
