/*
 * Carries paper count figures, mapped from JSON by Gson, and flattens them into an Android Parcel
 * as six ints so they can be passed between components. writeToParcel and createFromParcel must
 * handle the fields in the same order, because a Parcel is read back by position.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaperNumInfo(
    @SerializedName("PaperCountChange") val paperCountChange: Int,
    @SerializedName("PersonTotalPaperCount") val personTotalPaperCount: Int,
    @SerializedName("TrastClassAvgPaper") val trastClassAvgPaper: Int,
    @SerializedName("TrastClassMaxPaper") val trastClassMaxPaper: Int,
    @SerializedName("TrastGradeAvgPaper") val trastGradeAvgPaper: Int,
    @SerializedName("TrastGradeMaxPaper") val trastGradeMaxPaper: Int
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PaperNumInfo> {
        override fun createFromParcel(parcel: Parcel): PaperNumInfo {
            // Reads the six ints in the order writeToParcel wrote them; swapping two reads
            // silently swaps values, such as the class and grade averages.
            return PaperNumInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaperNumInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paperCountChange)
        parcel.writeInt(personTotalPaperCount)
        parcel.writeInt(trastClassAvgPaper)
        parcel.writeInt(trastClassMaxPaper)
        parcel.writeInt(trastGradeAvgPaper)
        parcel.writeInt(trastGradeMaxPaper)
    }
}
