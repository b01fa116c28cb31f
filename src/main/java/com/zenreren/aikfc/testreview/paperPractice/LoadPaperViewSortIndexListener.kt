/*
 * Handles taps on the answer sheet fragment in the same way as the dialog listener does. It
 * resolves sortIndex to a pager page and a typeList entry, scrolls the pager, and then casts the
 * page's fragment by typeNo and genreID to forward the jump. Unlike the dialog version, it reads
 * the paperPracticeInfor passed to its constructor rather than the activity's field, and it has no
 * dialog to dismiss.
 */
package com.zenreren.aikfc.testreview.paperPractice

import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeAnswerSheet.PracticeFragmentAnswerSheet
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht

/**
 * 答题卡sortIndex跳转监听
 */
class LoadPaperViewSortIndexListener(private val paperPracticeInfor: PaperPracticeInfor?, private val activity: AibkPaperPracticeActivity) :
    PracticeFragmentAnswerSheet.OnClickFragmentAnswerSheetListener {
    /**
     * The constructor's paperPracticeInfor must be non-null, and activity.fragmentList must be
     * non-null too. The fragment at the resolved page must be of the class chosen below, or the
     * cast throws.
     */
    override fun onSortIndexClick(sortIndex: String) {
        val parentVpPosition =
            PracticeInforIndexHelp.SortIndex_return_ParentVpPosition(paperPracticeInfor!!, sortIndex)
        // The pager is scrolled before the jump, and the same position then indexes fragmentList,
        // so the two must stay aligned.
        activity.findViewById<ViewPager>(R.id.VpPractice).setCurrentItem(parentVpPosition, true)
        val indexA =
            PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor!!, sortIndex)
        // No !! is needed from here on, since the earlier !! on this private val smart-casts it to
        // non-null.
        val typeNo = paperPracticeInfor.typeList[indexA].typeNo
        val genreID = paperPracticeInfor.typeList[indexA].genreID
        val levelType = paperPracticeInfor.typeList[indexA].levelType
        // The first matching check wins. For example, typeNo "x" with genreID 85 goes to
        // PracticeFragmentZht rather than NewPracticeFragmentPpt.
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
                    // genreID 94 enters this branch regardless of typeNo once the earlier checks
                    // fail. For example, typeNo "P" with genreID 94 never reaches
                    // PracticeFragmentYdpp.
                    if (typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G" || genreID == 94) {
                        // Here genreID 80, 81 or 95 selects NewPracticeFragmentTkt. Any other
                        // genreID, such as "G" with 30, selects NewPracticeFragmentJdt.
                        if (genreID == 80 || genreID == 81 || genreID == 95) {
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
                            // NewPracticeFragmentTkt is reached from two branches: this one, and
                            // the genreID 80/81/95 case above.
                            if (typeNo == "L" || typeNo == "Q" || typeNo == "N" || typeNo == "S" || genreID == 18 || typeNo == "b") {
                                (activity.fragmentList!![parentVpPosition] as NewPracticeFragmentTkt).fragmentJumpToSortIndex(
                                    sortIndex
                                )
                            } else {
                                // Both conditions must hold, so "H" with genreID 77 falls through
                                // to the "P" check and then matches nothing.
                                if (typeNo == "H" && genreID == 78) {
                                    (activity.fragmentList!![parentVpPosition] as PracticeFragmentFhxz).fragmentJumpToSortIndex(
                                        sortIndex
                                    )
                                } else {
                                    // Any unmatched typeNo and genreID pair leaves the pager moved
                                    // but sends no jump to a fragment.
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
     * No dialog is closed here, because the answer sheet is a fragment inside the pager.
     */
    override fun onSubmitClick() {
        activity.showSubmitDialog()
    }


}
