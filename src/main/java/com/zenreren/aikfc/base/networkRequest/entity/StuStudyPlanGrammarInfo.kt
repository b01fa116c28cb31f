/*
 * Holds a student's grammar study plan, read by Gson from JSON, and passes it between Android
 * components as a Parcelable. writeToParcel writes a fixed sequence: for each of three tiers an
 * int, the list length, then each SubsetGrammer record, with StuName between the second and third
 * tiers. CREATOR.createFromParcel reads the same sequence back, so both methods must change
 * together, in the same order.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StuStudyPlanGrammarInfo(
    @SerializedName("FirstGrammer") val firstGrammer: Int,
    @SerializedName("FirstSubsetGrammerList") val firstSubsetGrammerList: List<SubsetGrammer>,
    @SerializedName("SecondGrammer") val secondGrammer: Int,
    @SerializedName("SecondSubsetGrammerList") val secondSubsetGrammerList: List<SubsetGrammer>,
    val StuName: String,
    @SerializedName("ThirdGrammer") val thirdGrammer: Int,
    @SerializedName("ThirdSubsetGrammerList") val thirdSubsetGrammerList: List<SubsetGrammer>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(firstGrammer)
        // Elements are written bare, with no class name or end marker, so the reader needs this
        // count to know how many SubsetGrammer records follow: 2 means two records, 0 means none.
        out.writeInt(firstSubsetGrammerList.size)
        firstSubsetGrammerList.forEach { it.writeToParcel(out, flag) }
        out.writeInt(secondGrammer)
        out.writeInt(secondSubsetGrammerList.size)
        secondSubsetGrammerList.forEach { it.writeToParcel(out, flag) }
        out.writeString(StuName)
        out.writeInt(thirdGrammer)
        out.writeInt(thirdSubsetGrammerList.size)
        thirdSubsetGrammerList.forEach { it.writeToParcel(out, flag) }
    }


    companion object CREATOR : Parcelable.Creator<StuStudyPlanGrammarInfo> {
        override fun createFromParcel(parcel: Parcel): StuStudyPlanGrammarInfo {
            val FirstGrammer = parcel.readInt()
            val FirstSubsetGrammerListSize = parcel.readInt()
            val FirstSubsetGrammerList = List(FirstSubsetGrammerListSize) {
                SubsetGrammer.CREATOR.createFromParcel(parcel)
            }
            val SecondGrammer = parcel.readInt()
            val SecondSubsetGrammerListSize = parcel.readInt()
            val SecondSubsetGrammerList = List(SecondSubsetGrammerListSize) {
                SubsetGrammer.CREATOR.createFromParcel(parcel)
            }
            // The !! throws NullPointerException if a null string is read here; writeToParcel
            // never writes one because StuName is non-nullable.
            val StuName = parcel.readString()!!
            val ThirdGrammer = parcel.readInt()
            val ThirdSubsetGrammerListSize = parcel.readInt()
            val ThirdSubsetGrammerList = List(ThirdSubsetGrammerListSize) {
                SubsetGrammer.CREATOR.createFromParcel(parcel)
            }
            return StuStudyPlanGrammarInfo(
                FirstGrammer,
                FirstSubsetGrammerList,
                SecondGrammer,
                SecondSubsetGrammerList,
                StuName,
                ThirdGrammer,
                ThirdSubsetGrammerList
            )
        }

        override fun newArray(size: Int): Array<StuStudyPlanGrammarInfo?> {
            return arrayOfNulls(size)
        }
    }

}
