/*
 * Maps a flat pager position to nested exam indices, and copies one question's answer data into
 * nested HashMaps. The two position functions walk typeList, then each quesList, in order and
 * count questions, so both map a flat position to the same type and question pair. Callers can use
 * the two results together to address one question. The two builders read one question from an
 * ExamViewBean, or one entry of a SameQuesDetail, and copy it level by level: question, then
 * children, then items, then ask entries. Answer fields are overridden according to TypeNo and
 * writtingAnswerType, and no state is kept between calls.
 */
package com.zenreren.aikfc.testreview.aibkTools

import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.answer.model.bean.Child
import com.zenreren.answer.model.bean.ExamViewBean
import org.json.JSONException

/**
 * Stateless singleton: every function reads only its arguments, so calls can be made in any order.
 */
object ExamViewBeanHelp {

    /**
     * 根据父ViewPager的下标返回对应大题在typeList中的位置
     */
    fun ParentVpIndex_return_TypeListPosition(paperPracticeInfor : ExamViewBean, position : Int):Int {
        // Stays 0 when position is negative or not less than the total question count, so an
        // out-of-range position maps to the first type.
        var A_index = 0
        var count = 0
        if (paperPracticeInfor.typeList!!.size>0) {
            for (i in paperPracticeInfor.typeList!!.indices) {
                // Types with no questions are skipped and take no flat positions; a null typeList
                // or quesList throws NullPointerException from !!.
                if (paperPracticeInfor.typeList!![i].quesList!!.size>0) {
                    for (j in paperPracticeInfor.typeList!![i].quesList!!.indices) {
                        // count is the 1-based running total of questions seen; for quesList sizes
                        // [2, 3], position 3 is reached at i = 1, j = 1 (count 4), so the function
                        // returns 1.
                        count++
                        if (position == count - 1) {
                            A_index = i
                            return A_index
                        }
                    }

                }
            }
        }
        return A_index
    }

    /**
     * 根据父ViewPager的下标返回对应小题在quesList中的位置
     */
    fun ParentVpIndex_return_QuesListPosition(paperPracticeInfor : ExamViewBean, position : Int):Int {
        // Out-of-range positions also return 0, which cannot be told apart from a real first
        // question.
        var B_index = 0
        var count = 0
        if (paperPracticeInfor.typeList!!.size>0) {
            for (i in paperPracticeInfor.typeList!!.indices) {
                if (paperPracticeInfor.typeList!![i].quesList!!.size>0) {
                    for (j in paperPracticeInfor.typeList!![i].quesList!!.indices) {
                        // Same walk as the function above, so both agree on the mapping; with
                        // sizes [2, 3], position 3 returns j = 1, and position 1 returns j = 1
                        // with type 0.
                        count++
                        if (position == count - 1) {
                            B_index = j
                            return B_index
                        }
                    }

                }
            }
        }
        return B_index
    }

    /**
     * 获取一个小题
     */
  fun getChildListBean(paperPracticeInfor : ExamViewBean, index_A : Int, index_B : Int, index_C : Int) :  Child {
        // Unchecked indexing: an out-of-range index throws IndexOutOfBoundsException and a null
        // list throws NullPointerException.
        return paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![index_C]
    }

    /**
     * 构建一个试题小题下的详细小题答案模型
     */
    @Throws(JSONException::class)
    fun getSingleQuesStuAnswer(paperPracticeInfor : ExamViewBean, index_A : Int, index_B : Int) :   MutableMap<String,Any> {
        // Compared below by exact, case-sensitive string equality to choose which item fields get
        // overridden.
        val TypeNo = paperPracticeInfor.typeList!![index_A].quesList!![index_B].typeNo
        val singleQuesStuAnswer = HashMap<String, Any>()
        // Every copied field uses !!, so any null aborts the whole build with NullPointerException
        // instead of producing a partial map.
        singleQuesStuAnswer["QuesID"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].quesID!!
        singleQuesStuAnswer["Duration"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].duration!!
        singleQuesStuAnswer["TypeNo"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].typeNo!!
        singleQuesStuAnswer["GenreID"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].genreID!!
        val childList: MutableList<Any> = ArrayList()
        // An empty childList still yields a ChildList key holding an empty list.
        if (paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!!.size > 0) {
            for (j in paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!!.indices) {
                val singleQuesStuAnswer_childList = HashMap<String, Any>()
                singleQuesStuAnswer_childList["SortIndexType"] =
                    paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].sortIndexType!!

                val itemList: MutableList<Any> = ArrayList()
                if (paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!!.size > 0
                ) {
                    for (k in paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!!.indices) {
                        var singleQuesStuAnswer_childList_Item = HashMap<String, Any>()
                        singleQuesStuAnswer_childList_Item["SortIndex"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].sortIndex!!
                        singleQuesStuAnswer_childList_Item["ItemSortIndex"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].itemSortIndex!!
                        singleQuesStuAnswer_childList_Item["ItemAnswer"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].itemAnswer!!
                        singleQuesStuAnswer_childList_Item["StuAnswer"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].stuAnswer!!
                        singleQuesStuAnswer_childList_Item["ImagePath"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].imagePath!!
                        singleQuesStuAnswer_childList_Item["AudioPath"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].audioPath!!
                        // The defaults set above stay in place for items whose TypeNo or mode
                        // matches no branch below.
                        singleQuesStuAnswer_childList_Item["WrittingAnswerType"] =paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].writtingAnswerType
                        val WritingSubmitType = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].writtingAnswerType


                        // For TypeNo "H", only the last child has its answer fields replaced by
                        // mode; earlier children keep the defaults. Mode 1 sends stuAnswer and
                        // audioPath with an empty ImagePath. Mode 2 sends imgRecognitionTxt as
                        // StuAnswer and imagePath with an empty AudioPath. Any other mode changes
                        // nothing.
                        if (TypeNo=="H") {
                            if (j == paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!!.size-1) {
                                when (WritingSubmitType) {
                                   1-> {
                                        // getChildListBean re-indexes the same child the loop is
                                        // on, so it reads the same item as the direct path.
                                        singleQuesStuAnswer_childList_Item["StuAnswer"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].stuAnswer!!
                                        singleQuesStuAnswer_childList_Item["ImagePath"] = ""
                                        singleQuesStuAnswer_childList_Item["AudioPath"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].audioPath!!
                                    }
                                    2 -> {
                                        singleQuesStuAnswer_childList_Item["StuAnswer"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].imgRecognitionTxt
                                        singleQuesStuAnswer_childList_Item["ImagePath"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].imagePath!!
                                        singleQuesStuAnswer_childList_Item["AudioPath"] = ""
                                    }
                                }
                            } else {
                                singleQuesStuAnswer_childList_Item["ItemAnswer"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].itemAnswer!!
                            }
                        }
                        // For "f" and "W", the same mode rules apply to every child, not just the
                        // last; this check and the "H" one cannot both match, since TypeNo equals
                        // at most one string.
                        if (TypeNo == "f" || TypeNo == "W") {
                            when (WritingSubmitType) {
                                1 ->{
                                    singleQuesStuAnswer_childList_Item["StuAnswer"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].stuAnswer!!
                                    singleQuesStuAnswer_childList_Item["ImagePath"] = ""
                                    singleQuesStuAnswer_childList_Item["AudioPath"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].audioPath!!
                                }
                                2 ->{
                                    singleQuesStuAnswer_childList_Item["StuAnswer"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].imgRecognitionTxt
                                    singleQuesStuAnswer_childList_Item["ImagePath"] = getChildListBean(paperPracticeInfor,index_A,index_B,j).itemList!![k].imagePath!!
                                    singleQuesStuAnswer_childList_Item["AudioPath"] = ""
                                }
                            }
                        }

                        // Each ask entry carries only its StuAnswer; an empty itemAskList still
                        // yields an empty ItemAskList key.
                        val itemAskList: MutableList<Any> = ArrayList()
                        if (paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].itemAskList!!.size > 0) {
                            for (l in paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].itemAskList!!.indices) {
                                val singleQuesStuAnswer_childList_Item_itemAskList = HashMap<String, Any>()
                                singleQuesStuAnswer_childList_Item_itemAskList["StuAnswer"] = paperPracticeInfor.typeList!![index_A].quesList!![index_B].childList!![j].itemList!![k].itemAskList!![l].stuAnswer!!
                                itemAskList.add(singleQuesStuAnswer_childList_Item_itemAskList)
                            }
                        }
                        singleQuesStuAnswer_childList_Item["ItemAskList"] = itemAskList
                        itemList.add(singleQuesStuAnswer_childList_Item)
                    }
                }
                singleQuesStuAnswer_childList["ItemList"] = itemList
                childList.add(singleQuesStuAnswer_childList)
            }
        }
        // Result shape: QuesID, Duration, TypeNo, GenreID and ChildList, where each child holds
        // SortIndexType and ItemList, and each item holds its fields plus ItemAskList.
        singleQuesStuAnswer["ChildList"] = childList
        return singleQuesStuAnswer
    }


    /**
     * 构建一个试题小题下的详细小题答案模型
     */
    @Throws(JSONException::class)
    fun getSingleSameQuesStuAnswer(sameQuesDetail : SameQuesDetail, index_A : Int) :  MutableMap<String,Any> {
        val singleQuesStuAnswer = HashMap<String, Any>()
        // Every field comes from the tkModel of entry index_A; the index is not checked before
        // use.
        singleQuesStuAnswer["QuesID"] = sameQuesDetail.get(index_A).tkModel.quesID
        singleQuesStuAnswer["Duration"] = sameQuesDetail.get(index_A).tkModel.duration
        singleQuesStuAnswer["TypeNo"] = sameQuesDetail.get(index_A).tkModel.typeNo
        singleQuesStuAnswer["GenreID"] = sameQuesDetail.get(index_A).tkModel.genreID
        // An empty genreType is sent as "0", and a non-empty one is passed through; the other
        // builder writes no GenreType key.
        singleQuesStuAnswer["GenreType"] = if (sameQuesDetail.get(index_A).tkModel.genreType.isEmpty()
        ) "0" else sameQuesDetail.get(index_A).tkModel.genreType

        val childList: MutableList<Any> = ArrayList()
        if (sameQuesDetail.get(index_A).tkModel.childList.size > 0) {
            for (j in sameQuesDetail.get(index_A).tkModel.childList.indices) {
                val singleQuesStuAnswer_childList = HashMap<String, Any>()
                singleQuesStuAnswer_childList["SortIndexType"] =
                    sameQuesDetail.get(index_A).tkModel.childList.get(j).sortIndexType


                val itemList: MutableList<Any> = ArrayList()
                if (sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList.size > 0
                ) {
                    for (k in sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList.indices) {
                        val singleQuesStuAnswer_childList_Item = HashMap<String, Any>()
                        singleQuesStuAnswer_childList_Item["SortIndex"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].sortIndex
                        singleQuesStuAnswer_childList_Item["ItemSortIndex"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemSortIndex
                        singleQuesStuAnswer_childList_Item["ItemAnswer"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemAnswer

                        // Unlike the other builder, a null stuAnswer, imagePath or audioPath
                        // becomes an empty string instead of throwing.
                        singleQuesStuAnswer_childList_Item["StuAnswer"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].stuAnswer ?: ""
                        singleQuesStuAnswer_childList_Item["ImagePath"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].imagePath ?: ""
                        singleQuesStuAnswer_childList_Item["AudioPath"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].audioPath ?: ""
                        singleQuesStuAnswer_childList_Item["WrittingAnswerType"] =
                            sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].writtingAnswerType


                        val TypeNo = sameQuesDetail.get(index_A).tkModel.typeNo
                        val WritingSubmitType = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].writtingAnswerType
                        // For "H", only the last child's StuAnswer is replaced: mode 1 uses
                        // stuAnswerTxtWord, mode 2 uses stuAnswerAudioWord, and mode 3 sends an
                        // empty string. ImagePath and AudioPath keep their defaults, and earlier
                        // children are left as copied.
                        if (TypeNo=="H") {
                           if (j == sameQuesDetail.get(index_A).tkModel.childList.size-1) {
                               when (WritingSubmitType) {
                                   1 -> {
                                       singleQuesStuAnswer_childList_Item["StuAnswer"] = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].stuAnswerTxtWord
                                   }
                                   2 -> singleQuesStuAnswer_childList_Item["StuAnswer"] = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].stuAnswerAudioWord
                                   3 -> singleQuesStuAnswer_childList_Item["StuAnswer"] = ""
                               }
                           } else {
                               singleQuesStuAnswer_childList_Item["ItemAnswer"] = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemAnswer
                           }
                        }
                        // Only "f" is matched here, not "W", and the mode rules apply to every
                        // child; for example, mode 3 on an "f" item sends an empty StuAnswer even
                        // when stuAnswer was set.
                        if (TypeNo == "f") {
                           when (WritingSubmitType) {
                               1 -> singleQuesStuAnswer_childList_Item["StuAnswer"] = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].stuAnswerTxtWord
                               2 -> singleQuesStuAnswer_childList_Item["StuAnswer"] = sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].stuAnswerAudioWord
                               3 -> singleQuesStuAnswer_childList_Item["StuAnswer"] = ""
                           }
                        }

                        val itemAskList: MutableList<Any> = ArrayList()
                        if (sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemAskList.size > 0) {
                            for (l in sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemAskList.indices) {
                                val singleQuesStuAnswer_childList_Item_itemAskList = HashMap<String, Any>()
                                // Null ask answers become empty strings, so each entry always has
                                // a StuAnswer value.
                                singleQuesStuAnswer_childList_Item_itemAskList["StuAnswer"] =
                                    sameQuesDetail.get(index_A).tkModel.childList.get(j).itemList[k].itemAskList[l].stuAnswer ?: ""
                                itemAskList.add(singleQuesStuAnswer_childList_Item_itemAskList)
                            }
                        }
                        singleQuesStuAnswer_childList_Item["ItemAskList"] = itemAskList
                        itemList.add(singleQuesStuAnswer_childList_Item)
                    }
                }
                singleQuesStuAnswer_childList["ItemList"] = itemList
                childList.add(singleQuesStuAnswer_childList)
            }
        }
        // Children are stored under AnswerList here rather than ChildList as in
        // getSingleQuesStuAnswer, so code reading the result must use the key that matches the
        // builder.
        singleQuesStuAnswer["AnswerList"] = childList
        return singleQuesStuAnswer
    }

}
