/*
 * Provider contract that opens the wrong-question review screen from any Context.
 */
package com.zenreren.aikfc.base.route

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface WrongQuesReviewActivityService : IProvider {
    fun launch(context: Context)
}
