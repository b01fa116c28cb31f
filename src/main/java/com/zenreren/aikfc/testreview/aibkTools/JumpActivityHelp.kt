package com.zenreren.aikfc.testreview.aibkTools

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.networkRequest.NewSameResultBean
import com.zenreren.aikfc.testreview.quesSame.AibkSameAnalysisActivity
import com.zenreren.answer.model.eventBean.ResultChildClickEvent

object JumpActivityHelp {

    var sameQuesDetail: NewSameResultBean? = null
    var clickBean: ResultChildClickEvent? = null
    fun jumpToRecommendAnalysisActivity(
        activity: AppCompatActivity,
        sameQuesDetailX: NewSameResultBean,
        event: ResultChildClickEvent,
        from: String
    ) {
        // Both values stay in this singleton after launch; each call replaces the previous pair.
        this.sameQuesDetail = sameQuesDetailX
        this.clickBean = event

        AibkSameAnalysisActivity.launch(activity, from)
    }
}
