/*
 * Carries a student's name and three vocabulary counts, each paired with a list of FirstVocab
 * entries, so Android can pass the object between components through a Parcel. writeToParcel
 * writes the fields in a fixed order, and each list is preceded by its size.
 * CREATOR.createFromParcel reads the fields back in that same order and uses each size to know how
 * many FirstVocab entries to read.
 */
package com.zenreren.znbkk.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable

data class StuStudyPlanVocabInfo(
    val FirstVocab: Int,
    val FirstVocabList: List<FirstVocab>,
    val SecondVocab: Int,
    val SecondVocabList: List<FirstVocab>,
    val StuName: String,
    val ThirdVocab: Int,
    val ThirdVocabList: List<FirstVocab>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads values back in exactly this sequence, so a field added or moved here
     * must be read at the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(FirstVocab)
        // The count goes before the items so the reader knows where this list ends; an empty list
        // writes only 0.
        parcel.writeInt(FirstVocabList.size)
        FirstVocabList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(SecondVocab)
        parcel.writeInt(SecondVocabList.size)
        SecondVocabList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(StuName)
        parcel.writeInt(ThirdVocab)
        parcel.writeInt(ThirdVocabList.size)
        ThirdVocabList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StuStudyPlanVocabInfo> {
        override fun createFromParcel(parcel: Parcel): StuStudyPlanVocabInfo {
            val firstVocab = parcel.readInt()
            val firstVocabListSize = parcel.readInt()
            // List(size) runs the lambda once per index in order, and each call reads one
            // FirstVocab from the parcel.
            val firstVocabList = List(firstVocabListSize) {
                FirstVocab.createFromParcel(parcel)
            }
            val secondVocab = parcel.readInt()
            val secondVocabListSize = parcel.readInt()
            val secondVocabList = List(secondVocabListSize) {
                FirstVocab.createFromParcel(parcel)
            }
            // StuName is non-null, so data written by writeToParcel always holds a string here and
            // the !! holds.
            val stuName = parcel.readString()!!
            val thirdVocab = parcel.readInt()
            val thirdVocabListSize = parcel.readInt()
            val thirdVocabList = List(thirdVocabListSize) {
                FirstVocab.createFromParcel(parcel)
            }
            return StuStudyPlanVocabInfo(
                firstVocab,
                firstVocabList,
                secondVocab,
                secondVocabList,
                stuName,
                thirdVocab,
                thirdVocabList
            )
        }

        override fun newArray(size: Int): Array<StuStudyPlanVocabInfo?> {
            return arrayOfNulls(size)
        }

    }

}
