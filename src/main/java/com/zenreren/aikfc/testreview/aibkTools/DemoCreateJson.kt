/*
 * Turns in-memory practice-paper and similar-question models into nested maps with server-style
 * keys (QuesID, AnswerList, ItemList, ItemAskList and so on) for submission, and normalises loaded
 * question trees in place. The two answer builders walk a question's children, then each child's
 * items, then each item's ask list. They copy fields and pick which answer text to send from the
 * question's type code and each item's writtingAnswerType. The rebuild functions change items of a
 * Type, question, child, item tree directly. main and the two JSON helpers only print sample
 * objects and share no state with the rest.
 */
package com.zenreren.aikfc.testreview.aibkTools

import android.text.Html
import android.text.TextUtils
import android.util.Log

import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp
import com.zenreren.answer.model.bean.Ques

import java.math.BigDecimal

import org.json.JSONObject

object DemoCreateJson {
    @JvmStatic
    fun main(args: Array<String>) {
        // Both demos build the same shape, a name plus a "fans" list of two objects with name and
        // age. The first builds each level as a JSONObject and logs it with Log.e; the second
        // hands nested HashMaps to JSONObject(map) and uses println.
        StringCreateJson()
        mapCreateJson()

    }
    fun StringCreateJson(){
        val jsonObject = JSONObject()

        jsonObject.put("name", "王尼玛")

        val f1 = JSONObject().apply {
            put("name", "小王")
            put("age", 7)
        }

        val f2 = JSONObject().apply {
            put("name", "小尼玛")
            put("age", 10)
        }

        val fans = ArrayList<JSONObject>()
        fans.add(f1)
        fans.add(f2)

        jsonObject.put("fans", fans)

        Log.e("StringCreateJson","jsonObject直接创建json:========$jsonObject")

    }
    fun mapCreateJson(){
        val map = HashMap<String, Any>()
        map.put("name", "王尼玛")
        val f1 = HashMap<String, Any>()
        f1.put("name", "小王")
        f1.put("age", 7)

        val f2 = HashMap<String, Any>()
        f2.put("name", "小尼玛")
        f2.put("age", 10)

        val fans = ArrayList<HashMap<String,Any>>()
        fans.add(f1)
        fans.add(f2)
        map.put("fans", fans)

        println("集合中Map创建json对象:" + JSONObject(map))
    }

    //将单个题库试题实体转变成提交结构的HashMap
    fun getSingleQuesStuAnswer(paperPracticeInfor: PaperPracticeInfor, index_A:Int, index_B:Int):Map<String, Any> {
        // Builds one question's submission map from
        // paperPracticeInfor.typeList[index_A].quesDetailList[index_B]; both indices must be in
        // range or the list access throws. AnswerList holds one map per child with SortIndexType,
        // ItemList and, for the first child only, ImagePath. Item data comes from
        // PracticeInforIndexHelp.getChildListBean. Type "U", genres 39/41 of type "g" and the
        // first child's ImagePath also read getChildAnswerBean.
        var map: MutableMap<String, Any> = HashMap()
        val typeNo = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
        val genreID = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
        map.put("QuesID",paperPracticeInfor.typeList[index_A].quesDetailList[index_B].quesID)
        map.put("Duration",paperPracticeInfor.typeList[index_A].quesDetailList[index_B].duration)
        map.put("TypeNo",paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo)
        map.put("GenreID",paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID)
        var genreType = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreType
        // An empty genreType is sent as "0", so the key always carries a value; the other two
        // builders apply the same rule.
        if(genreType.isEmpty()){
            genreType = "0"
        }
        map.put("GenreType",genreType)

        val sonList = mutableListOf<Any>()
        val childCount = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].childList.size
        for (index_C in 0 until childCount){
            val mapSon = HashMap<String,Any?>()
            mapSon.put("SortIndexType",PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).sortIndexType)

            val contentDetailList = mutableListOf<Any>()
            val contentDetailCount = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList.size
            for (index_D in 0 until contentDetailCount ){
                var itemAnswer:String
                var stuAnswer:String?
                val mapTemp = HashMap<String,Any?>()
                mapTemp["SortIndex"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].sortIndex
                mapTemp["ItemSortIndex"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemSortIndex
                stuAnswer = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswer

                // For type "U" the item answer joins the model answer at the same item index with
                // the answer bean's itemAnswer: "A" and "B" give "A@|B". modelAnswerInfoList is
                // indexed by index_D, so it needs at least as many entries as the child has items.
                // stuAnswer is also replaced by the answer bean's value.
                if (typeNo == "U"){
                    itemAnswer = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].modelAnswerInfoList[index_D].answer+"@|" +
                            PracticeInforIndexHelp.getChildAnswerBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAnswer
                    stuAnswer = PracticeInforIndexHelp.getChildAnswerBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswer
                    mapTemp["ItemAnswer"] = itemAnswer
                }else if(typeNo == "g"){
                    // For genres 39 and 41 the item answer is rebuilt from its ask list: asks
                    // answered "x" and "y" give "xy", and an item with no asks sends "".
                    if (genreID == 39 || genreID == 41) {
                        //各空作答拼接为整体作答
                        val itemAskCount = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList.size
                        stuAnswer = ""
                        for (index3 in 0 until itemAskCount){
                            stuAnswer += PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList[index3].stuAnswer
                        }
                        mapTemp["ItemAnswer"] = PracticeInforIndexHelp.getChildAnswerBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAnswer
                    }else{
                        mapTemp["ItemAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAnswer
                    }
                }else{
                    mapTemp["ItemAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAnswer
                }
                mapTemp["StuAnswer"] = stuAnswer

                mapTemp["ImagePath"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].imagePath
                mapTemp["AudioPath"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].audioPath
                mapTemp["WrittingAnswerType"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].writtingAnswerType

                val type = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].typeNo
                val g = paperPracticeInfor.typeList[index_A].quesDetailList[index_B].genreID
                var writingTempAnswerType = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].writtingAnswerType

                // Forcing 3 for "U" matters only in the ItemAskList loop below, where 3 falls to
                // the else branch and each ask answer has its HTML markup stripped; a "U" question
                // never enters the "H" or "f" blocks.
                if(type == "U"){
                    //造句作答统一为拍照片作答，
                    writingTempAnswerType = 3
                }

                //短作文
                if(type == "H"){
                    // Only the last child of an "H" question carries the written answer, and its
                    // mode picks the source. Mode 1 sends stuAnswerTxtWord and clears both paths;
                    // mode 2 sends stuAnswerAudioWord and clears ImagePath. Mode 3 sends an empty
                    // StuAnswer with the image text, stripped of HTML, under DistinguishResult.
                    // Any other mode keeps the values set above.
                    if(index_C == childCount - 1){
                        when(writingTempAnswerType){
                            1 -> {
                                mapTemp["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerTxtWord
                                mapTemp["ImagePath"] = ""
                                mapTemp["AudioPath"] = ""
                            }
                            2 -> {
                                mapTemp["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerAudioWord
                                mapTemp["ImagePath"] = ""
                            }
                            3 -> {
                                val imgWordStr = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerImageWord
                                mapTemp["StuAnswer"] = ""
                                mapTemp["AudioPath"] = ""
                                mapTemp["DistinguishResult"] = Html.fromHtml(imgWordStr).toString()
                            }
                        }
                    }else{
                        // Earlier children of an "H" question send the list bean's itemAnswer and
                        // keep their paths.
                        mapTemp["ItemAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAnswer
                    }
                }

                //作文
                if(type == "f"){

                    // Unlike "H", type "f" applies to every child, and mode 3 puts the stripped
                    // image text straight into StuAnswer instead of DistinguishResult.
                    when(writingTempAnswerType){
                        1 -> {
                            mapTemp["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerTxtWord
                            mapTemp["ImagePath"] = ""
                            mapTemp["AudioPath"] = ""
                        }
                        2 -> {
                            mapTemp["ImagePath"] = ""
                            mapTemp["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerAudioWord

                        }
                        3 -> {
                            val imgWordStr = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].stuAnswerImageWord
                            val imgWord = Html.fromHtml(imgWordStr)
                            mapTemp["StuAnswer"] = imgWord.toString()
                            mapTemp["AudioPath"] = ""
                        }
                    }
                }

                // Builds one map per ask, holding only StuAnswer. Mode 1 reads stuAnswer and mode
                // 2 reads stuAudioAnswer. Any other mode, including the 3 forced for "U", sends
                // stuAnswer with HTML markup removed through Html.fromHtml.
                val tempQuesItemList = mutableListOf<Any>()
                val tempSmallQuesLen = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList.size
                for (index3 in 0 until tempSmallQuesLen){
                    val tempMap = HashMap<String,Any?>()

                    when(writingTempAnswerType){
                        1 -> {
                            tempMap["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList[index3].stuAnswer
                        }
                        2 -> {
                            tempMap["StuAnswer"] = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList[index3].stuAudioAnswer
                        }
                        else -> {
                            tempMap["StuAnswer"] = Html.fromHtml(PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[index_D].itemAskList[index3].stuAnswer).toString()
                        }
                    }

                    tempQuesItemList.add(tempMap)
                }

                mapTemp["ItemAskList"] = tempQuesItemList
                contentDetailList.add(mapTemp)
            }
            mapSon["ItemList"] = contentDetailList

            // ImagePath is attached to the first child only and is always read from child 0 of the
            // answer bean, whatever childCount is.
            if(index_C == 0){
                mapSon["ImagePath"] = PracticeInforIndexHelp.getChildAnswerBean(paperPracticeInfor,index_A,index_B,0).imagePath
            }
            sonList.add(mapSon)
        }

        map["AnswerList"] = sonList
        return map
    }

    //将单个相似题实体转变成提交结构的HashMap
    fun getSingleSameQuesStuAnswer(sameQuesDetail: SameQuesDetail,index_A:Int):Map<String, Any>{
        // Follows the same walk as getSingleQuesStuAnswer but over
        // sameQuesDetail[index_A].tkModel, adding ChildAnswerType, ChildAsk, ItemFullAnswer and,
        // per ask, Ask and Answer. It reads one model only and never puts an ImagePath on a child.
        // A null StuAnswer, ImagePath or AudioPath is sent as "".
        var map: MutableMap<String, Any> = HashMap()
        map.put("QuesID",sameQuesDetail[index_A].tkModel.quesID)
        map.put("Duration",sameQuesDetail[index_A].tkModel.duration)
        map.put("TypeNo",sameQuesDetail[index_A].tkModel.typeNo)
        map.put("GenreID",sameQuesDetail[index_A].tkModel.genreID)
        var genreType = sameQuesDetail[index_A].tkModel.genreType
        if(genreType.isEmpty()){
            genreType = "0"
        }
        map.put("GenreType",genreType)

        val sonList = mutableListOf<Any>()
        val childCount = sameQuesDetail[index_A].tkModel.childList.size
        for (index_C in 0 until childCount){
            val mapSon = HashMap<String,Any?>()
            mapSon.put("SortIndexType",sameQuesDetail[index_A].tkModel.childList[index_C].sortIndexType)
            mapSon.put("ChildAnswerType",sameQuesDetail[index_A].tkModel.childList[index_C].childAnswerType)
            mapSon.put("ChildAsk",sameQuesDetail[index_A].tkModel.childList[index_C].childAsk)

            val contentDetailList = mutableListOf<Any>()
            val contentDetailCount = sameQuesDetail[index_A].tkModel.childList[index_C].itemList.size
            for (index_D in 0 until contentDetailCount ){
                var stuAnswer:String?
                val mapTemp = HashMap<String,Any?>()
                mapTemp["SortIndex"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].sortIndex
                mapTemp["ItemSortIndex"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemSortIndex
                mapTemp["ItemAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                mapTemp["ItemFullAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemFullAnswer
                stuAnswer = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswer

                if(stuAnswer == null){
                    stuAnswer = ""
                }
                mapTemp["StuAnswer"] = stuAnswer
                var imagePath = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].imagePath
                if(imagePath == null){
                    imagePath = ""
                }
                mapTemp["ImagePath"] = imagePath
                var audioPath = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].audioPath
                if(audioPath == null){
                    audioPath = ""
                }
                mapTemp["AudioPath"] = audioPath
                mapTemp["WrittingAnswerType"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].writtingAnswerType

                val type = sameQuesDetail[index_A].tkModel.typeNo
                val ge = sameQuesDetail[index_A].tkModel.genreID
                val writingTempAnswerType = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].writtingAnswerType
                //短作文
                if(type == "H"){
                    // As in the other builder, only the last child of an "H" question takes the
                    // mode-specific answer. Here mode 3 sends stuAnswerImageWord unchanged and no
                    // path is cleared.
                    if(index_C == childCount - 1){
                        when(writingTempAnswerType){
                            1 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerTxtWord
                            2 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerAudioWord
                            3 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerImageWord
                        }
                    }else{
                        mapTemp["ItemAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                    }
                }

                //作文
                if(type == "f"){
                    when(writingTempAnswerType){
                        1 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerTxtWord
                        2 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerAudioWord
                        3 -> mapTemp["StuAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].stuAnswerImageWord
                    }
                }

                //看图说短文
                else if(type == "g"){
                    // This branch pairs with the "f" check as its else-if, so only "g" questions
                    // reach it. For genres 39 and 41 the asks' answers are joined with null read
                    // as "": "x", null, "y" gives "xy". This stuAnswer is a new local that shadows
                    // the outer one.
                    if(ge == 39 || ge == 41){

                        var stuAnswer = ""
                        val itemAskCount = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList.size
                        if (itemAskCount > 0){
                            for (index3 in 0 until itemAskCount){
                                stuAnswer += sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[index3].stuAnswer?:""
                            }
                        }
                        mapTemp["ItemAnswer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAnswer
                        mapTemp["StuAnswer"] = stuAnswer
                    }
                }

                val tempQuesItemList = mutableListOf<Any>()
                val tempSmallQuesLen = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList.size
                // Ask answers always pass through Html.fromHtml here, whatever the mode, with a
                // null answer turned into "" first; Ask and Answer are copied as they are.
                for (index3 in 0 until tempSmallQuesLen){
                    val tempMap = HashMap<String,Any?>()
                    val smallAnswer = Html.fromHtml(sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[index3].stuAnswer ?: "").toString()
                    tempMap["StuAnswer"] = smallAnswer
                    tempMap["Ask"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[index3].ask
                    tempMap["Answer"] = sameQuesDetail[index_A].tkModel.childList[index_C].itemList[index_D].itemAskList[index3].answer

                    tempQuesItemList.add(tempMap)
                }

                mapTemp["ItemAskList"] = tempQuesItemList
                contentDetailList.add(mapTemp)
            }
            mapSon["ItemList"] = contentDetailList

            sonList.add(mapSon)
        }

        map["AnswerList"] = sonList
        return map
    }

    /**
     * 将ExamViewBean中的一道试题转换成提交结构的Map
     */
    fun examViewBean2SameAnswer(ques: Ques): Map<String, Any> {
        // Unlike the two builders, ChildList goes into the map as the model's own list rather than
        // converted to maps. Each !! throws a NullPointerException when quesID, typeNo, genreID,
        // genreType or childList is null.
        val map: MutableMap<String, Any> = HashMap()
        val quesID = ques.quesID!!
        map["QuesID"] = quesID
        // duration is a string read through BigDecimal and truncated: "12.7" becomes 12, null or
        // "" becomes 0, and non-numeric text throws NumberFormatException.
        val duration =
            if (ques.duration.isNullOrEmpty()) 0 else BigDecimal(ques.duration!!)
                .toInt()
        map["Duration"] = duration
        val typeNo = ques.typeNo!!
        map["TypeNo"] = typeNo
        val GenreID = ques.genreID!!
        map["GenreID"] = GenreID
        val GenreType = if (ques.genreType!!.isEmpty()) "0" else ques.genreType!!
        map["GenreType"] = GenreType
        val childList = ques.childList!!
        map["ChildList"] = childList
        return map
    }

    /**
     * 重新构造小题图片存放的列表
     */
    fun rebuildImagePathList(typeList: List<com.zenreren.answer.model.bean.Type>) {
        // Walks every item of every child of every question and changes it in place; a null
        // quesList, childList or itemList throws at its !!.
        for (type in typeList) {
            for (ques in type.quesList!!) {
                for (child in ques.childList!!) {
                    for (item in child.itemList!!) {
                        //如果小题未作答，成绩设置成未传递成绩
                        if (item.state == 0) {
                            // An unanswered item gets -1, and rebuildItemScore later keeps -1 as
                            // -1 because its fractional part is 0.
                            item.evalScore = -1F
                        }
                        // imagePath holds several paths joined by "|", split literally rather than
                        // as a regex: "a.jpg|b.jpg" becomes ["a.jpg", "b.jpg"]. A null or empty
                        // path leaves imagePathList as it was.
                        if (!TextUtils.isEmpty(item.imagePath)) {
                            item.imagePathList = item.imagePath!!.split("|")
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新整理小题各空格的录音及作答数据
     */
    fun rebuildItemAskList(typeList: List<com.zenreren.answer.model.bean.Type>) {
        // Moves each ask's recorded audio location, and for mode-2 items its answer text, into
        // other fields in place. Items with a null or empty itemAskList are skipped.
        for (type in typeList) {
            for (ques in type.quesList!!) {
                for (child in ques.childList!!) {
                    for (item in child.itemList!!) {
                        if (item.itemAskList.isNullOrEmpty()) {
                            continue
                        }
                        //录音地址转存到audioHttpPath，audioPath清空
                        for (itemAsk in item.itemAskList!!) {
                            // A second pass over the same list would copy the already-emptied
                            // audioPath over audioHttpPath, so the move holds only on the first
                            // pass.
                            itemAsk.audioHttpPath = itemAsk.audioPath
                            itemAsk.audioPath = ""
                            //writtingAnswerType为2时，作答内容转存为识别文本，stuAnswer清空
                            if (item.writtingAnswerType == 2) {
                                itemAsk.imgRecognitionTxt = itemAsk.stuAnswer
                                itemAsk.stuAnswer = ""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 将试题的isIndentQuesArticle同步到isIndentArticle
     */
    fun rebuildIndentArticle(typeList: List<com.zenreren.answer.model.bean.Type>) {
        for (type in typeList) {
            for (ques in type.quesList!!) {
                // Copies the question-level flag for every question; only the question lists are
                // walked, and children are untouched.
                ques.isIndentArticle = ques.isIndentQuesArticle
            }
        }
    }
    /**
     * 重新构造小题分数，小数部分按0、0.5、1取整
     */
    fun rebuildItemScore(typeList: List<com.zenreren.answer.model.bean.Type>) {
        // Rounds each item's evalScore in place to a whole or half point by its fractional part.
        // Below 0.25 rounds down, from 0.25 up to 0.75 goes to .5, and 0.75 or above goes up to
        // the next whole point.
        for (type in typeList) {
            for (ques in type.quesList!!) {
                for (child in ques.childList!!) {
                    for (item in child.itemList!!) {
                        //获取小数部分
                        val lastNumber = item.evalScore - item.evalScore.toInt()
                        var evalScore = 0F
                        // Worked values: 3.1 gives 3.0, 3.3 gives 3.5 and 3.8 gives 4.0. The -1
                        // set for unanswered items has fraction 0 and stays -1.
                        if (lastNumber >= 0 && lastNumber < 0.25) {
                            evalScore = 0F
                        } else if (lastNumber >= 0.25 && lastNumber < 0.75) {
                            evalScore = 0.5F
                        } else {
                            evalScore = 1F
                        }
                        item.evalScore = item.evalScore.toInt() + evalScore
                    }
                }
            }
        }
    }
}
