/*
 * Hosts one child item of a writing question. It shows the item number and then adds a single
 * child fragment, chosen by writtingAnswerType, into the Fragment container. Type 1 adds the text
 * view, type 2 the audio view and type 3 the image view; any other value adds nothing. Audio
 * playback is stopped through audioTrackerStop whenever menu visibility changes or the fragment
 * pauses.
 */
package com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp

class AnalysisFragmentParentZw(
    private val activity: AppCompatActivity,
    val paperAnalysisInfor: PaperAnalysisInfor, val index_A: Int, val index_B: Int, val index_C: Int,
) : KBaseFragment() {
    override fun createLayout() = R.layout.aibk_include_favourite_answer_zw_view

    override fun initView(view: View) {
        val childListBean = AnalysisInforIndexHelp.getChildListBean(paperAnalysisInfor, index_A, index_B, index_C)
        // itemList must not be empty. The number is shown as the sort index followed by a dot and
        // a space.
        val itemSortIndex = childListBean.itemList.get(0).itemSortIndex
        this.view?.findViewById<TextView>(R.id.TvQuesNumber)!!.text = itemSortIndex + ". "

        val writtingAnswerType = paperAnalysisInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C].writtingAnswerType
        when(writtingAnswerType){
            1->{
                var fragment3 = AnalysisChildFargmentWord(activity, paperAnalysisInfor, index_A, index_B, index_C)
                // Each child gets the same activity, data and three indexes. It is attached
                // through childFragmentManager, so it lives inside this fragment's view.
                childFragmentManager?.beginTransaction()?.add(R.id.Fragment, fragment3)?.commit()

            }
            2->{
                var fragment2 = AnalysisChildFargmentAudio(activity, paperAnalysisInfor, index_A, index_B, index_C)
                childFragmentManager?.beginTransaction()?.add(R.id.Fragment, fragment2)?.commit()
            }
            3->{
                var fragment1 = AnalysisChildFargmentImage(activity, paperAnalysisInfor, index_A, index_B, index_C)
                childFragmentManager?.beginTransaction()?.add(R.id.Fragment, fragment1)?.commit()
            }
        }
    }

    /**
     * Audio is stopped on every call, whether menuVisible is true or false.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        //停止音频播放
        audioTrackerStop()
    }

    /**
     * Pausing also stops playback, which covers leaving the screen.
     */
    override fun onPause() {
        super.onPause()
        //停止音频播放
        audioTrackerStop()
    }



}
