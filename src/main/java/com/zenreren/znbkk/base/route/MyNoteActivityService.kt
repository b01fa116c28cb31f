/*
 * ARouter provider contract whose implementation opens a screen from the given Context.
 */
package com.zenreren.znbkk.base.route

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface MyNoteActivityService : IProvider {
    fun launch(context: Context)
}
