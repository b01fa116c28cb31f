package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable

data class ConlusionInfo(
    val ExerciseTraitConclusion: Int,
    val GrammerConclusion: Int,
    val StudySpeedConclusion: Int,
    val StudyTimeConclusion: Int,
    val VocalConclusion: Int,
    val ZHLanguageConclusion: Int
) : Parcelable {

    /**
     * The six ints are written in declaration order. Reordering either side swaps conclusion
     * values silently instead of failing, since ints carry no field tags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ExerciseTraitConclusion)
        parcel.writeInt(GrammerConclusion)
        parcel.writeInt(StudySpeedConclusion)
        parcel.writeInt(StudyTimeConclusion)
        parcel.writeInt(VocalConclusion)
        parcel.writeInt(ZHLanguageConclusion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConlusionInfo> {
        override fun createFromParcel(parcel: Parcel): ConlusionInfo {
            // Arguments map by position: the first read is ExerciseTraitConclusion and the last is
            // ZHLanguageConclusion.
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
