/*
 * Holds bindable display state for one vocabulary card and fills it from three kinds of info
 * object. setReadWordsInfo and setListenWordInfo overwrite the same title, count, change and
 * recommendation fields, so whichever runs last wins. setBriefWordInfo writes a separate set of
 * word-list fields and leaves the others untouched.
 */
package com.zenreren.aikfc.tutor.viewmodel

import androidx.databinding.ObservableField
import com.zenreren.aikfc.tutor.info.BriefWordInfo
import com.zenreren.aikfc.tutor.info.ListenWordInfo
import com.zenreren.aikfc.tutor.info.ReadWordInfo
import com.zenreren.aikfc.tutor.info.WordChange

class TutoringItem {

    /**
     * 标题
     * */
    val title = ObservableField("")

    /**
     *词汇总数
     * */
    val totalCount = ObservableField(0.00f)

    /**
     *词汇总数文本
     */
    val itemUnit = ObservableField("${totalCount.get()}")

    /**
     * 已掌握词汇数量
     * */
    val masteredWordCount = ObservableField(0.00f)

    /**
     * 已掌握词汇数量文本
     * */
    val getWords = ObservableField("${masteredWordCount.get()}")

    /**
     * 词汇变化量
     */
    val wordChangeCount = ObservableField<String>()

    val recommendationIndex = ObservableField(5.00f)


    // 剩余单词数
    val remainWord = ObservableField<String>()

    /**
     *词汇变化列表
     * */
    val wordChangeList = ObservableField<List<WordChange>>()

    // 单词列表
    val wordList = ObservableField<List<String>>()

    // 单词个数
    val adviceNum = ObservableField("")

    // 以顿号连接的单词字符串
    val words = ObservableField("")

    /***
     * 设置阅读词汇信息
     */
    fun setReadWordsInfo(wordsInfo: ReadWordInfo) {

        title.set("阅读词汇")

        // The count is stored twice: as a Float here and as integer text in itemUnit, e.g. 120
        // becomes 120.0 and "120", replacing the initial "0.0" text.
        totalCount.set(wordsInfo.totalCount.toFloat())

        itemUnit.set("${wordsInfo.totalCount}")

        masteredWordCount.set(wordsInfo.masteredWordCount.toFloat())

        getWords.set("${wordsInfo.masteredWordCount}")

        // A positive change gets an up arrow, e.g. 3 → "3↑"; zero or a negative value is shown
        // bare, e.g. -2 → "-2".
        if(wordsInfo.wordChangeCount > 0) {

            wordChangeCount.set("${wordsInfo.wordChangeCount}↑")
        }else wordChangeCount.set("${wordsInfo.wordChangeCount}")

        recommendationIndex.set(wordsInfo.recommendationIndex.toFloat())

        wordChangeList.set(wordsInfo.wordChangeList)


    }


    /***
     * 设置听说词汇信息
     */
    fun setListenWordInfo(wordsInfo: ListenWordInfo) {

        title.set("听说词汇")

        totalCount.set(wordsInfo.totalCount.toFloat())

        itemUnit.set("${wordsInfo.totalCount}")

        masteredWordCount.set(wordsInfo.masteredWordCount.toFloat())

        getWords.set("${wordsInfo.masteredWordCount}")

        // Unlike the reading variant, any change that is not positive gets a down arrow, including
        // zero: 0 → "0↓", -2 → "-2↓".
        if(wordsInfo.wordChangeCount > 0) {

            wordChangeCount.set("${wordsInfo.wordChangeCount}↑")
        }else wordChangeCount.set("${wordsInfo.wordChangeCount}↓")

        recommendationIndex.set(wordsInfo.recommendationIndex.toFloat())

        wordChangeList.set(wordsInfo.wordChangeList)

    }


    /***
     *  设置简版单词信息
     */

    fun setBriefWordInfo(briefWordInfo: BriefWordInfo){

        wordList.set(briefWordInfo.wordList)

        adviceNum.set("${briefWordInfo.wordList.size}")

        // Remaining is total minus studied, e.g. 50 − 12 → "38".
        remainWord.set("${briefWordInfo.totalCount-briefWordInfo.studiedCount}")

        var tempStr = ""

        // Joins the words with 、 between them but not after the last: ["a","b","c"] → "a、b、c", one
        // word → "a", and an empty list → "" (with adviceNum "0").
        briefWordInfo.wordList.forEachIndexed { index, s ->

            if(index in 0 until briefWordInfo.wordList.size - 1){

                tempStr = "$tempStr$s、"
            }else{

                tempStr += s
            }
        }
        words.set(tempStr)

    }

}
