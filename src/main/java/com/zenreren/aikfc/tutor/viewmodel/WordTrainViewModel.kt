/*
 * Wraps TutoringRepo calls for word training and returns each one as a Single passed through
 * async(); nothing runs until a caller subscribes. Loading a bag through getWordBag or
 * getNewWordBag stores it in wordBagInfo. updateWordTrain later reads the bag ID from that field,
 * so a bag must be loaded before any word result is sent. The other ObservableFields hold values
 * for data binding, and uniqueCodeResult keeps the message from the latest getKlgCode response.
 */
package com.zenreren.aikfc.tutor.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.PaperAnalysisDiagnosisInfor
import com.zenreren.aikfc.base.net.async
import com.zenreren.aikfc.tutor.info.Word
import com.zenreren.aikfc.tutor.info.WordBagInfo
import com.zenreren.aikfc.tutor.repo.TutoringRepo

import io.reactivex.Single

class WordTrainViewModel(private var repo: TutoringRepo) : ViewModel() {
    val title = ObservableField<String>("生词训练")
    val trainedScore = ObservableField("")
    val wordBagInfo = ObservableField<WordBagInfo>()
    val trainedText = ObservableField("")
    val trainedMean = ObservableField("")
    var uniqueCodeResult = ""

    fun getWordBag(
            wordType: String,
            bagId: String
    ): Single<BaseData<WordBagInfo>> {
        // The bag is stored only when the returned Single succeeds, so a failed request leaves any
        // earlier bag in wordBagInfo.
        return repo.getWordBag(wordType, bagId)
            .async()
            .doOnSuccess {
                wordBagInfo.set(it.data)
            }
    }

    fun getNewWordBag(wordType: String): Single<BaseData<WordBagInfo>> {
        return repo.getNewWordBag(wordType)
            .async()
            .doOnSuccess {
                wordBagInfo.set(it.data)
            }
    }

    fun updateWordTrain(
            wordType: String,
            word: Word
    ): Single<BaseData<Int>> {
        // Numeric word fields are sent as strings, and the !! throws if no bag has been stored
        // yet.
        return repo.updateWordTrain(
                wordType,
                wordBagInfo.get()!!.bagID,
                word.uniqueCode,
                word.Name,
                word.index.toString(),
                word.trainingResult.toString(),
                word.training,
                word.duration.toString(),
                word.score.toString()
        )
            .async()
            .doOnSuccess {

            }
    }

    fun saveWordTrain(wordBagInfo: WordBagInfo): Single<BaseData<Int>> {
        return repo.saveWordTrain(wordBagInfo)
            .async()
            .doOnSuccess {

            }
    }

    fun getCognitiveGrade(paperId: String, zsdArea: String): Single<BaseData<PaperAnalysisDiagnosisInfor>> {
        return repo.getCognitiveGrade(paperId, zsdArea)
            .async()
            .doOnSuccess {

            }
    }

    fun getKlgCode(uniqueCode: String): Single<BaseData<String>> {
        return repo.getKlgCode(uniqueCode)
            .async()
            .doOnSuccess {
                // Keeps the response message, not its data field, and each successful call
                // overwrites it.
                uniqueCodeResult = it.message
            }
    }
}
