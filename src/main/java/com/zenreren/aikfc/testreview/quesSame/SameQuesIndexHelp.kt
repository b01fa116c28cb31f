/*
 * Maps question sort-index strings to positions in a three-level SameQuesDetail structure of
 * parents, each holding a tkModel.childList of children, each holding an itemList of items. It
 * also maps one position back to a string. Each string lookup walks that nesting in list order:
 * parent, then child, then item. It returns at the first match, except getIndexB, which keeps the
 * last. Results are a parent index, a child index, an item index within its child, or a flat count
 * of items within one parent. ChildVpIndex_return_ItemSortIndex reverses that flat count by
 * walking items in the same order, so both sides depend on identical ordering. Match rules vary
 * between exact, substring and prefix tests, and between the sortIndex and itemSortIndex fields.
 */
package com.zenreren.aikfc.testreview.quesSame

import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail

/**
 * Holds no state, so every call rescans the whole structure and its cost grows with the total
 * number of items.
 */
object SameQuesIndexHelp {

    //【SameQuesDetailsCustom】根据【ItemSortIndex】获取到【IndexA】
    // param【sortIndex】为【父题序号.子题序号】
    fun ItemSortIndex_return_IndexA(sameQuesDetail: SameQuesDetail, sortIndex: String): Int {
        // Returns the parent index i of the first item whose sortIndex equals the argument
        // exactly; when nothing matches it returns 0, the same value as a hit in the first parent.
        var indexA = 0
        if (sameQuesDetail.size > 0) {
            for (i in sameQuesDetail.indices) {
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                val itemSortIndex: String =
                                    childList[j].itemList[k].sortIndex
                                if (sortIndex == itemSortIndex) {//找到
                                    return i//父题序
                                }
                            }
                        }
                    }
                }
            }
        }
        return indexA
    }

    //【SameQuesDetailsCustom】根据【ItemSortIndex】获取到【IndexB】
    // param【itemSortIndex】为【父题序号.子题序号.小题序号】,或【父题序号.编码】
    fun ItemSortIndex_return_IndexB(sameQuesDetail: SameQuesDetail, itemSortIndex: String): Int {
        // Returns the child index j of the first item whose itemSortIndex contains the argument as
        // a substring, so "1.2" hits "1.2.3" and also "11.2.1", whichever comes first in traversal
        // order; returns 0 when none match.
        var indexB = 0
        if (sameQuesDetail.size > 0) {
            var flag = false
            for (i in sameQuesDetail.indices) {
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                val itemSortIndex2: String = sameQuesDetail[i].tkModel.childList[j].itemList[k].itemSortIndex
                                if (itemSortIndex2.contains(itemSortIndex)) {
                                    indexB = j
                                    flag = true
                                    // The flag carries the hit out of all three loops; the checks
                                    // below break the child loop and then the parent loop,
                                    // otherwise later matches would keep scanning and overwrite
                                    // indexB.
                                    break
                                }
                            }
                            if (flag) break
                        }
                    }
                    if (flag) break
                }
            }
        }
        return indexB
    }

    //【SameQuesDetailsCustom】根据【itemSortIndex】获取到【IndexC】,主要到【选项Tag】index
    // param【itemSortIndex】为【父题序号.子题序号.小题序号】
    fun ItemSortIndex_return_IndexC(sameQuesDetail: SameQuesDetail, itemSortIndex: String): Int {
        // Same traversal, substring test and early exit as ItemSortIndex_return_IndexB, but it
        // returns k, the item's position inside its own child's itemList.
        var indexC = 0
        if (sameQuesDetail.size > 0) {
            var flag = false
            for (i in sameQuesDetail.indices) {
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                val itemSortIndex2: String = sameQuesDetail[i].tkModel.childList[j].itemList[k].itemSortIndex
                                if (itemSortIndex2.contains(itemSortIndex)) {//找到对应的
                                    indexC = k
                                    flag = true
                                    break
                                }
                            }
                            if (flag) break
                        }
                    }
                    if (flag) break
                }
            }
        }
        return indexC
    }

    //【SameQuesDetailsCustom】根据【itemSortIndex】获取到【VpIndex】,主要到【题目vp】index
    // param【itemSortIndex】为【父题序号.子题序号】
    fun SortIndex_return_ChildVpIndex(sameQuesDetail: SameQuesDetail, itemSortIndex: String): Int {
        // Returns the match's flat position within its parent, counting the items of all that
        // parent's children in order; with children of 2 and 3 items, the second child's first
        // item is position 2.
        var vpIndex = -1
        if (sameQuesDetail.size > 0) {
            for (i in sameQuesDetail.indices) {
                // 每个父题重新计数
                vpIndex = -1
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                vpIndex += 1
                                val itemSortIndex2: String = sameQuesDetail[i].tkModel.childList[j].itemList[k].itemSortIndex
                                // Prefix match with a boundary: "2.1" matches "2.1" and "2.1.3"
                                // (next char '.') but not "2.10" (next char '0' is a digit); the
                                // length test comes first, so the character lookup never runs past
                                // the end.
                                if (itemSortIndex2.startsWith(itemSortIndex) &&
                                    (itemSortIndex2.length == itemSortIndex.length || !itemSortIndex2[itemSortIndex.length].isDigit())
                                ) {
                                    return vpIndex
                                }
                            }
                        }
                    }
                }
            }
        }
        return vpIndex
    }

    //【SameQuesDetailsCustom】根据【ItemSortIndex】获取到【IndexB】
    // param【itemSortIndex】为【父题序号.子题序号.小题序号】,或【父题序号.编码】
    fun getIndexB(sameQuesDetail: SameQuesDetail, itemSortIndex: String): Int {
        // Compares only the first item of each child, by exact equality, and never stops on a hit,
        // so the last matching child across all parents wins; j restarts at 0 for each parent, and
        // the result is 0 when none match.
        var indexB = 0
        for (data in sameQuesDetail) {
            var j = 0
            for (item in data.tkModel.childList) {
                if (itemSortIndex == item.itemList[0].itemSortIndex) {
                    indexB = j
                }
                j++
            }
        }
        return indexB
    }

    //【SameQuesDetailsCustom】根据【itemSortIndex】获取到【VpIndex】,主要到【题目vp】index
    // param【itemSortIndex】为【父题序号.子题序号】
    fun SortIndex_return_ChildVpIndex_tkt(sameQuesDetail: SameQuesDetail, itemSortIndex: String): Int {
        // Counts flat positions the same way as SortIndex_return_ChildVpIndex, but the test
        // depends on the item. An item with isRemark must equal the argument exactly. Any other
        // item must equal the text before the first "-", so "3.2-1" hits an item "3.2". An
        // argument without "-" can therefore only match isRemark items.
        var vpIndex = -1
        if (sameQuesDetail.size > 0) {
            for (i in sameQuesDetail.indices) {
                // 每个父题重新计数
                vpIndex = -1
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                vpIndex += 1
                                val itemIsRemark = sameQuesDetail[i].tkModel.childList[j].itemList[k].isRemark
                                val sortIndex = sameQuesDetail[i].tkModel.childList[j].itemList[k].itemSortIndex
                                if (itemIsRemark) {//需要标清SortIndex
                                    if (sortIndex == itemSortIndex) return vpIndex
                                } else {//不需要带 【小题】
                                    if (itemSortIndex.contains("-") && sortIndex == itemSortIndex.substring(0, itemSortIndex.indexOf("-"))) return vpIndex
                                }

                            }
                        }
                    }
                }
            }
        }
        return vpIndex
    }

    //【SameQuesDetailsCustom】根据【sortIndex】获取到【VpIndex】,主要到【题目vp】index
    // param【sortIndex】为【父题序号.子题序号】
    fun answerSheet_SortIndex_return_ChildVpIndex_tkt(sameQuesDetail: SameQuesDetail, sortIndex: String): Int {
        // Same flat position within the parent, found by exact equality on sortIndex instead of
        // itemSortIndex.
        var vpIndex = -1
        if (sameQuesDetail.size > 0) {
            for (i in sameQuesDetail.indices) {
                // 每个父题重新计数
                vpIndex = -1
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size > 0) {
                    for (j in childList.indices) {
                        val itemList = childList[j].itemList
                        if (itemList.size > 0) {
                            for (k in itemList.indices) {
                                vpIndex += 1
                                if (sameQuesDetail[i].tkModel.childList[j].itemList[k].sortIndex == sortIndex
                                ) {
                                    return vpIndex
                                }
                            }
                        }
                    }
                }
            }
        }
        return vpIndex
    }

    //【SameQuesDetailsCustom】根据【sortIndex】获取到【scorllPosition】,主要到【题目rcv】index
    // param【sortIndex】为【父题序号.子题序号】
    fun SortIndex_return_ScorllPosition(sameQuesDetail: SameQuesDetail, sortIndex: String): Int {
        // Because the counter restarts for every child, the result equals k, the item's position
        // in its own child's itemList; the match is a substring test on sortIndex.
        var vpIndex = -1
        if (sameQuesDetail.size>0) {
            for (i in sameQuesDetail.indices) {
                val childList = sameQuesDetail[i].tkModel.childList
                if (childList.size>0) {
                    for (j in childList.indices) {
                        // 每个子题重新计数
                        vpIndex = -1
                        val itemList = childList[j].itemList
                        if (itemList.size>0) {
                            for (k in itemList.indices) {
                                vpIndex += 1
                                val sortIndex2: String = sameQuesDetail[i].tkModel.childList[j].itemList[k].sortIndex
                                if (sortIndex2.contains(sortIndex)) {
                                    return vpIndex
                                }
                            }
                        }
                    }
                }
            }
        }
        return vpIndex
    }


    //【SameQuesDetailsCustom】根据【VpIndex】获取到【SortIndex】,主要到【题目vp】index
    // param【indexA】为【父题序号】
    fun ChildVpIndex_return_ItemSortIndex(sameQuesDetail: SameQuesDetail, indexA:Int, childVpIndex:Int):String {
        // Walks only parent indexA's items in the same child-then-item order as the VpIndex
        // lookups and returns the itemSortIndex at position childVpIndex; with child sizes 2 and
        // 3, position 2 gives the second child's first item. indexA must name an existing parent;
        // a negative or too-large childVpIndex yields an empty string.
        var vpIndex = -1
        var itemSortIndex = ""
        val childList = sameQuesDetail[indexA].tkModel.childList
        if (childList.size>0) {
            for (j in childList.indices) {
                val itemList = childList[j].itemList
                if (itemList.size>0) {
                    for (k in itemList.indices) {
                        vpIndex += 1
                        if (vpIndex == childVpIndex) {
                            itemSortIndex = sameQuesDetail[indexA].tkModel.childList[j].itemList[k].itemSortIndex
                            return itemSortIndex
                        }
                    }
                }
            }
        } else {
            return itemSortIndex
        }
        return itemSortIndex
    }

}
