/*
 * Provider contract that opens the collection screen from any Context.
 */
package com.zenreren.aikfc.base.route

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface MyCollectActivityService: IProvider {
    fun launch(context: Context)
}
