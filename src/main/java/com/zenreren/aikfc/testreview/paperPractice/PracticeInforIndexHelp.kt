/*
 * Translates between positions in a PaperPracticeInfor tree and the flat indexes of a parent pager
 * and a child pager, and between both and string keys. The tree is typeList, then per type either
 * quesList (each question with a sortIndexList) or quesDetailList (each with a childList, each
 * child with an itemList), plus quesAnswerList parallel to quesDetailList. A parent position
 * counts quesList entries across all types in order. A child position counts items across all
 * children of one quesDetailList entry, restarting for each question. Every lookup is a linear
 * scan in list order that returns on the first match, so a duplicated key resolves to its earliest
 * occurrence.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.util.Log
import com.zenreren.aikfc.base.networkRequest.entity.ChildAnswer
import com.zenreren.aikfc.base.networkRequest.entity.ChildPractice
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor

object PracticeInforIndexHelp {
    /**
     * Held on a Kotlin object, so there is one copy that every caller reads and writes; nothing in
     * this object reads it.
     */
    var isPhoto = false

    /**
     * 根据index_A，index_B，index_C定位某道小题的实体类
     */
    fun getChildListBean(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        index_C: Int
    ): ChildPractice {
        // Plain chained indexing into quesDetailList, not quesList, so any index outside its list
        // throws IndexOutOfBoundsException. The scanning methods below call this with indexes they
        // are iterating, which keeps them in range.
        return paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C]
    }

    /**
     * 根据index_A，index_B，index_C定位某道小题之答案的实体类
     */
    fun getChildAnswerBean(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        index_C: Int
    ): ChildAnswer {
        // Locates the answer purely by position, using the same three indexes that address
        // quesDetailList in getChildListBean; out-of-range indexes throw.
        return paperPracticeInfor.typeList[index_A].quesAnswerList[index_B].childAnswerList[index_C]
    }

    /**
     * 根据sortIndex字符串 返回父vp的下标位
     * 未找到时返回最后一个父vp的下标位
     */
    fun SortIndex_return_ParentVpPosition(
        paperPracticeInfor: PaperPracticeInfor,
        sortIndex: String
    ): Int {
        var index_A = 0
        //父vp的下标位，每道题加一
        var parentVpPosition = -1
        // With an empty typeList the loops are skipped and -1 is returned.
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    var index_B = 0
                    do {
                        // Incremented before the sortIndexList is checked, so a question with an
                        // empty sortIndexList still takes a position. Example: types holding 2 and
                        // 3 questions, key found in type 1 question 0 gives counter values 0, 1,
                        // 2, and 2 is returned.
                        parentVpPosition++
                        val sortIndexList =
                            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList
                        val sum_C = sortIndexList.size
                        if (sum_C > 0) {
                            var index_C = 0
                            do {
                                // Exact string equality; the first question holding the key ends
                                // the search.
                                if (sortIndexList[index_C].sortIndex == sortIndex) {
                                    return parentVpPosition
                                }
                                index_C++
                            } while (index_C < sum_C)
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // Reached only when nothing matched. The counter then equals the total question count
        // minus 1 (4 for 2 + 3 questions), which is the last parent position.
        return parentVpPosition
    }

    /**
     * 获取indexA
     * sortIndex：扫描中为当前下标字符串值
     */
    fun SortIndex_return_IndexA(
        paperPracticeInfor: PaperPracticeInfor,
        sortIndex: String
    ): Int {
        // Same walk as SortIndex_return_ParentVpPosition, but returns the type index of the first
        // question whose sortIndexList holds the key.
        var index_A = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    var index_B = 0
                    do {
                        val sortIndexList =
                            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList
                        val sum_C = sortIndexList.size
                        if (sum_C > 0) {
                            var index_C = 0
                            do {
                                if (sortIndexList[index_C].sortIndex == sortIndex) {
                                    //拿到index_A
                                    return index_A
                                }
                                index_C++
                            } while (index_C < sum_C)
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // A miss also yields 0, which cannot be told apart from a match in the first type.
        return 0
    }
    /**
     * 获取indexB
     * sortIndex：扫描中为当前下标字符串值
     */
    fun SortIndex_return_IndexB(
        paperPracticeInfor: PaperPracticeInfor,
        sortIndex: String
    ): Int {
        // Same walk as SortIndex_return_IndexA; the result is the question's index within its own
        // type's quesList, not a global count.
        var index_A = 0
        var index_B = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    // Reset for each type, so with types of 2 and 3 questions a key in the fourth
                    // question overall returns 1.
                    index_B = 0
                    do {
                        val sortIndexList =
                            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList
                        val sum_C = sortIndexList.size
                        if (sum_C > 0) {
                            var index_C = 0
                            do {
                                if (sortIndexList[index_C].sortIndex == sortIndex) {
                                    //拿到index_B
                                    return index_B
                                }
                                index_C++
                            } while (index_C < sum_C)
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // A miss returns 0, the same value as a match on the first question of a type.
        return 0
    }
    /**
     * 获取indexC
     * sortIndex：扫描中为当前下标字符串值
     */
    fun SortIndex_return_IndexC(
        paperPracticeInfor: PaperPracticeInfor,
        sortIndex: String
    ): Int {
        // Same walk again; the result is the position of the matching entry inside that question's
        // sortIndexList.
        var index_A = 0
        var index_B = 0
        var index_C = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        val sortIndexList =
                            paperPracticeInfor.typeList[index_A].quesList[index_B].sortIndexList
                        val sum_C = sortIndexList.size
                        if (sum_C > 0) {
                            // Reset for each question, so the index is local to that question's
                            // sortIndexList.
                            index_C = 0
                            do {
                                if (sortIndexList[index_C].sortIndex == sortIndex) {
                                    //拿到index_C
                                    return index_C
                                }
                                index_C++
                            } while (index_C < sum_C)
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // A miss returns 0, indistinguishable from a match at the first entry.
        return 0
    }

    /**
     *根据itemSortIndex字符串 返回 index_C 的子选项下标位
     */
    fun ItemSortIndex_return_IndexC(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        itemSortIndex: String
    ): Int {
        // Scans quesDetailList rather than quesList. It visits every type and question, although
        // only the entry at index_A/index_B can produce a hit.
        var cur_A = 0
        var cur_B = 0
        var index_C = 0
        var index_D = 0
        var resultIndex = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        // Indexes outside the tree never match here and give 0 instead of throwing, unlike the
        // direct lookups.
        if (sum_A > 0) {
            do {
                val sum_B =
                    paperPracticeInfor.typeList[cur_A].quesDetailList.size
                if (sum_B > 0) {
                    cur_B = 0
                    do {
                        val sum_C =
                            paperPracticeInfor.typeList[cur_A].quesDetailList[cur_B].childList.size
                        if (sum_C > 0) {
                            index_C = 0
                            do {
                                val sum_D =
                                    paperPracticeInfor.typeList[cur_A].quesDetailList[cur_B].childList[index_C].itemList.size
                                if (sum_D > 0) {
                                    index_D = 0
                                    do {
                                        // A hit needs an exact itemSortIndex match while the
                                        // current type and question equal index_A and index_B. The
                                        // result is the child's position in that question's
                                        // childList.
                                        if (paperPracticeInfor.typeList[cur_A].quesDetailList[cur_B].childList[index_C].itemList[index_D].itemSortIndex == itemSortIndex
                                            && cur_A == index_A && cur_B == index_B) {
                                            //扫描的当前下标在那个子选项中
                                            resultIndex = index_C
                                            return resultIndex
                                        }
                                        index_D++
                                    } while (index_D < sum_D)
                                }
                                index_C++
                            } while (index_C < sum_C)
                        }
                        cur_B++
                    } while (cur_B < sum_B)
                }
                cur_A++
            } while (cur_A < sum_A)
        }
        // A miss leaves resultIndex at 0.
        return resultIndex
    }

    /**
     *根据itemSortIndex字符串 返回 index_D 的子选项下标位
     */
    fun ItemSortIndex_return_IndexD(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        index_C: Int,
        itemSortIndex: String
    ): Int {
        var index_D = 0
        // Indexes directly into the tree, so an out-of-range index_A, index_B or index_C throws
        // before any search starts.
        val sum_D =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList.size
        if (sum_D > 0) {
            do {
                // Substring test, not equality: the first item in itemList order whose
                // itemSortIndex contains the argument anywhere is returned.
                if (paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList[index_C].itemList[index_D].itemSortIndex.contains(itemSortIndex)) {
                    return index_D
                }
                index_D++
            } while (index_D < sum_D)
        }
        // A miss returns 0, the same as a hit on the first item.
        return 0
    }

    /**
     * 根据父vp的下标位，返回TypeList的下标A位
     */
    fun ParentVpIndex_return_TypeListPosition(
        paperPracticeInfor: PaperPracticeInfor,
        position: Int
    ): Int {
        // Inverse of SortIndex_return_ParentVpPosition: it counts questions in the same order and
        // stops when the count reaches position.
        var index_A = 0
        var index_B = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            var result_position = -1
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        // Example: types with 2 and 3 questions and position 3 give counter values
                        // 0, 1 in type 0 and then 2, 3 in type 1, so 1 is returned.
                        result_position++
                        if (position == result_position) {
                            return index_A
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // A negative position, a position at or beyond the total question count, or an empty
        // typeList all give 0.
        return 0
    }

    /**
     * 根据父vp的下标位，返回QuesList的下标B位
     */
    fun ParentVpIndex_return_QuesListPosition(
        paperPracticeInfor: PaperPracticeInfor,
        position: Int
    ): Int {
        // Same counting as ParentVpIndex_return_TypeListPosition; the two results together recover
        // the (index_A, index_B) pair for a parent position.
        var index_A = 0
        var index_B = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            var result_position = -1
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        // With the same example (sizes 2 and 3, position 3) this returns 1, the
                        // question's index within type 1.
                        result_position++
                        if (position == result_position) {
                            return index_B
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
        }
        // Out-of-range positions fall through to 0.
        return 0
    }
    /**
     *根据答题卡sortIndex字符串 返回 childVp 的下标位
     */
    fun answerSheet_sortIndex_return_childVpIndex(
        paperPracticeInfor: PaperPracticeInfor,
        sortIndex: String
    ): Int {
        var index_A = 0
        var index_B = 0
        var index_C = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            //childVP的实际下标校准mChildVpLastIndex
            var mChildVpLastIndex = -1
            // On a miss, the value returned after the loops comes from the last question visited:
            // its item count minus 1, or -1 if it had no children.
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesDetailList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        // When a question has no children, the else branch resets the counter to
                        // -1.
                        val sum_C =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
                        // The counter restarts for each question that has children. The result is
                        // therefore an item's position within its own question, counted across all
                        // of that question's children in order.
                        if (sum_C > 0) {
                            index_C = 0
                            //校准childVP下标
                            mChildVpLastIndex = -1
                            do {
                                val sum_D = getChildListBean(
                                    paperPracticeInfor,
                                    index_A,
                                    index_B,
                                    index_C
                                ).itemList.size
                                if (sum_D > 0) {
                                    var index_D = 0
                                    do {
                                        // Each item takes the next child-pager position. Example:
                                        // a question whose children hold 2 and 3 items, with the
                                        // match at child 1 item 0, gives counter values 0, 1, 2,
                                        // and 2 is returned. Matching uses the item's sortIndex
                                        // with exact equality.
                                        val itemXPractice =
                                            getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D]

                                        //校准childVP下标
                                        mChildVpLastIndex++
                                        if (sortIndex == itemXPractice.sortIndex) {
                                            //return返回值已经有了实际的childVPIndex
                                            return mChildVpLastIndex
                                        }
                                        index_D++
                                    } while (index_D < sum_D)
                                }
                                index_C++
                            } while (index_C < sum_C)
                        } else {
                            //校准childVP下标
                            mChildVpLastIndex = -1
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
            //未找到时返回最后校准的childVP下标
            return mChildVpLastIndex
        }
        // Reached only when typeList is empty.
        return -1
    }

    /**
     * 根据某道题某子选项的itemSortIndex字符串，返回 childVp 的下标位
     */
    fun ItemSortIndex_return_ChildVpIndex(
        paperPracticeInfor: PaperPracticeInfor,
        itemSortIndex: String
    ): Int {
        // Same walk and per-question counter as answerSheet_sortIndex_return_childVpIndex, but it
        // compares itemSortIndex with a substring test instead of sortIndex with equality.
        var index_A = 0
        var index_B = 0
        var index_C = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            //childVP的实际下标校准mChildVpLastIndex
            var mChildVpLastIndex = -1
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesDetailList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        val sum_C =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
                        if (sum_C > 0) {
                            index_C = 0
                            //校准childVP下标
                            mChildVpLastIndex = -1
                            do {
                                val sum_D = getChildListBean(
                                    paperPracticeInfor,
                                    index_A,
                                    index_B,
                                    index_C
                                ).itemList.size
                                if (sum_D > 0) {
                                    var index_D = 0
                                    do {
                                        val itemXPractice =
                                            getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D]

                                        //校准childVP下标
                                        mChildVpLastIndex++
                                        if (itemXPractice.itemSortIndex.contains(itemSortIndex)) {
                                            //return返回值已经有了实际的childVPIndex
                                            return mChildVpLastIndex
                                        }
                                        index_D++
                                    } while (index_D < sum_D)
                                }
                                index_C++
                            } while (index_C < sum_C)
                        } else {
                            //校准childVP下标
                            mChildVpLastIndex = -1
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
            //未找到时返回最后校准的childVP下标
            return mChildVpLastIndex
        }
        // Reached only when typeList is empty.
        return -1
    }

    /**
     * 根据某道题某子选项的itemSortIndex字符串，返回 childVp 的下标位
     */
    fun ItemSortIndex_return_ChildVpIndex_tkt(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        itemSortIndex: String
    ): Int {
        // Walks every question so the counter is built the same way as in the other child-pager
        // lookups. A hit counts only when the current type and question equal index_A and index_B.
        var cur_A = 0
        var cur_B = 0
        var index_C = 0
        var index_D = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            //childVP的实际下标校准mChildVpLastIndex
            var mChildVpLastIndex = -1
            do {
                val sum_B =
                    paperPracticeInfor.typeList[cur_A].quesDetailList.size
                if (sum_B > 0) {
                    cur_B = 0
                    do {
                        val sum_C =
                            paperPracticeInfor.typeList[cur_A].quesDetailList[cur_B].childList.size
                        if (sum_C > 0) {
                            index_C = 0
                            //校准childVP下标
                            mChildVpLastIndex = -1
                            do {
                                val sum_D = getChildListBean(
                                    paperPracticeInfor,
                                    cur_A,
                                    cur_B,
                                    index_C
                                ).itemList.size
                                if (sum_D > 0) {
                                    index_D = 0
                                    do {
                                        val itemXPractice =
                                            getChildListBean(
                                                paperPracticeInfor,
                                                cur_A,
                                                cur_B,
                                                index_C
                                            ).itemList[index_D]

                                        //校准childVP下标
                                        mChildVpLastIndex++
                                        if (itemXPractice.isRemark) {
                                            // Items flagged isRemark match on exact equality of
                                            // itemSortIndex within the requested question.
                                            if (itemXPractice.itemSortIndex == itemSortIndex) {
                                                if (cur_A == index_A && cur_B == index_B) {
                                                    //return返回值已经有了实际的childVPIndex
                                                    return mChildVpLastIndex
                                                }
                                            }
                                        } else {
                                            // Each non-remark item visited is written to the error
                                            // log. Such an item can match only when the argument
                                            // contains "-" and is still exactly equal to the
                                            // item's itemSortIndex.
                                            Log.e("===查看===",
                                                "==" + index_C + "===" + index_D + "==" + itemXPractice.isRemark + "=============itemSortIndex==============" + itemSortIndex)
                                            // Without a "-" in the argument, no non-remark item
                                            // can match, and the scan moves on.
                                            if (itemSortIndex.contains("-")) {
                                                val eindex =
                                                    itemSortIndex.indexOf("-")

                                                //安卓处理字符串
                                                val itemSortIndexPPP =
                                                    itemSortIndex.substring(0, eindex)
                                                Log.e("===查看===",
                                                    "==" + itemXPractice.itemSortIndex + "=============itemSortIndexPPP==============" + itemSortIndexPPP)
                                                // This is the same full-string comparison as the
                                                // remark branch, restricted to the requested
                                                // question.
                                                if (itemXPractice.itemSortIndex == itemSortIndex) {
                                                    if (cur_A == index_A && cur_B == index_B) {
                                                        //return返回值已经有了实际的childVPIndex
                                                        return mChildVpLastIndex
                                                    }
                                                }
                                            }
                                        }
                                        index_D++
                                    } while (index_D < sum_D)
                                }
                                index_C++
                            } while (index_C < sum_C)
                        } else {
                            //校准childVP下标
                            mChildVpLastIndex = -1
                        }
                        cur_B++
                    } while (cur_B < sum_B)
                }
                cur_A++
            } while (cur_A < sum_A)
            //未找到时返回最后校准的childVP下标
            return mChildVpLastIndex
        }
        // Reached only when typeList is empty. Otherwise a miss returns the counter left by the
        // last question visited.
        return -1
    }

    /**
     * 根据某道题某子选项的itemSortIndex字符串，返回 动态滚动 对应的下标位
     */
    fun itemSortIndex_return_ScorllPosition(
        paperPracticeInfor: PaperPracticeInfor,
        itemsortIndex: String
    ): Int {
        // Same walk and substring match as ItemSortIndex_return_ChildVpIndex, so both return the
        // same value for the same arguments. The value is a position within the matching question,
        // not across the whole paper.
        var index_A = 0
        var index_B = 0
        var index_C = 0
        val sum_A =
            paperPracticeInfor.typeList.size
        if (sum_A > 0) {
            //childVP的实际下标校准mChildVpLastIndex
            var mChildVpLastIndex = -1
            do {
                val sum_B =
                    paperPracticeInfor.typeList[index_A].quesDetailList.size
                if (sum_B > 0) {
                    index_B = 0
                    do {
                        val sum_C =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
                        if (sum_C > 0) {
                            index_C = 0
                            //校准childVP下标
                            mChildVpLastIndex = -1
                            do {
                                val sum_D = getChildListBean(
                                    paperPracticeInfor,
                                    index_A,
                                    index_B,
                                    index_C
                                ).itemList.size
                                if (sum_D > 0) {
                                    var index_D = 0
                                    do {
                                        val itemXPractice =
                                            getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D]

                                        //校准childVP下标
                                        mChildVpLastIndex++
                                        if (itemXPractice.itemSortIndex.contains(itemsortIndex)) {
                                            //return返回值已经有了实际的childVPIndex
                                            return mChildVpLastIndex
                                        }
                                        index_D++
                                    } while (index_D < sum_D)
                                }
                                index_C++
                            } while (index_C < sum_C)
                        } else {
                            //校准childVP下标
                            mChildVpLastIndex = -1
                        }
                        index_B++
                    } while (index_B < sum_B)
                }
                index_A++
            } while (index_A < sum_A)
            //未找到时返回最后校准的childVP下标
            return mChildVpLastIndex
        }
        // Reached only when typeList is empty.
        return -1
    }

    /**
     * 根据childVpIndex返回对应的某道题的某小题某子选项的itemSortIndex
     */
    fun ChildVpIndex_return_ItemSortIndex(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int,
        childVpIndex: Int
    ): String {
        var index_C = 0
        // Indexes directly into the tree, so an out-of-range index_A or index_B throws.
        val sum_C =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        if (sum_C > 0) {
            //childVP的实际下标校准mChildVpLastIndex
            var mChildVpLastIndex = -1
            // Inverse of the child-pager lookups for one question: it counts items across children
            // in order until the count equals childVpIndex. Example: children with 2 and 3 items
            // and childVpIndex 3 give child 1, item 1.
            do {
                val sum_D = getChildListBean(
                    paperPracticeInfor,
                    index_A,
                    index_B,
                    index_C
                ).itemList.size
                if (sum_D > 0) {
                    var index_D = 0
                    do {
                        //校准childVP下标
                        mChildVpLastIndex++
                        if (mChildVpLastIndex == childVpIndex) {
                            //返回对应子选项的itemSortIndex
                            return getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemSortIndex
                        }
                        index_D++
                    } while (index_D < sum_D)
                }
                index_C++
            } while (index_C < sum_C)
        }
        // A negative childVpIndex, one at or beyond the question's total item count, or a question
        // with no children all yield an empty string.
        return ""
    }
}
