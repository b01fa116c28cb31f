/*
 * Applies a loaded wrong-question detail to its owning fragment: it stores the detail, then runs
 * the fragment's setup in order (answer data, favourite state, question display) before choosing
 * the voice-tutor button variant and hiding the loading view. All state and views belong to the
 * fragment; the listener only reads and writes them.
 */
package com.zenreren.aikfc.testreview.quesWrong.aibkWrongGCT

import android.view.View
import android.widget.RelativeLayout

import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity

class WrongCorrectMistakesFragmentSetMenuVisibilityListener (
    private val owner: WrongCorrectMistakesFragment
    )
    : AibkQuesWrongActivity.OnDetailListener {
    override fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail) {

        owner.mWrongQuesDetail = wrongQuesDetail

        ////////////初始化作答信息/////////////////////////////////////////////
        owner.initAnswerData(wrongQuesDetail)

        //刷新fragment
        owner. isAddView = true
        // favInitListener must be set before this callback runs, or the !! throws.
        owner.favInitListener!!.onChangeFave(wrongQuesDetail)

        ///////////初始化显示题目//////////////////
        owner.showQuestionView(wrongQuesDetail)
        // Becomes true when any coach solution has state above zero; return@forEach only ends that
        // element's lambda, so later entries are still visited but cannot reset the flag.
        var isZhidao = false
        wrongQuesDetail.coachSchoolHardSolutionList.forEach { it ->
            if (it.state > 0) {
                isZhidao = true
                return@forEach
            }

        }
        // For any other reason, the include container and both variants keep their current
        // visibility.
        if (owner.reason == "A" || owner.reason == "B") {
            // The grey variant is shown when hardSolution is null or has state 0 and no coach
            // solution is active; e.g. hardSolution state 0 with list states [0, 2] shows the lit
            // variant.
            if ((wrongQuesDetail.hardSolution?.state ?: 0) == 0 && !isZhidao) {
                owner.rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.GONE //是否显示语音讲题
                owner.rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.VISIBLE //是否显示语音讲题置灰
            } else {
                owner.rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorLight).visibility =
                    View.VISIBLE //是否显示语音讲题
                owner.rootView!!.findViewById<View>(R.id.include).findViewById<ShadowContainer>(R.id.ScWrongTutorDark).visibility =
                    View.GONE //是否显示语音讲题置灰
            }
            owner.rootView!!.findViewById<View>(R.id.include).visibility = View.VISIBLE
        }

        ///隐藏gif
        owner.rootView!!.findViewById<RelativeLayout>(R.id.RlGifLoading).visibility =
            View.GONE

    }

    override fun getWrongQuesDetailFaile() {
    }
}
