/*
 * Builds nested maps and JSON strings that describe questions and a student's answers. The two
 * demo methods build the same nested parent-and-children structure in two ways: directly with
 * JSONObject, or as HashMaps that a JSONObject then wraps. getSingleQuesStuAnswer and
 * getSingleSameQuesStuAnswer walk one question's children, items and asks into a map keyed QuesID,
 * Duration, TypeNo, GenreID, GenreType and AnswerList, choosing answer fields by TypeNo, GenreID
 * and WrittingAnswerType. stringCreateZsdJson adds user and school fields to one question's data
 * and serializes the result with Gson. The object keeps no state, so each call builds fresh maps
 * and the methods can be called in any order.
 */
package com.zenreren.znbkxx.testreview.aibkTools

import android.util.Log

import com.google.gson.Gson
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkxx.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.znbkk.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail

import org.json.JSONObject

/**
 * Stateless singleton, so Kotlin callers use DemoCreateJson.method() and every method works only
 * on its arguments and on values it reads during the call.
 */
object DemoCreateJson {

    /**
     * Runs the JSONObject demo first and then the map demo; neither returns anything, and each
     * only writes its result to a log or to standard output.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        StringCreateJson()
        mapCreateJson()
    }

    /**
     * Builds a parent object with a name and a "fans" key whose value is an ArrayList holding two
     * child JSONObjects, each with a name and an age. It then logs the parent through
     * android.util.Log at error level.
     */
    fun StringCreateJson() {
        val father = JSONObject()
        father.put("name", "王尼玛")


        //儿子1
        val son1 = JSONObject()
        son1.put("name", "小王")
        son1.put("age", 7)

        //儿子2
        val son2 = JSONObject()
        son2.put("name", "小尼玛")
        son2.put("age", 10)

        //儿子集合
        val sons = ArrayList<Any>()
        sons.add(son1)
        sons.add(son2)

        // The list is stored as the value under "fans" as it is, without being turned into a
        // JSONArray first.
        father.put("fans", sons)
        Log.e("StringCreateJson","jsonObject直接创建json:========$father")

    }

    /**
     * Builds the same structure from HashMaps and passes the parent map to the JSONObject(Map)
     * constructor, which converts it before it is printed. Key order in the output follows HashMap
     * iteration, not the order of the puts.
     */
    fun mapCreateJson() {
        val father = HashMap<String, Any>()
        father["name"] = "王尼玛"


        //儿子1
        val son1 = HashMap<String, Any>()
        son1["name"] = "小王"
        son1["age"] = 7

        //儿子2
        val son2 = HashMap<String, Any>()
        son2["name"] = "小尼玛"
        son2["age"] = 10

        //儿子集合
        val sons = ArrayList<Any>()
        sons.add(son1)
        sons.add(son2)

        father["fans"] = sons
        println("集合中Map创建json对象:" + JSONObject(father))
    }

    /**
     * index_A selects an entry of typeList and index_B an entry of that type's quesDetailList, and
     * a bad index throws from the list access. Child and item fields are read through
     * PracticeInforIndexHelp, which is called again for every field with the same (A, B, C)
     * indices. The result is a HashMap in which each child becomes one AnswerList entry, each of
     * its items becomes one ItemList entry, and each ask becomes one ItemAskList entry.
     */
    fun getSingleQuesStuAnswer(
        paperPracticeInfor: PaperPracticeInfor,
        index_A: Int,
        index_B: Int
    ): Map<String, Any> {
        //QuesType 类型 Z：综合 U：主客观 g：填空 f：作文 H：任务驱动
        val quesTypeType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        // The genre id is compared with 39 and 41 below, and only inside the "g" branch.
        val typeIdType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID

        //QuesDetail父类
        val QuesDetailDic = HashMap<String, Any>()

        val QuesID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesID
        val Duration = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].duration
        // TypeNo is read from the same field as quesTypeType, so the TypeNo the map reports and
        // the type the branches below use always match.
        val TypeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        val GenreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        val GenreType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreType
        QuesDetailDic["QuesID"] = QuesID
        QuesDetailDic["Duration"] = Duration
        QuesDetailDic["TypeNo"] = TypeNo
        QuesDetailDic["GenreID"] = GenreID
        // An empty GenreType is sent as "0", so a genre type of "" becomes "0" while "2" stays
        // "2".
        QuesDetailDic["GenreType"] = if (GenreType.isEmpty()) "0" else GenreType
        //-------------- AnswerList --------------------------------------
        val AnswerListArr = ArrayList<Any>()

        // The concatenation buffer is declared outside the loops, but the "g" branch resets it
        // before every use, so text never carries over from one item to the next.
        var stuAnswerAll: String = ""

        //步骤
        val ItemsCount =
            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        // With no children the loop is skipped, and AnswerList is still put below as an empty list
        // rather than left out.
        if (ItemsCount > 0) {
            for (index_C in 0 until ItemsCount) {

                val ItemsDic = HashMap<String, Any>()

                val SortIndexType =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).sortIndexType
                // Each child's sort index type comes from the bean that getChildListBean returns
                // for this child.
                ItemsDic["SortIndexType"] = SortIndexType

                //-------------- ItemList --------------------------------------
                val ItemListArr = ArrayList<Any>()

                //ItemList父类
                val ItemListCount =
                    PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList.size
                if (ItemListCount > 0) {
                    for (index_D in 0 until ItemListCount) {

                        val ItemListDic = HashMap<String, Any>()

                        val SortIndex =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].sortIndex
                        val ItemSortIndex =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemSortIndex
                        // ItemAnswer and StuAnswer start as the child list bean's values and are
                        // declared var because the type branches below may replace them.
                        var ItemAnswer =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemAnswer
                        var StuAnswer =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].stuAnswer

                        ItemListDic["SortIndex"] = SortIndex
                        ItemListDic["ItemSortIndex"] = ItemSortIndex

                        //判断当前子题为主客观题时，ItemAnswer 与 StuAnswer 均取 childAnswer
                        if (quesTypeType == "U") {
                            // The same index_D is applied to the answer bean's itemList, so for
                            // "U" questions that list needs at least as many items as the child
                            // list bean's list.
                            ItemAnswer = PracticeInforIndexHelp.getChildAnswerBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemAnswer
                            StuAnswer = PracticeInforIndexHelp.getChildAnswerBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].stuAnswer
                        } else if (quesTypeType == "g") {
                            //分题型填空时，StuAnswer 为各小问作答拼接
                            if ((typeIdType == 39 || typeIdType == 41)) {
                                // Starts the joined answer empty for this item.
                                stuAnswerAll = ""
                                val itemAskListCount =
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        index_A,
                                        index_B,
                                        index_C
                                    ).itemList[index_D].itemAskList.size
                                if (itemAskListCount > 0) {
                                    // The asks' answers are joined with no separator, so asks
                                    // answered "3" and "5" give "35".
                                    for (index_E in 0 until itemAskListCount) {
                                        stuAnswerAll =
                                            stuAnswerAll + (PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D].itemAskList[index_E].stuAnswer)
                                    }
                                }

                                // The reference answer comes from the answer bean, while StuAnswer
                                // is replaced by the joined text.
                                ItemAnswer = PracticeInforIndexHelp.getChildAnswerBean(
                                    paperPracticeInfor,
                                    index_A,
                                    index_B,
                                    index_C
                                ).itemList[index_D].itemAnswer
                                StuAnswer = stuAnswerAll

                            } else {
                                // For other "g" genres, StuAnswer keeps the child list bean value
                                // read above, and ItemAnswer is read again from that same field.
                                ItemAnswer = PracticeInforIndexHelp.getChildListBean(
                                    paperPracticeInfor,
                                    index_A,
                                    index_B,
                                    index_C
                                ).itemList[index_D].itemAnswer
                            }
                        } else {
                            ItemAnswer = PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemAnswer
                        }

                        // These values are only provisional, because the "H" and "f" handling
                        // below can overwrite StuAnswer, ImagePath, AudioPath and ItemAnswer in
                        // this same map.
                        ItemListDic["ItemAnswer"] = ItemAnswer
                        ItemListDic["StuAnswer"] = StuAnswer

                        val ImagePath =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].imagePath
                        // ImagePath and AudioPath start as the item's stored paths and may be
                        // blanked by setAnswerListType.
                        ItemListDic["ImagePath"] = ImagePath

                        val AudioPath =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].audioPath
                        ItemListDic["AudioPath"] = AudioPath

                        val WrittingAnswerType =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].writtingAnswerType
                        // The raw answer type is put into the map here, before any change, so
                        // setting it to 0 for "U" below does not alter the value sent.
                        ItemListDic["WrittingAnswerType"] = WrittingAnswerType

                        //QuesType 类型
                        val quesTypeType =
                            paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
                        //AnswerListType为1是文字，2是语音，3是图片
                        fun setAnswerListType(AnswerListType: Int) {
                            // 1 puts the text answer and clears both paths, 2 puts the
                            // audio-derived text and clears only the image path, and 3 clears the
                            // answer and the audio path but keeps the image. Any other value
                            // leaves the map as it is.
                            when (AnswerListType) {
                                1 -> {
                                    ItemListDic["StuAnswer"] =
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            index_A,
                                            index_B,
                                            index_C
                                        ).itemList[index_D].stuAnswerTxtWord
                                    ItemListDic["ImagePath"] = ""
                                    ItemListDic["AudioPath"] = ""
                                }
                                2 -> {
                                    ItemListDic["StuAnswer"] =
                                        PracticeInforIndexHelp.getChildListBean(
                                            paperPracticeInfor,
                                            index_A,
                                            index_B,
                                            index_C
                                        ).itemList[index_D].stuAnswerAudioWord
                                    ItemListDic["ImagePath"] = ""
                                }
                                3 -> {
                                    ItemListDic["StuAnswer"] = ""
                                    ItemListDic["AudioPath"] = ""
                                }
                            }
                        }
                        //判断当前子题类型,WrittingAnswerType为1时为文字作答，为2时为语音作答
                        var writtingAnswerType =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].writtingAnswerType

                        //主客观题不区分作答方式，小问作答置空
                        if (quesTypeType == "U") {
                            // Forcing 0 sends every ask of a "U" question down the else branch of
                            // the ask loop, so each ask's StuAnswer becomes "".
                            writtingAnswerType = 0
                        }
                        //判断当前小问是任务驱动作答，WrittingAnswerType为1时为文字作答，为2时为语音作答
                        if (quesTypeType == "H") {
                            // Only the last child picks its answer by answer type. With three
                            // children only index_C 2 does this, and children 0 and 1 get
                            // ItemAnswer read again from the child list bean.
                            if (index_C == ItemsCount - 1) {
                                setAnswerListType(writtingAnswerType)
                            }else{
                                ItemListDic["ItemAnswer"] =
                                    PracticeInforIndexHelp.getChildListBean(
                                        paperPracticeInfor,
                                        index_A,
                                        index_B,
                                        index_C
                                    ).itemList[index_D].itemAnswer
                            }
                        }
                        // Unlike "H", "f" applies the answer-type mapping to every child, not only
                        // to the last one.
                        if (quesTypeType == "f") {
                            setAnswerListType(writtingAnswerType)
                        }


                        //ItemAskList
                        val ItemAskLists = ArrayList<Any>()

                        val AskListCount =
                            PracticeInforIndexHelp.getChildListBean(
                                paperPracticeInfor,
                                index_A,
                                index_B,
                                index_C
                            ).itemList[index_D].itemAskList.size
                        if (AskListCount > 0) {
                            for (index_F in 0 until AskListCount) {
                                val AskDic = HashMap<String, Any>()


                                // Ask answers follow the item's answer type: 1 takes stuAnswer, 2
                                // takes stuAudioAnswer, and any other value, including 0 for "U"
                                // and 3, gives "".
                                when (writtingAnswerType) {
                                    1 -> {
                                        val StuAnswer0 =
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D].itemAskList[index_F].stuAnswer
                                        AskDic["StuAnswer"] = StuAnswer0
                                    }
                                    2 -> {
                                        val StuAnswer0 =
                                            PracticeInforIndexHelp.getChildListBean(
                                                paperPracticeInfor,
                                                index_A,
                                                index_B,
                                                index_C
                                            ).itemList[index_D].itemAskList[index_F].stuAudioAnswer
                                        AskDic["StuAnswer"] = StuAnswer0
                                    }
                                    else -> {
                                        AskDic["StuAnswer"] = ""
                                    }
                                }

                                ItemAskLists.add(AskDic)
                            }
                        }
                        // ItemAskList is always present, and it is an empty list when the item has
                        // no asks.
                        ItemListDic["ItemAskList"] = ItemAskLists

                        ItemListArr.add(ItemListDic)
                    }
                }
                //添加ItemList
                ItemsDic["ItemList"] = ItemListArr
                // Only the first child gets a child-level ImagePath, taken from the answer bean;
                // the entries for later children have no such key.
                if (index_C == 0) {
                    ItemsDic["ImagePath"] =
                        PracticeInforIndexHelp.getChildAnswerBean(
                            paperPracticeInfor,
                            index_A,
                            index_B,
                            index_C
                        ).imagePath
                }
                AnswerListArr.add(ItemsDic)
            }

        }
        //添加key - value
        QuesDetailDic["AnswerList"] = AnswerListArr

        // The HashMap is returned typed as Map, so the caller receives the same object the loops
        // filled.
        return QuesDetailDic
    }


    /**
     * Produces the same nested shape from the tkModel of sameQuesDetail[index_A], reading child
     * and item fields directly. Compared with getSingleQuesStuAnswer, each child also gets
     * ChildAnswerType, ChildAsk and ChildIndex, and null or empty answers and paths become "".
     * There is no "U" branch and no child-level ImagePath, and ask answers always use stuAnswer
     * whatever the answer type is.
     */
    fun getSingleSameQuesStuAnswer(
        sameQuesDetail: SameQuesDetail,
        index_A: Int
    ): Map<String, Any> {

        //QuesDetail父类
        val QuesDetailDic = HashMap<String, Any>()

        val QuesID = sameQuesDetail[index_A].tkModel.quesID
        val Duration = sameQuesDetail[index_A].tkModel.duration
        val TypeNo = sameQuesDetail[index_A].tkModel.typeNo
        val GenreID = sameQuesDetail[index_A].tkModel.genreID
        val GenreType = sameQuesDetail[index_A].tkModel.genreType
        QuesDetailDic["QuesID"] = QuesID
        QuesDetailDic["Duration"] = Duration
        QuesDetailDic["TypeNo"] = TypeNo
        QuesDetailDic["GenreID"] = GenreID
        // As in the other method, an empty genre type is sent as "0".
        QuesDetailDic["GenreType"] = if (GenreType.isEmpty()) "0" else GenreType
        //-------------- AnswerList --------------------------------------
        val AnswerListArr = ArrayList<Any>()

        // Reset inside the "g" branch before each use, so each item's joined answer starts empty.
        var stuAnswerAll: String = ""

        //步骤
        val ItemsCount = sameQuesDetail[index_A].tkModel.childList.size
        // No children leaves AnswerList as an empty list.
        if (ItemsCount > 0) {
            for (index_C in 0 until ItemsCount) {

                val ItemsDic = HashMap<String, Any>()

                val SortIndexType = sameQuesDetail[index_A].tkModel.childList[index_C].sortIndexType
                val ChildAnswerType =
                    sameQuesDetail[index_A].tkModel.childList[index_C].childAnswerType
                val ChildAsk = sameQuesDetail[index_A].tkModel.childList[index_C].childAsk

                // These three child fields go into the child entry without any null check.
                ItemsDic["SortIndexType"] = SortIndexType
                ItemsDic["ChildAnswerType"] = ChildAnswerType
                ItemsDic["ChildAsk"] = ChildAsk
                //添加key - value
                ItemsDic["ChildIndex"] = index_C

                //-------------- ItemList --------------------------------------
                val ItemListArr = ArrayList<Any>()

                //ItemList父类
                val ItemListCount =
                    sameQuesDetail[index_A].tkModel.childList[index_C].itemList.size
                if (ItemListCount > 0) {
                    for (index_D in 0 until ItemListCount) {

                        val ItemListDic = HashMap<String, Any>()

                        val SortIndex =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].sortIndex
                        val ItemSortIndex =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemSortIndex
                        val ItemAnswer =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                        var StuAnswer =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswer
                        var ImagePath =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].imagePath
                        var AudioPath =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].audioPath
                        val WrittingAnswerType =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].writtingAnswerType

                        // Null or empty values become "", so the item map gets an empty string
                        // where a value is missing.
                        if (StuAnswer.isNullOrEmpty()) {
                            StuAnswer = ""
                        }
                        if (ImagePath.isNullOrEmpty()) {
                            ImagePath = ""
                        }
                        if (AudioPath.isNullOrEmpty()) {
                            AudioPath = ""
                        }

                        // These puts are provisional, because the "H", "f" and "g" branches below
                        // may overwrite StuAnswer and ItemAnswer in this map.
                        ItemListDic["SortIndex"] = SortIndex
                        ItemListDic["ItemSortIndex"] = ItemSortIndex
                        ItemListDic["ItemAnswer"] = ItemAnswer
                        ItemListDic["StuAnswer"] = StuAnswer
                        ItemListDic["ImagePath"] = ImagePath
                        ItemListDic["AudioPath"] = AudioPath
                        ItemListDic["WrittingAnswerType"] = WrittingAnswerType

                        //QuesType 类型
                        val quesTypeType = sameQuesDetail[index_A].tkModel.typeNo
                        //typeIdType 类型
                        val typeIdType = sameQuesDetail[index_A].tkModel.genreID

                        //判断当前小问是任务驱动作答，WrittingAnswerType为1时为文字作答，为2时为语音作答
                        if (quesTypeType == "H") {
                            // Only the last child maps by answer type. Unlike setAnswerListType in
                            // the other method, no branch here clears ImagePath or AudioPath, and
                            // types other than 1, 2 and 3 keep the normalized StuAnswer.
                            if (index_C == ItemsCount - 1) {
                                when (WrittingAnswerType) {
                                    1 -> {
                                        //文字作答
                                        ItemListDic["StuAnswer"] =
                                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerTxtWord
                                    }
                                    2 -> {
                                        ItemListDic["StuAnswer"] =
                                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerAudioWord
                                    }
                                    3 -> {
                                        //图片作答
                                        ItemListDic["StuAnswer"] = ""
                                    }
                                }
                            } else {
                                // For earlier children, ItemAnswer is read again from the same
                                // field used at initialization.
                                ItemListDic["ItemAnswer"] =
                                    sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                            }
                        }
                        // "f" maps the answer type for every child: 1 gives the text answer, 2
                        // gives the audio-derived text, 3 gives "", and any other value keeps the
                        // value already set.
                        if (quesTypeType == "f") {
                            when (WrittingAnswerType) {
                                1 -> {
                                    ItemListDic["StuAnswer"] =
                                        sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerTxtWord
                                }
                                2 -> {
                                    ItemListDic["StuAnswer"] =
                                        sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerAudioWord
                                }
                                3 -> {
                                    ItemListDic["StuAnswer"] = ""
                                }
                            }


                        }
                        // Only genres 39 and 41 replace StuAnswer with joined text; other "g"
                        // genres keep the normalized StuAnswer.
                        if (quesTypeType == "g") {
                            //分题型填空时，StuAnswer 为各小问作答拼接
                            if ((typeIdType == 39 || typeIdType == 41)) {
                                stuAnswerAll = ""
                                val itemAskListCount =
                                    sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList.size
                                if (itemAskListCount > 0) {
                                    // The asks' answers are joined in order with no separator, so
                                    // "a" then "b" gives "ab".
                                    for (index_E in 0 until itemAskListCount) {
                                        stuAnswerAll =
                                            stuAnswerAll + sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[index_E].stuAnswer
                                    }
                                }


                                ItemListDic["ItemAnswer"] =
                                    sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                                ItemListDic["StuAnswer"] = stuAnswerAll

                            }
                        }


                        //ItemAskList
                        val ItemAskLists = ArrayList<Any>()
                        val AskListCount =
                            sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList.size
                        // No asks still puts an empty ItemAskList below.
                        if (AskListCount > 0) {
                            for (element in 0 until AskListCount) {
                                val AskDic = HashMap<String, Any>()


                                // Ask answers always come from stuAnswer here, whatever
                                // WrittingAnswerType is, and null or empty becomes "".
                                var StuAnswer0 =
                                    sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[element].stuAnswer
                                if (StuAnswer0.isNullOrEmpty()) {
                                    StuAnswer0 = ""
                                }
                                AskDic["StuAnswer"] = StuAnswer0
                                ItemAskLists.add(AskDic)

                            }
                        }
                        ItemListDic["ItemAskList"] = ItemAskLists

                        ItemListArr.add(ItemListDic)
                    }
                }
                //添加ItemList
                ItemsDic["ItemList"] = ItemListArr

                // Each child entry is added in child order, so AnswerList index i matches
                // ChildIndex i.
                AnswerListArr.add(ItemsDic)
            }

        }
        //添加key - value
        QuesDetailDic["AnswerList"] = AnswerListArr

        return QuesDetailDic
    }

    /**
     * 创建知识点判定json参数
     */
    fun stringCreateZsdJson(
        quesID: String,
        typeNo: String,
        importKlgList: String,
        mainKlgList: String
    ): String {

        // QuesInfo always holds exactly one entry, built from the arguments. The two
        // knowledge-point lists are passed on as the strings given, without being parsed.
        val QuesInfoArr = ArrayList<Any>()

        val QuesInfoDic = HashMap<String, Any>()
        QuesInfoDic["QuesID"] = quesID
        QuesInfoDic["QType"] = typeNo
        QuesInfoDic["ImportKlgList"] = importKlgList
        QuesInfoDic["MainKlgList"] = mainKlgList

        QuesInfoArr.add(QuesInfoDic)

        // The values are typed Any? so the map can hold whatever the UserInfoBean and CurrentUser
        // getters return without a non-null check.
        val father = HashMap<String, Any?>()

        // Stage, school, course class and teacher ID are read from the current user state each
        // time the method is called, so the JSON reflects that state at the moment of the call.
        val StageNo = UserInfoBean.getStageNo()
        val SchoolID: String = CurrentUser.SchoolID
        val CourseClassID = UserInfoBean.getCourseClassID()

        father["StageNo"] = StageNo
        father["SchoolID"] = SchoolID
        father["CourseClassID"] = CourseClassID
        father["QuesInfo"] = QuesInfoArr
        father["TeacherID"] = UserInfoBean.getTID()
        // This logs the map's toString(), not the Gson output that is returned.
        Log.e("StringCreateJson", "jsonObject直接创建json:========$father")

        // Gson serializes the HashMap, so key order follows the map's iteration order, and
        // QuesInfo becomes an array holding one object.
        return Gson().toJson(father)
    }
}
