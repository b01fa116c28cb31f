package com.zenreren.aikfc.tutor.viewmodel

import androidx.databinding.ObservableField
import com.zenreren.aikfc.tutor.info.Word

class TrainingItem {

    val remind = ObservableField("")

    var videoPath = ""

    var prepareRecordTime = 1000

    val score = ObservableField("")

    val name = ObservableField("")

    val explain = ObservableField("")

    val process = ObservableField("")

    val totalCount = ObservableField("")

    val wordInfo = ObservableField<Word>()

    val isKlgEnable = ObservableField(false)


    fun setWord(info: Word?) {

        if (info == null)
            return

        wordInfo.set(info)
        name.set(info.syllable)
        score.set(info.score.toString())
        // process is one-based, so index 0 shows as "1".
        process.set((info.index + 1).toString())
        totalCount.set(info.totalCount.toString())


        // With explanations A then B, the text becomes "B\nA\n", newest first and ending in a
        // newline.
        var tempStr = ""

        // Each explanation is placed in front of the previous ones
        info.explainList.forEach {
            tempStr = "$it\n$tempStr"
        }


        // With a null or empty audioList, explain and videoPath keep their previous values.
        if (info.audioList.isNullOrEmpty())
            return

        explain.set(tempStr)

        // The second entry (the US voice) is played; a list with one entry plays that one.
        videoPath =
            "${info.audioList.getOrNull(1) ?: info.audioList[0]}"
    }


}
