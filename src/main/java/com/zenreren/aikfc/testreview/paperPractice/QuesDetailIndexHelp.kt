/*
 * Maps between an item's sort-index string and two positions inside a QuesDetail: the position of
 * the child question holding the item, and the item's running position across all children's
 * items. Each method walks testQuesDetail.childList in order and, within each child, its itemList
 * in order, so results depend only on that nesting order. Sort-index lookups match when the stored
 * itemSortIndex contains the input string, and the first match wins.
 */
package com.zenreren.aikfc.testreview.paperPractice

import com.zenreren.aikfc.base.networkRequest.entity.QuesDetail

/**
 * 试题索引小帮助器
 *
 * 主要为"试题小项的ItemSortIndex"、"ViewPager的小项的ViewPagerIndex"之间的转换
 *
 * "ViewPagerindex"、"B"是从0开始计的
 */
object QuesDetailIndexHelp {

    /**
     * 输入某个小试题的ItemSortIndex，返回它所在的子试题的序号（从0开始）
     * 找不到时返回最后一个子试题的序号
     */
    fun SortIndex_return_ChildVpIndex(quesDetail: QuesDetail, itemSortIndex: String): Int {
        val ChildCount = quesDetail.testQuesDetail.childList.size
        // Counts children, not items, and starts at -1 so the first child is 0. With no children
        // the result is -1. When nothing matches, the result is the last child's position,
        // ChildCount - 1. Example: item counts [2, 3] with the match in the second child gives 1.
        var indexCount = -1
        if (ChildCount > 0) {
            for (indexC in 0 until ChildCount) {
                indexCount++
                val ItemCount = quesDetail.testQuesDetail.childList[indexC].itemList.size
                if (ItemCount > 0) {
                    for (indexI in 0 until ItemCount) {
                        val childItemSortIndex =
                            quesDetail.testQuesDetail.childList[indexC].itemList[indexI].itemSortIndex
                        if (childItemSortIndex.contains(itemSortIndex)) {
                            return indexCount
                        }
                    }
                }
            }
        }
        return indexCount
    }

    /**
     * 输入ChildVpIndex（按所有子试题的小项依次计数）
     * 返回对应小项的ItemSortIndex，找不到时返回空字符串
     */
    fun ChildVpIndex_return_ItemSortIndex(quesDetail: QuesDetail, childVpIndex: Int): String {
        val ChildCount = quesDetail.testQuesDetail.childList.size
        if (ChildCount > 0) {
            // Counts every item across all children as one flat sequence. Example: item counts [2,
            // 3] and childVpIndex 3 reach child 1, item 1. A negative or too-large index returns
            // "".
            var indexCount = -1
            for (indexC in 0 until ChildCount) {
                val ItemCount = quesDetail.testQuesDetail.childList[indexC].itemList.size
                if (ItemCount > 0) {
                    for (indexI in 0 until ItemCount) {
                        indexCount++
                        if (indexCount == childVpIndex) {
                            val itemSortIndex =
                                quesDetail.testQuesDetail.childList[indexC].itemList[indexI].itemSortIndex
                            return itemSortIndex
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * 输入：item的ItemSortIndex
     * return：对应的小项在其子试题中的位置B
     * 子试题不存在的话，返回值为0
     */
    fun ItemSortIndex_return_IndexB(quesDetail: QuesDetail,itemSortIndex: String):Int{
        val ChildCount = quesDetail.testQuesDetail.childList.size
        if (ChildCount > 0) {
            for (indexC in 0 until ChildCount) {
                val ItemCount = quesDetail.testQuesDetail.childList[indexC].itemList.size
                if (ItemCount > 0) {
                    for (indexI in 0 until ItemCount) {
                        if(quesDetail.testQuesDetail.childList[indexC].itemList[indexI].itemSortIndex.contains(itemSortIndex))
                            // This is the position inside the matching child only. A miss also
                            // returns 0, the same value as a match on a child's first item.
                            return indexI
                    }
                }
            }
        }
        return 0
    }

}
