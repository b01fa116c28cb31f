package com.zenreren.aikfc.base.networkRequest.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FirstVocab(
    val ExcellentScore: BigDecimal,
    val KlgUniqueID: String,
    val MasteredLevel: String,
    val PersonalScore: BigDecimal,
    val ScoreRate: BigDecimal,
    val StandardScore: BigDecimal,
    val StudyTimes: Int,
    val TestRate: BigDecimal,
    val ZsdString: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel exactly; swapping two same-typed
     * fields silently exchanges their values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no BigDecimal method, so these go through Java serialization.
        out.writeSerializable(ExcellentScore)
        out.writeString(KlgUniqueID)
        out.writeString(MasteredLevel)
        out.writeSerializable(PersonalScore)
        out.writeSerializable(ScoreRate)
        out.writeSerializable(StandardScore)
        out.writeInt(StudyTimes)
        out.writeSerializable(TestRate)
        out.writeString(ZsdString)
    }

    companion object CREATOR : Parcelable.Creator<FirstVocab> {
        /**
         * Reads in writeToParcel order; each !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): FirstVocab {
            return FirstVocab(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FirstVocab?> {
            return arrayOfNulls(size)
        }
    }
}
