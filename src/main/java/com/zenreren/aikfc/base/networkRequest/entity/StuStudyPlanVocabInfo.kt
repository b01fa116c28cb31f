/*
 * Holds a student's vocabulary study plan, read by Gson from JSON, and makes it Parcelable. All
 * three lists hold FirstVocab elements. Each tier is written as an int, the list length and then
 * the element records, with StuName after the second tier. CREATOR rebuilds the object by reading
 * in that exact order, so a field added or moved in one method must be mirrored in the other.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StuStudyPlanVocabInfo(
    @SerializedName("FirstVocab") val firstVocab: Int,
    @SerializedName("FirstVocabList") val firstVocabList: List<FirstVocab>,
    @SerializedName("SecondVocab") val secondVocab: Int,
    @SerializedName("SecondVocabList") val secondVocabList: List<FirstVocab>,
    val StuName: String,
    @SerializedName("ThirdVocab") val thirdVocab: Int,
    @SerializedName("ThirdVocabList") val thirdVocabList: List<FirstVocab>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(firstVocab)
        // The reader uses this count to decide how many FirstVocab records to read. A list of 3
        // writes 3 followed by three records.
        out.writeInt(firstVocabList.size)
        firstVocabList.forEach { it.writeToParcel(out, flag) }
        out.writeInt(secondVocab)
        out.writeInt(secondVocabList.size)
        secondVocabList.forEach { it.writeToParcel(out, flag) }
        out.writeString(StuName)
        out.writeInt(thirdVocab)
        out.writeInt(thirdVocabList.size)
        thirdVocabList.forEach { it.writeToParcel(out, flag) }
    }


    companion object CREATOR : Parcelable.Creator<StuStudyPlanVocabInfo> {
        override fun createFromParcel(parcel: Parcel): StuStudyPlanVocabInfo {
            val firstVocab = parcel.readInt()
            val FirstVocabListSize = parcel.readInt()
            // List(size) calls FirstVocab.CREATOR once per element, in index order. A size of 0
            // gives an empty list and reads nothing more.
            val FirstVocabList = List(FirstVocabListSize) {
                FirstVocab.CREATOR.createFromParcel(parcel)
            }
            val SecondVocab = parcel.readInt()
            val SecondVocabListSize = parcel.readInt()
            val SecondVocabList = List(SecondVocabListSize) {
                FirstVocab.CREATOR.createFromParcel(parcel)
            }
            // StuName is read between the second and third tiers, matching where writeToParcel put
            // it.
            val StuName = parcel.readString()!!
            val ThirdVocab = parcel.readInt()
            val ThirdVocabListSize = parcel.readInt()
            val ThirdVocabList = List(ThirdVocabListSize) {
                FirstVocab.CREATOR.createFromParcel(parcel)
            }
            return StuStudyPlanVocabInfo(
                firstVocab,
                FirstVocabList,
                SecondVocab,
                SecondVocabList,
                StuName,
                ThirdVocab,
                ThirdVocabList
            )
        }

        override fun newArray(size: Int): Array<StuStudyPlanVocabInfo?> {
            return arrayOfNulls(size)
        }
    }

}
