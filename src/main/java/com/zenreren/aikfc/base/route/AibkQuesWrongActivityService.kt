package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.zenreren.aikfc.base.bean.NewWrongQuesBean
import com.zenreren.aikfc.base.bean.ReasonDistribut
import java.util.ArrayList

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

    /**
     * Opens the wrong-question detail on a list of wrong questions instead of a ReasonDistribut.
     */
    fun launchA(
        activity: Activity,
        position: Int,
        newWrongQuesBean: ArrayList<NewWrongQuesBean>,
        from: Int
    )
}
