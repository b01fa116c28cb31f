/*
 * Translates between pager positions and the nested question data of a PaperAnalysisInfor. The
 * parent pager has one page per quesList entry, numbered by flattening every typeList entry's
 * quesList in order. The child pager, for one quesDetailList entry, has one page per item,
 * numbered by flattening its childList's itemLists in order. Lookups go from a sortIndex or
 * itemSortIndex to a position or to typeList, quesList and childList indexes, and back from a
 * position to indexes or an itemSortIndex. No state is kept; each call rescans the lists it is
 * given.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import com.zenreren.aikfc.base.networkRequest.entity.ChildAnalysis
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor

object AnalysisInforIndexHelp {

    /**
     * 根据SortIndex返回ParentViewPage的position
     */
    fun SortIndex_return_ParentVpPosition(
        paperAnalysisInfor: PaperAnalysisInfor,
        sortIndex: String
    ): Int {
        // Counts questions seen so far, so the first question is position 0. With no match it ends
        // at the total question count minus one, or -1 when there are no questions.
        var retuenParentVpPosition = -1
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesList.forEachIndexed { index_B, quesListBean ->
                retuenParentVpPosition++
                quesListBean.sortIndexList.forEachIndexed { index, sortIndexListBean ->
                    if (sortIndexListBean.sortIndex == sortIndex) {
                        // Stops at the first question holding an exact match, so a later question
                        // with the same sortIndex is never reached.
                        return retuenParentVpPosition
                    }
                }
            }
        }
        return retuenParentVpPosition
    }

    /**
     * 根据SortIndex返回 index_A
     */
    fun SortIndex_return_IndexA(
        paperAnalysisInfor: PaperAnalysisInfor,
        sortIndex: String
    ): Int {
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesList.forEachIndexed { index_B, quesListBean ->
                quesListBean.sortIndexList.forEachIndexed { index, sortIndexListBean ->
                    if (sortIndexListBean.sortIndex == sortIndex) {
                        return index_A
                    }
                }
            }
        }
        // Also 0 when nothing matches, the same as a match in the first typeList entry.
        return 0
    }

    /**
     * 根据SortIndex返回 index_B
     */
    fun SortIndex_return_IndexB(
        paperAnalysisInfor: PaperAnalysisInfor,
        sortIndex: String
    ): Int {
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesList.forEachIndexed { index_B, quesListBean ->
                quesListBean.sortIndexList.forEachIndexed { index, sortIndexListBean ->
                    if (sortIndexListBean.sortIndex == sortIndex) {
                        // This is the index within that entry's quesList, not the flat pager
                        // position.
                        return index_B
                    }
                }
            }
        }
        return 0
    }

    /**
     * 根据ItemSortIndex返回 index_C
     */
    fun ItemSortIndex_return_IndexC(
        paperAnalysisInfor: PaperAnalysisInfor,
        itemSortIndex: String
    ): Int {
        // Searches quesDetailList rather than quesList, and matches when itemSortIndex contains
        // the argument as a substring, so the first such item in list order wins.
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesDetailList.forEachIndexed { index_B, quesDetailListBean ->
                quesDetailListBean.childList.forEachIndexed { index_C, childY ->
                    childY.itemList.forEachIndexed { index_Z, itemXBean ->
                        if (itemXBean.itemSortIndex.contains(itemSortIndex)) {
                            // This childList index fits getChildListBean; 0 is returned when
                            // nothing matches.
                            return index_C
                        }
                    }
                }
            }
        }
        return 0
    }

    //Parent根据position返回typeList的position
    fun ParentVpIndex_return_TypeListPosition(
        paperAnalysisInfor: PaperAnalysisInfor,
        position: Int
    ): Int {
        var retuenParentVpPosition = -1
        // Walks questions in the same order as SortIndex_return_ParentVpPosition, which reverses
        // it: with typeList entries holding 2 and 3 questions, position 3 gives type 1.
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesList.forEachIndexed { index_B, quesListBean ->
                retuenParentVpPosition++
                if (position == retuenParentVpPosition) {
                    return index_A
                }
            }
        }
        return 0
    }

    //Parent根据position返回quesList的position
    fun ParentVpIndex_return_QuesListPosition(
        paperAnalysisInfor: PaperAnalysisInfor,
        position: Int
    ): Int {
        var retuenParentVpPosition = -1
        // With the same sizes 2 and 3, position 3 gives quesList index 1 in type 1; a position out
        // of range gives 0.
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesList.forEachIndexed { index_B, quesListBean ->
                retuenParentVpPosition++
                if (position == retuenParentVpPosition) {
                    return index_B
                }
            }
        }
        return 0
    }

    /**
     * 根据ItemSortIndex返回 ChildViewPage的position
     */
    fun ItemSortIndex_return_ChildVpIndex(
        paperAnalysisInfor: PaperAnalysisInfor,
        index_A: Int,
        index_B: Int,
        itemsortIndex: String
    ): Int {
        var retuenParentVpPosition = -1
        // The counter restarts at -1 for each quesDetailList entry, so the result counts items
        // across that entry's childList: with children of 2 and 3 items, the second child's third
        // item is position 4.
        paperAnalysisInfor.typeList.forEachIndexed { typeIndex, typeListBean ->
            typeListBean.quesDetailList.forEachIndexed { quesIndex, quesDetailListBean ->
                retuenParentVpPosition = -1

                quesDetailListBean.childList.forEachIndexed { index_C, childY ->

                    childY.itemList.forEachIndexed { index_Z, itemXBean ->
                        retuenParentVpPosition++
                        if (itemXBean.itemSortIndex.contains(itemsortIndex.split("-")[0])
                            && index_A == typeIndex
                            && index_B == quesIndex
                        ) {
                            // Only the part of itemsortIndex before the first "-" is matched, by
                            // substring, and only in the entry at index_A and index_B; "5-2"
                            // searches for "5".
                            return retuenParentVpPosition
                        }
                    }
                }
            }
        }
        // With no match, this is the item count of the last quesDetailList entry scanned minus
        // one.
        return retuenParentVpPosition
    }

    fun getChildListBean(
        paperAnalysisInfor: PaperAnalysisInfor,
        index_A: Int,
        index_B: Int,
        index_C: Int,
    ): ChildAnalysis {
        // Indexes directly, so any out-of-range index throws IndexOutOfBoundsException.
        return paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList[index_C]
    }

    /**
     * 根据SortIndex返回 position 跳转作用于此
     */
    fun itemSortIndex_return_ScorllPosition(
        paperAnalysisInfor: PaperAnalysisInfor,
        itemsortIndex: String
    ): Int {
        var retuenParentVpPosition = -1
        // Same counting as ItemSortIndex_return_ChildVpIndex, but over every entry and with the
        // full itemsortIndex, so the first match anywhere gives its position inside its own
        // question.
        paperAnalysisInfor.typeList.forEachIndexed { index_A, typeListBean ->
            typeListBean.quesDetailList.forEachIndexed { index_B, quesDetailListBean ->
                retuenParentVpPosition = -1
                //小题
                quesDetailListBean.childList.forEachIndexed { index_C, childY ->
                    //小题内集合item加一个item
                    childY.itemList.forEachIndexed { index_Z, itemXBean ->
                        retuenParentVpPosition++
                        if (itemXBean.itemSortIndex.contains(itemsortIndex)) {
                            return retuenParentVpPosition
                        }
                    }
                }
            }
        }
        return retuenParentVpPosition
    }

    /**
     * 根据ChildViewPage的position返回 ItemSortIndex
     */
    fun ChildVpIndex_return_ItemSortIndex(
        paperAnalysisInfor: PaperAnalysisInfor,
        index_A: Int,
        index_B: Int,
        childVpIndex: Int,
    ): String {
        var retuenParentVpPosition = -1
        val childListSize =
            paperAnalysisInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // Uses the same item flattening as ItemSortIndex_return_ChildVpIndex, so for a given
        // index_A and index_B the two map positions and itemSortIndex values to each other.
        for (index_C in 0 until childListSize) {
            getChildListBean(paperAnalysisInfor, index_A, index_B, index_C).itemList.forEach {
                retuenParentVpPosition++
                if (retuenParentVpPosition == childVpIndex) {
                    return it.itemSortIndex
                }

            }
        }
        // Reached when childVpIndex is negative or not less than the item count.
        return ""
    }

}
