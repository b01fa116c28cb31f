package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.bean.ReasonDistribut

interface AibkQuesWrongActivityService : IProvider {
    /**
     * position and from are plain Ints forwarded unchanged; their meaning is set by the
     * implementation.
     */
    fun launch(
        activity: Activity,
        position: Int,
        reasonDistribut: ReasonDistribut,
        from: Int
    )
}
