/*
 * Routes a tap on the answer sheet dialog to the matching question. The sortIndex is resolved
 * through PracticeInforIndexHelp into a ViewPager position and a typeList entry. The ViewPager
 * scrolls to that page. The entry's typeNo and genreID then choose which fragment class the page
 * is cast to before it is told to jump. Submit and dismiss taps close the dialog first.
 */
package com.zenreren.aikfc.testreview.paperPractice

import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht

/**
 * 答题卡对话框监听
 */
class AnswerSheetDialogListener(private val dialog: AibkPracticeAnswerSheetDialog, private val activity: AibkPaperPracticeActivity) :
    AibkPracticeAnswerSheetDialog.OnClickDialogListener {
    /**
     * Both activity.paperPracticeInfor and activity.fragmentList must be non-null here, or the !!
     * throws. The fragment at the resolved position must be of the class that the branch below
     * picks, or the cast throws ClassCastException.
     */
    override fun onSortIndexClick(sortIndex: String) {
        dialog.dismiss()
        // The same position both scrolls the pager and indexes fragmentList, so pager pages and
        // fragmentList entries must line up one to one.
        val parentVpPosition = PracticeInforIndexHelp.SortIndex_return_ParentVpPosition(activity.paperPracticeInfor!!, sortIndex)
        activity.findViewById<ViewPager>(R.id.VpPractice).setCurrentItem(parentVpPosition, true)
        // indexA selects the typeList entry that owns sortIndex, and the routing values are read
        // from that entry.
        val indexA = PracticeInforIndexHelp.SortIndex_return_IndexA(activity.paperPracticeInfor!!, sortIndex)
        val typeNo = activity.paperPracticeInfor!!.typeList[indexA].typeNo
        val genreID = activity.paperPracticeInfor!!.typeList[indexA].genreID
        val levelType = activity.paperPracticeInfor!!.typeList[indexA].levelType
        // The checks run top to bottom and the first match wins. For example, typeNo "E" with
        // genreID 85 goes to PracticeFragmentZht, not NewPracticeFragmentXzt.
        if (typeNo == "k" || genreID == 85) {
            (activity.fragmentList!![parentVpPosition] as PracticeFragmentZht).fragmentJumpToSortIndex(
                sortIndex
            )
        } else {
            if (typeNo == "x" || typeNo == "m") {
                (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentPpt).fragmentJumpToSortIndex(
                    sortIndex
                )
            } else {
                if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
                    (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentXzt).fragmentJumpToSortIndex(
                        sortIndex
                    )
                } else {
                    // genreID 94 enters this branch whatever typeNo is, unless an earlier check
                    // matched. For example, typeNo "C" with genreID 94 never reaches the
                    // PracticeFragmentWxxz case.
                    if (typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G"|| genreID == 94 ) {
                        // Inside this branch only genreID decides. For example, "d" with 80 goes
                        // to NewPracticeFragmentTkt, while "d" with 12 goes to
                        // NewPracticeFragmentJdt.
                        if (genreID == 80 || genreID == 81|| genreID == 95) {
                            (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentTkt).fragmentJumpToSortIndex(
                                sortIndex
                            )
                        } else {
                            (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentJdt).fragmentJumpToSortIndex(
                                sortIndex
                            )
                        }
                    } else {
                        if (typeNo == "C") {
                            (activity.fragmentList!![parentVpPosition] as PracticeFragmentWxxz).fragmentJumpToSortIndex(
                                sortIndex
                            )
                        } else {
                            // genreID 18 lands here for any typeNo that no earlier check caught.
                            if (typeNo == "L" || typeNo == "N" || typeNo == "S"|| typeNo == "Q" || genreID == 18 || typeNo == "b") {
                                (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentTkt).fragmentJumpToSortIndex(
                                    sortIndex
                                )
                            } else {
                                // typeNo "H" needs genreID 78 as well. "H" with any other genreID
                                // matches nothing.
                                if (typeNo == "H" && genreID == 78) {
                                    (activity.fragmentList!![parentVpPosition] as PracticeFragmentFhxz).fragmentJumpToSortIndex(
                                        sortIndex
                                    )
                                } else {
                                    // When no branch matches, only the pager scroll happens, and
                                    // no fragment is told to jump.
                                    if (typeNo == "P") {
                                        (activity.fragmentList!![parentVpPosition] as PracticeFragmentYdpp).fragmentJumpToSortIndex(
                                            sortIndex
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The answer sheet is closed before the submit dialog is shown, so the two dialogs never
     * stack.
     */
    override fun onSubmitClick() {
        dialog.dismiss()
        activity.showSubmitDialog()
    }

    override fun onDismissClick() {
        dialog.dismiss()
    }


}
