package com.zenreren.answer.model.bean

import android.os.Parcel
import android.os.Parcelable

data class ScoreCat(
    val Name: String,
    val ScoreRate: Double
) : Parcelable {

    /**
     * Field order here must match the positional reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeDouble(ScoreRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoreCat> {
        override fun createFromParcel(parcel: Parcel): ScoreCat {
            // Reads Name then ScoreRate, mirroring writeToParcel.
            return ScoreCat(parcel.readString()!!, parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ScoreCat?> {
            return arrayOfNulls(size)
        }
    }
}
