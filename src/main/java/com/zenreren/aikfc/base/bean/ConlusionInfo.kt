/*
 * Holds six integer conclusion values mapped by Gson and lets them cross a Parcel as six ints in
 * constructor order. Five properties take their JSON key from @SerializedName.
 * ZHLanguageConclusion has no annotation, so Gson matches it by its own field name.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConlusionInfo(
    @SerializedName("ExerciseTraitConclusion") val exerciseTraitConclusion: Int,
    @SerializedName("GrammerConclusion") val grammerConclusion: Int,
    @SerializedName("StudySpeedConclusion") val studySpeedConclusion: Int,
    @SerializedName("StudyTimeConclusion") val studyTimeConclusion: Int,
    @SerializedName("VocalConclusion") val vocalConclusion: Int,
    val ZHLanguageConclusion: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciseTraitConclusion)
        parcel.writeInt(grammerConclusion)
        parcel.writeInt(studySpeedConclusion)
        parcel.writeInt(studyTimeConclusion)
        parcel.writeInt(vocalConclusion)
        parcel.writeInt(ZHLanguageConclusion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConlusionInfo> {
        override fun createFromParcel(parcel: Parcel): ConlusionInfo {
            // The six ints are read back by position. Reordering either the writes or these
            // arguments swaps values between properties without any error, since every field has
            // the same type.
            return ConlusionInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ConlusionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
