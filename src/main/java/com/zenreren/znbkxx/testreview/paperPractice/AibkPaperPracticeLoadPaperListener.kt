/*
 * Turns a tap on the answer-sheet fragment into navigation. PracticeInforIndexHelp maps the tapped
 * sortIndex to an outer ViewPager page and to a typeList index, and the pager scrolls to that
 * page. The Type's typeNo and genreID then pick which practice fragment class sits on that page,
 * so its fragmentJumpToSortIndex can move to the question. The same page index addresses both the
 * ViewPager and activity.fragmentList, so the two must stay in the same order. A submit tap opens
 * the activity's submit dialog.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import androidx.viewpager.widget.ViewPager

import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.networkRequest.entity.Type
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeAnswerSheet.PracticeFragmentAnswerSheet
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht

//答题卡页面的点击监听
class AibkPaperPracticeLoadPaperListener(private val paperPracticeInfor: PaperPracticeInfor?,
                                         private val activity: AibkPaperPracticeActivity) : PracticeFragmentAnswerSheet.OnClickFragmentAnswerSheetListener {
    /**
     * The pager scrolls before the fragment is looked up, so the page still changes when no branch
     * below matches. paperPracticeInfor must be non-null here, because the second helper call and
     * the typeList access use !! and throw otherwise.
     */
    override fun onSortIndexClick(sortIndex: String) {
        //获取父viewpager需要跳转的位置
        val parentVpPosition: Int = PracticeInforIndexHelp.SortIndex_return_ParentVpPosition(paperPracticeInfor, sortIndex)
        //跳转父viewpager
        activity.findViewById<ViewPager>(R.id.VpPractice).setCurrentItem(parentVpPosition, true)
        //获取父viewpager跳转到第几个题型的index
        val indexA: Int = PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor!!, sortIndex)
        //获取需要跳转到的typeNo与genreID
        val typeNo: String = (paperPracticeInfor.typeList[indexA] as Type).typeNo
        // Each typeList entry used here must be a Type, or the cast throws ClassCastException.
        val genreID: Int = (paperPracticeInfor.typeList[indexA]as Type).genreID
        // Branches are tested top to bottom and the first match wins. genreID 85 routes to
        // PracticeFragmentZht whatever the typeNo, so typeNo "L" with genreID 85 never reaches the
        // NewPracticeFragmentXzt branch. There is no else branch.
        when {
            typeNo == "k" || genreID == 85 ->{//综合题
                // Every branch casts fragmentList[parentVpPosition] to the class for its type, so
                // the fragment list must be built with the same typeNo and genreID rules, or the
                // cast throws.
                val fragment: PracticeFragmentZht = activity.fragmentList!![parentVpPosition] as PracticeFragmentZht
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "x" || typeNo == "m" ->{
                val fragment: NewPracticeFragmentPpt = activity.fragmentList!![parentVpPosition] as NewPracticeFragmentPpt
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "L" || typeNo == "E" || typeNo == "F" || typeNo == "D" ->{
                val fragment: NewPracticeFragmentXzt = activity.fragmentList!![parentVpPosition] as NewPracticeFragmentXzt
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "b" || typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G" ->{//所有解答题
                val fragment: NewPracticeFragmentJdt = activity.fragmentList!![parentVpPosition] as NewPracticeFragmentJdt
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            // Both conditions are required: typeNo "H" with any other genreID matches no branch.
            typeNo == "H" && genreID == 78 ->{
                val fragment: PracticeFragmentFhxz = activity.fragmentList!![parentVpPosition] as PracticeFragmentFhxz
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "C" ->{//完型选择
                val fragment: PracticeFragmentWxxz = activity.fragmentList!![parentVpPosition] as PracticeFragmentWxxz
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "Q" || typeNo == "N" || typeNo == "S" ->{//填空题
                val fragment: NewPracticeFragmentTkt = activity.fragmentList!![parentVpPosition] as NewPracticeFragmentTkt
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "P" ->{//阅读配匹
                val fragment: PracticeFragmentYdpp = activity.fragmentList!![parentVpPosition] as PracticeFragmentYdpp
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
        }
    }

    override fun onSubmitClick() {
        try {
            // Any Exception from showSubmitDialog is caught and dropped, so a failed open shows no
            // message.
            activity.showSubmitDialog()
        }catch (e:Exception){

        }
    }

}
