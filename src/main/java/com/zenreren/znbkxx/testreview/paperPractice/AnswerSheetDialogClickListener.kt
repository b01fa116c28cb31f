/*
 * Handles the answer-sheet dialog, and every action first dismisses it. A sortIndex tap is mapped
 * through PracticeInforIndexHelp to an outer ViewPager page and a typeList index, and the pager
 * scrolls there. The Type's typeNo and genreID then choose the fragment class on that page, whose
 * fragmentJumpToSortIndex moves to the question. paperPracticeInfor is read from the activity at
 * each use rather than held. Submit opens the activity's submit dialog, and dismiss only closes
 * the sheet.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import androidx.viewpager.widget.ViewPager

import com.zenreren.znbkk.base.networkRequest.entity.Type
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.znbkxx.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht

//答题卡的点击监听
class AnswerSheetDialogClickListener (private val dialog: AibkPracticeAnswerSheetDialog, private val activity: AibkPaperPracticeActivity) : AibkPracticeAnswerSheetDialog.OnClickDialogListener {

    //答题卡跳题监听
    override fun onSortIndexClick(sortIndex: String) {
        //隐藏答题卡
        dialog.dismiss()
        //获取父viewpager需要跳转的位置
        val parentVpPosition: Int = PracticeInforIndexHelp.SortIndex_return_ParentVpPosition(activity.paperPracticeInfor!!, sortIndex)
        //跳转父viewpager
        activity.findViewById<ViewPager>(R.id.VpPractice).setCurrentItem(parentVpPosition, true)
        //获取父viewpager跳转到第几个题型的index
        val indexA: Int = PracticeInforIndexHelp.SortIndex_return_IndexA(activity.paperPracticeInfor!!, sortIndex)
        //获取需要跳转到的typeNo与genreID
        val typeNo: String = (activity.paperPracticeInfor!!.typeList[indexA] as Type).typeNo
        // activity.paperPracticeInfor must be non-null and the entry at indexA must be a Type, or
        // the !! and the cast throw.
        val genreID: Int = (activity.paperPracticeInfor!!.typeList[indexA]as Type).genreID
        // The first match wins, and genreID 85 is tested first, so typeNo "L" with genreID 85 goes
        // to PracticeFragmentZht. There is no else branch, so an unlisted typeNo only scrolls the
        // pager, which has already moved.
        when {
            typeNo == "k" || genreID == 85 ->{//综合题
                // fragmentList must hold, at parentVpPosition, the class each branch casts to. Any
                // other class at that index throws ClassCastException.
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
            typeNo == "C" ->{//完型选择
                val fragment: PracticeFragmentWxxz = activity.fragmentList!![parentVpPosition] as PracticeFragmentWxxz
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "N" || typeNo == "S" || typeNo == "Q" ->{//填空题
                val fragment: NewPracticeFragmentTkt = activity.fragmentList!![parentVpPosition] as NewPracticeFragmentTkt
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            // typeNo "H" matches only together with genreID 78.
            typeNo == "H" && genreID == 78 ->{
                val fragment: PracticeFragmentFhxz = activity.fragmentList!![parentVpPosition] as PracticeFragmentFhxz
                fragment.fragmentJumpToSortIndex(sortIndex)
            }
            typeNo == "P" ->{//阅读配匹
                val fragment: PracticeFragmentYdpp = activity.fragmentList!![parentVpPosition] as PracticeFragmentYdpp
                fragment.fragmentJumpToSortIndex(sortIndex)
            }

        }
    }
    //提交
    override fun onSubmitClick() {
        //隐藏答题卡
        dialog.dismiss()
        // The dialog is already dismissed, so if showSubmitDialog throws, the exception is dropped
        // and the sheet stays closed with nothing shown.
        try {
            activity.showSubmitDialog()
        }catch (e:Exception){

        }
    }
    //隐藏答题卡
    override fun onDismissClick() {
        // Leaves the pager position and the fragments as they are.
        dialog.dismiss()
    }

}
