/*
 * Holds one cognitive grade record, filled by Gson from JSON and passed between Android components
 * as a Parcelable.
 */
package com.zenreren.aikfc.base.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CognitiveGrade(
    val CognitiveGradeID: String,
    @SerializedName("CognitiveGradeName") val cognitiveGradeName: String,
    val Level: Int,
    val StageName: String,
    val StageNo: String
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, or fields land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CognitiveGradeID)
        parcel.writeString(cognitiveGradeName)
        parcel.writeInt(Level)
        parcel.writeString(StageName)
        parcel.writeString(StageNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable contract looks up a static field
     * with that name.
     */
    companion object CREATOR : Parcelable.Creator<CognitiveGrade> {
        override fun createFromParcel(parcel: Parcel): CognitiveGrade {
            // Each !! throws if a null string was read from the parcel.
            return CognitiveGrade(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CognitiveGrade?> {
            return arrayOfNulls(size)
        }
    }
}
